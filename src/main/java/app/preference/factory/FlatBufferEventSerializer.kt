package app.preference.factory

import analytics.schema.Event2
import analytics.schema.Property
import app.profile.EventDetailModel
import com.google.flatbuffers.FlatBufferBuilder
import seldelix.EventSerializer

/** Writes a finished event as an Event2 flat buffer for the queue; values are kept as text. */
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
        val properties = Event2.createPropertiesVector(b, props)
        val projectCode = str(eventDetailModel.projectID)
        val name = str(eventDetailModel.eventName)
        val uid = str(eventDetailModel.userUUID)
        val platform = str(eventDetailModel.platform)
        val sdkVersion = str(eventDetailModel.sdkVersion)
        val insertId = str(eventDetailModel.insertId)
        val type = str(eventDetailModel.eventType)
        val sessionId = str(eventDetailModel.sessionId)
        val userId = str(eventDetailModel.userId)
        Event2.startEvent(b)
        Event2.addProjectCode(b, projectCode)
        Event2.addName(b, name)
        Event2.addUid(b, uid)
        Event2.addPlatform(b, platform)
        Event2.addSdkVersion(b, sdkVersion)
        Event2.addSdkBuild(b, eventDetailModel.sdkBuild)
        Event2.addCreatedAt(b, eventDetailModel.createdAt)
        Event2.addInsertId(b, insertId)
        Event2.addType(b, type)
        Event2.addIsBackgroundEvent(b, eventDetailModel.isBackgroundEvent)
        Event2.addSessionId(b, sessionId)
        Event2.addUserId(b, userId)
        Event2.addProperties(b, properties)
        b.finish(Event2.endEvent(b))
        return b.sizedByteArray()
    }
}
