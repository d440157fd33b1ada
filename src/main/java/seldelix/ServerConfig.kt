/*
 * Read-only values: there are no setters, so nothing can change these URLs or strings through this
 * interface.
 */
package seldelix

/** The SDK's server URLs and notification strings. */
interface ServerConfig {
    val eventsUploadUrl: String
    val notificationCenterUrl: String
    val notificationPopupUrl: String
    val campaignListUrl: String
    val campaignValidationUrl: String
    /**
     * Separate delivered, opened and closed action strings let each notification step be told
     * apart.
     */
    val notificationDeliveredAction: String
    val notificationOpenedAction: String
    val notificationClosedAction: String
    val pushShareAction: String
    val keyMessage: String
    val shareUrlText: String
    val shareText: String
}
