package seldelix

/** Persistent FIFO of serialized events. */
interface EventQueue {
    fun getNumberOfQueuedEvents(): Int
    fun saveEvent(byteArray: ByteArray)
    fun clearEvents()
    fun getSavedEvents(): ArrayList<ByteArray>
    fun removeEvents(count: Int)
}
