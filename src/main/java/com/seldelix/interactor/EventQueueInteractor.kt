/*
 * Keeps finished events as byte arrays in a persistent queue and asks for an upload once the queue
 * reaches UPLOAD_BATCH_SIZE. Every method is synchronized on this instance, so a save with its
 * size check never interleaves with a read, a removal or a clear.
 */
package com.seldelix.interactor

import app.profile.EventDetailModel
import app.tracking.NetworkUploadRequests
import seldelix.EventQueue
import seldelix.EventSerializer

/**
 * Saves finished events into the persistent queue and asks for an upload once a batch is full.
 */
class EventQueueInteractor(
    private val eventInQueueGateway: EventQueue,
    private val eventNetworkCommunicator: NetworkUploadRequests,
    private val byteArrayGateway: EventSerializer
) {
    @Synchronized
    fun saveEvent(eventDetailModel: EventDetailModel) {
        // The model is serialized before saving, so the queue holds only bytes.
        eventInQueueGateway.saveEvent(byteArrayGateway.toByteArray(eventDetailModel))
        // The count is read after the save, so the 20th queued event triggers a request. Each
        // later save while 20 or more are queued requests again, with the current count such as
        // 21.
        if (eventInQueueGateway.getNumberOfQueuedEvents() >= UPLOAD_BATCH_SIZE) {
            eventNetworkCommunicator.networkUploadRequestPublisher().onNext(eventInQueueGateway.getNumberOfQueuedEvents())
        }
    }

    @Synchronized
    fun getSavedEvents(): ArrayList<ByteArray> = eventInQueueGateway.getSavedEvents()

    @Synchronized
    fun getSavedEventsSize(): Int = eventInQueueGateway.getNumberOfQueuedEvents()

    /**
     * Removes the given number of queued events; callers pass the number they read from
     * getSavedEvents.
     */
    @Synchronized
    fun removeEvents(count: Int) = eventInQueueGateway.removeEvents(count)

    @Synchronized
    fun clearEvents() = eventInQueueGateway.clearEvents()

    companion object {
        const val UPLOAD_BATCH_SIZE = 20
    }
}
