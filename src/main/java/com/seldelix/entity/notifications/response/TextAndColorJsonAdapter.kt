/*
 * Converts TextAndColor to and from a JSON object with the keys text, value and bgCode. Every
 * field is nullable, so one shared string adapter serves all three. fromJson never fails on a
 * missing or null field: an empty object yields a TextAndColor with every field null. toJson
 * writes the keys in a fixed order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextAndColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextAndColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "value", "bgCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * The capacity 34 is the output length: 21 prefix characters, 12 for the class name and one
     * for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TextAndColor").append(')')
    }

    override fun fromJson(reader: JsonReader): TextAndColor {
        var text: String? = null
        var value: String? = null
        var bgCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> bgCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unmatched name that selectName left
                    // unread. This call discards its value, including any nested content, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TextAndColor(
                text = text,
                value = value,
                bgCode = bgCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextAndColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("bgCode")
        nullableStringAdapter.toJson(writer, value_.bgCode)
        writer.endObject()
    }
}
