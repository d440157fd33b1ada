/*
 * Converts TimeAndUnit to and from a JSON object holding the keys text and value. Both fields are
 * nullable, so a single string adapter handles them, and reading accepts missing, null or extra
 * keys without error. Writing requires a non-null TimeAndUnit and emits text before value.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeAndUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeAndUnit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * The capacity 33 equals the result length: 21 prefix characters, 11 for TimeAndUnit and one
     * for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TimeAndUnit").append(')')
    }

    override fun fromJson(reader: JsonReader): TimeAndUnit {
        var text: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeAndUnit(
                text = text,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimeAndUnit?) {
        // A null top-level value is refused here; wrapping this adapter with nullSafe() lets null
        // writes go out as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
