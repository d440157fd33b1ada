package seldelix

/** Registers the app's in-app listener and clears the shown campaign. */
interface InAppNotificationRegistry {
    fun registerInappNotifications(grxInappNotificationListener: InAppNotificationListener, excludedActivities: List<String>?)
    fun clearCampaign()
}
