package seldelix

import app.profile.EventDetailModel

/** Turns a finished event into the bytes that the queue stores. */
interface EventSerializer {
    fun toByteArray(eventDetailModel: EventDetailModel): ByteArray
}
