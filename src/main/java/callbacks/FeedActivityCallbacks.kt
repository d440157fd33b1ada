package callbacks

import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse

/** What the home tab asks of the feed screen that hosts it. */
interface FeedActivityCallbacks {
    fun referralCampaignResponseReceived(campaignResponse: ReferralCampaignResponse?)
    fun openProfileScreen()
}
