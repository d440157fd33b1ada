/*
 * Turns one EventDetailModel into the bytes of a finished Event flat buffer. toByteArray first
 * writes every string and vector the event needs, property entries included. It then opens the
 * Event table, adds those offsets and the scalar fields, and finishes the buffer with the event as
 * its root.
 */
package app.preference.factory

import analytics.schema.Event
import analytics.schema.Property
import app.profile.EventDetailModel
import com.google.flatbuffers.FlatBufferBuilder
import seldelix.EventSerializer

/** Writes a finished event as an Event flat buffer for the queue; values are kept as text. */
class FlatBufferEventSerializer : EventSerializer {
    override fun toByteArray(eventDetailModel: EventDetailModel): ByteArray {
        // 1024 is only the starting capacity; the builder grows its buffer as the event needs.
        val builder = FlatBufferBuilder(1024)
        // A null text becomes offset 0, which the generated add methods treat as the default, so
        // that field is left out of the table.
        fun str(s: String?) = if (s == null) 0 else builder.createString(s)
        // Each entry becomes a Property under its key. A null value gets tag 2 and no value; a
        // List gets tag 1 and a vector of its elements as text; anything else gets tag 0 and its
        // toString text, so an int 3 is stored as "3".
        val props = eventDetailModel.properties.entries.map { (key, value) ->
            when (value) {
                null -> Property.createProperty(builder, builder.createString(key), 0, 2, 0)
                is List<*> -> Property.createProperty(builder, builder.createString(key), 0, 1,
                    Property.createListOfStringValueVector(builder, value.map { builder.createString(it.toString()) }.toIntArray()))
                else -> Property.createProperty(builder, builder.createString(key), builder.createString(value.toString()), 0, 0)
            }
        }.toIntArray()
        // FlatBuffers allows no new strings or vectors while a table is being built, so every
        // offset is made here, before startEvent.
        val properties = Event.createPropertiesVector(builder, props)
        val projectCode = str(eventDetailModel.projectID)
        val name = str(eventDetailModel.eventName)
        val uid = str(eventDetailModel.userUUID)
        val platform = str(eventDetailModel.platform)
        val sdkVersion = str(eventDetailModel.sdkVersion)
        val insertId = str(eventDetailModel.insertId)
        val type = str(eventDetailModel.eventType)
        val sessionId = str(eventDetailModel.sessionId)
        val userId = str(eventDetailModel.userId)
        Event.startEvent(builder)
        Event.addProjectCode(builder, projectCode)
        Event.addName(builder, name)
        Event.addUid(builder, uid)
        Event.addPlatform(builder, platform)
        Event.addSdkVersion(builder, sdkVersion)
        Event.addSdkBuild(builder, eventDetailModel.sdkBuild)
        Event.addCreatedAt(builder, eventDetailModel.createdAt)
        Event.addInsertId(builder, insertId)
        Event.addType(builder, type)
        Event.addIsBackgroundEvent(builder, eventDetailModel.isBackgroundEvent)
        Event.addSessionId(builder, sessionId)
        Event.addUserId(builder, userId)
        Event.addProperties(builder, properties)
        // endEvent closes the table; finish marks it as the buffer's root so readers can find it.
        builder.finish(Event.endEvent(builder))
        // The builder fills its buffer from the end, so sizedByteArray copies out only the
        // finished bytes.
        return builder.sizedByteArray()
    }
}
