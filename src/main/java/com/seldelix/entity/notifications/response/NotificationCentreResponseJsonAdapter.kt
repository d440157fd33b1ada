/*
 * Converts NotificationCentreResponse to and from a JSON object whose keys are payload and cdate,
 * both optional. fromJson accepts the keys in any order, keeps the last value of a repeated key,
 * skips unknown keys and leaves absent ones null; toJson writes both keys in that order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationCentreResponseJsonAdapter(moshi: Moshi): JsonAdapter<NotificationCentreResponse>() {
    /**
     * Index 0 is payload and 1 is cdate, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "cdate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "payload")

    /**
     * Boxed Long type, so a JSON null is read as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(Long::class.javaObjectType,
        emptySet(), "cdate")

    /**
     * Capacity 48 is the exact output length: 21 characters of prefix, 26 of the class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NotificationCentreResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationCentreResponse {
        var payload: String? = null
        var cdate: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payload = nullableStringAdapter.fromJson(reader)

                1 -> cdate = nullableLongAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationCentreResponse(
            payload = payload,
            cdate = cdate
        )
    }

    /**
     * A null value throws; wrapping this adapter with nullSafe writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationCentreResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.name("cdate")
        nullableLongAdapter.toJson(writer, value_.cdate)
        writer.endObject()
    }
}
