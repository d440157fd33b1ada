/*
 * Getters and setters of the persisted SDK values; the interactors read and write them directly.
 */
package seldelix

/** The SDK's persisted settings and ids. */
interface CampaignPreferences {
    /**
     * Empty means no user yet; only then does the migration copy an old id in.
     */
    var seldeLixUserID: String
    var sessionId: String
    var lastEventTime: Long
    var isUserOptedIn: Boolean
    var isAutoCollectionEnabled: Boolean
    var isFirstLaunchDone: Boolean
    var profileSnapshot: String
    val timeToSyncInMillis: Long
    var campaignsStatus: String
    var campaignListResponse: String
    var notificationPopupAction: String
    var shouldShowNotificationPermission: Boolean
    var isEuUser: Boolean
    fun setCampaignListTime(time: Long)
    fun setLastCampaignShowTime(time: Long)
    fun getLastCampaignShowTime(): Long
}
