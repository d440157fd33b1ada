/*
 * Reads and writes Style as a JSON object with the keys bigPictureUrl, type and summary. fromJson
 * collects each recognised key into a local, skips unknown keys and builds the Style only after
 * the object closes. toJson writes all three keys in that same order. Both field adapters are
 * created once per instance and reused on every call.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Style>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bigPictureUrl", "type",
            "summary")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bigPictureUrl")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The capacity 27 matches the output length: 21 prefix characters, 5 for Style and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Style").append(')')
    }

    override fun fromJson(reader: JsonReader): Style {
        var bigPictureUrl: String? = null
        var type: String? = null
        var summaryText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bigPictureUrl = nullableStringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                // The JSON key summary fills summaryText, and a null or absent value leaves it
                // null.
                2 -> summaryText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"type":"big"} the result has type big and both other fields null. An object with no
        // type key throws here instead.
        return Style(
                bigPictureUrl = bigPictureUrl,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                summaryText = summaryText
        )
    }

    override fun toJson(writer: JsonWriter, value_: Style?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bigPictureUrl")
        nullableStringAdapter.toJson(writer, value_.bigPictureUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summaryText)
        writer.endObject()
    }
}
