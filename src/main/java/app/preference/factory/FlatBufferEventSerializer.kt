package app.preference.factory

import analytics.schema.Event
import analytics.schema.Property
import app.profile.EventDetailModel
import com.google.flatbuffers.FlatBufferBuilder
import seldelix.EventSerializer

/** Writes a finished event as an Event flat buffer for the queue; values are kept as text. */
class FlatBufferEventSerializer : EventSerializer {
    override fun toByteArray(eventDetailModel: EventDetailModel): ByteArray {
        val b = FlatBufferBuilder(1024)
        fun str(s: String?) = if (s == null) 0 else b.createString(s)
        val props = eventDetailModel.properties.entries.map { (key, value) ->
            when (value) {
                null -> Property.createProperty(b, b.createString(key), 0, 2, 0)
                is List<*> -> Property.createProperty(b, b.createString(key), 0, 1,
                    Property.createListOfStringValueVector(b, value.map { b.createString(it.toString()) }.toIntArray()))
                else -> Property.createProperty(b, b.createString(key), b.createString(value.toString()), 0, 0)
            }
        }.toIntArray()
        val properties = Event.createPropertiesVector(b, props)
        val projectCode = str(eventDetailModel.projectID)
        val name = str(eventDetailModel.eventName)
        val uid = str(eventDetailModel.userUUID)
        val platform = str(eventDetailModel.platform)
        val sdkVersion = str(eventDetailModel.sdkVersion)
        val insertId = str(eventDetailModel.insertId)
        val type = str(eventDetailModel.eventType)
        val sessionId = str(eventDetailModel.sessionId)
        val userId = str(eventDetailModel.userId)
        Event.startEvent(b)
        Event.addProjectCode(b, projectCode)
        Event.addName(b, name)
        Event.addUid(b, uid)
        Event.addPlatform(b, platform)
        Event.addSdkVersion(b, sdkVersion)
        Event.addSdkBuild(b, eventDetailModel.sdkBuild)
        Event.addCreatedAt(b, eventDetailModel.createdAt)
        Event.addInsertId(b, insertId)
        Event.addType(b, type)
        Event.addIsBackgroundEvent(b, eventDetailModel.isBackgroundEvent)
        Event.addSessionId(b, sessionId)
        Event.addUserId(b, userId)
        Event.addProperties(b, properties)
        b.finish(Event.endEvent(b))
        return b.sizedByteArray()
    }
}
