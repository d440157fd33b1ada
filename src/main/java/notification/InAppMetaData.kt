package notification

/** Which in-app campaign is shown. */
class InAppMetaData {
    var campaignId: String? = null
    var campaignName: String? = null
    var campaignType: String? = null
    var inappNotificationTitle: String? = null
}
