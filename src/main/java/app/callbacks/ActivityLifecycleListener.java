package app.callbacks;

import android.net.Uri;

/** Host-activity actions that fragments ask for. */
public interface ActivityLifecycleListener {

    void handleAppsFlyerIntent(Uri appLinkData, boolean isPromoBannerClick, String originSource);

    void openMysteryOffer();

    void openGratification();

    void openProfileScreen();
}
