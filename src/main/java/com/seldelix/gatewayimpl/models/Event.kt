/*
 * Converts one FlatBuffers analytics Event into a Gson-annotated object whose fields map to the
 * JSON wire keys. createFrom copies each scalar accessor into the matching field.
 * addPropertiesToEvent then rebuilds the property vector as a JsonObject, choosing the JSON shape
 * from each property's valueType.
 */
package com.seldelix.gatewayimpl.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import analytics.schema.Event as EventTable
import analytics.schema.Property

/**
 * JSON form of one EventTable record. SerializedName sets the wire keys, e.g. projectId is written as
 * "projectCode".
 */
data class Event(@SerializedName("projectCode") val projectId: String) {

    @SerializedName("name")
    var eventName: String? = null

    /**
     * Filled from EventTable.uid().
     */
    @SerializedName("gid")
    var deviceUUID: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("sdkVersion")
    var sdkVersion: String? = null

    @SerializedName("sdkBuild")
    var sdkBuild: Int? = null

    @SerializedName("type")
    var eventType: String? = null

    @SerializedName("createdAt")
    var createdAt: Long? = null

    @SerializedName("properties")
    var properties: JsonObject? = null

    @SerializedName("insertId")
    var insertId: String? = null

    @SerializedName("nonInteraction")
    var isBackgroundEvent: Boolean? = null

    @SerializedName("sessionId")
    var sessionId: String? = null

    @SerializedName("userId")
    var userId: String? = null


    /**
     * Factory for building instances from decoded FlatBuffers records.
     */
    companion object EventFactory {
        fun createFrom(flatBufferEvent: EventTable): Event {
            val event: Event = Event(flatBufferEvent.projectCode())
            event.eventName = flatBufferEvent.name()
            event.deviceUUID = flatBufferEvent.uid()
            event.platform = flatBufferEvent.platform()
            event.sdkVersion = flatBufferEvent.sdkVersion()
            event.sdkBuild = flatBufferEvent.sdkBuild()
            event.createdAt = flatBufferEvent.createdAt()
            event.insertId = flatBufferEvent.insertId()
            event.eventType = flatBufferEvent.type()
            event.isBackgroundEvent = flatBufferEvent.isBackgroundEvent
            event.sessionId = flatBufferEvent.sessionId()
            if (flatBufferEvent.userId() != null) {
                event.userId = flatBufferEvent.userId()
            }
            addPropertiesToEvent(flatBufferEvent, event)
            return event
        }

        private fun addPropertiesToEvent(flatBufferEvent: EventTable, event: Event) {
            // Always set, even with no properties, so an event without properties carries an empty
            // object rather than null.
            event.properties = JsonObject()
            for (i in 0 until flatBufferEvent.propertiesLength()) {
                val property: Property = flatBufferEvent.properties(i)
                // A valueType of 1 becomes a JSON array, 0 a single string, and 2 the literal
                // string "null" rather than JSON null. Any other code is skipped. For example, key
                // "tags" with list values a and b gives "tags":["a","b"], and a type-2 key "x"
                // gives "x":"null".
                if (property.valueType() == 1) {
                    event.properties?.add(property.key(), getJsonArray(getStringList(property)))
                } else if (property.valueType() == 0) {
                    event.properties?.addProperty(property.key(), property.value())
                } else if (property.valueType() == 2) {//For null type
                    event.properties?.addProperty(property.key(), "null")
                }
            }
        }

        /**
         * Copies the list values in index order.
         */
        private fun getStringList(property: Property): List<String> {
            val stringList = ArrayList<String>()
            for (i in 0 until property.listOfStringValueLength()) {
                val value: String = property.listOfStringValue(i)
                stringList.add(value)
            }
            return stringList
        }

        private fun getJsonArray(properties: List<String>): JsonArray {
            val array = JsonArray()
            for (property in properties) {
                array.add(property)
            }
            return array
        }

    }
}
