/*
 * An implementer is handed an AppsFlyer link Uri with a promo-banner flag and its source, three
 * argument-free screen requests, and a ReferralCampaignResponse.
 */
package app.callbacks;

import android.net.Uri;

import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse;

/** Host-activity actions that fragments ask for. */
public interface ActivityLifecycleListener {

    void handleAppsFlyerIntent(Uri appLinkData, boolean isPromoBannerClick, String originSource);

    void openMysteryOffer();

    void openGratification();

    void openProfileScreen();

    void referralCampaignResponseReceived(ReferralCampaignResponse campaignResponse);
}
