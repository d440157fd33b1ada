/*
 * Converts a Color to and from a JSON object with one string field, value, using Moshi's streaming
 * reader and writer. Both directions pass that field through a nullable String adapter that is
 * created once in the constructor.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorJsonAdapter(moshi: Moshi) : JsonAdapter<Color>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Color").append(')')
    }

    override fun fromJson(reader: JsonReader): Color {
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for value and -1 for any other name, so unknown fields are
            // skipped. A missing or null value leaves Color.value null.
            when (reader.selectName(options)) {
                0 -> value_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Color(
            value = value_
        )
    }

    override fun toJson(writer: JsonWriter, value_: Color?) {
        // A null Color is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
