package seldelix

/** Persistent FIFO of serialized profile events. */
interface QueuedEventStore {
    fun getNumberOfQueuedEvents(): Int
    fun saveEvent(byteArray: ByteArray)
    fun clearEvents()
    fun getSavedEvents(): ArrayList<ByteArray?>
    fun removeEvents(count: Int)
}
