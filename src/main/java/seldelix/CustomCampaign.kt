package seldelix

/** A campaign that the app draws itself; it reports its own lifecycle events. */
interface CustomCampaign {
    fun getProperties(): String?
    fun sendDeliveredEvent()
    fun sendOpenedEvent()
    fun sendClosedEvent()
}
