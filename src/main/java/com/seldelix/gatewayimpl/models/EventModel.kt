/*
 * Wraps decoded events in a list written under the "data" key. The factory parses each stored byte
 * array as a root FlatBuffers Event and converts it with Event.createFrom.
 */
package com.seldelix.gatewayimpl.models

import com.google.gson.annotations.SerializedName
import analytics.schema.Event as EventTable
import java.nio.ByteBuffer

class EventModel {
    @SerializedName("data")
    var dataList: ArrayList<Event> = ArrayList()

    companion object EventModelFactory {

        fun transformByteArrayToEventModel(eventsList: ArrayList<ByteArray?>?): EventModel? {
            // Null or empty input returns null rather than an empty model.
            if (eventsList != null && eventsList.size > 0) {
                val list: ArrayList<Event> = ArrayList()
                for (i in 0 until eventsList.size) {
                    // A malformed or null entry is logged and skipped, so dataList can be shorter
                    // than the input list.
                    try {
                        val bytes = eventsList[i]
                        val rootEvent =
                            EventTable.getRootAsEvent(ByteBuffer.wrap(bytes))
                        list.add(Event.createFrom(rootEvent))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                val model = EventModel()
                model.dataList = list
                return model

            } else {
                return null

            }
        }
    }
}
