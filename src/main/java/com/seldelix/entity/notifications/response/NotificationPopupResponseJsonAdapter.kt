/*
 * Converts NotificationPopupResponse to and from JSON. The constructor asks the given Moshi for
 * one delegate adapter per distinct property type, and both directions pass every property through
 * those delegates. fromJson matches keys against a fixed name table, keeps the last value per key
 * and skips unknown keys; toJson writes all ten keys in one fixed order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationPopupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationPopupResponse>() {
    /**
     * A name's position here is its case number in fromJson, for example "promptRepeat" is 7, so
     * reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "template", "title",
            "message", "allowBtn", "laterBtn", "notificationIconLink", "promptRepeat",
            "laterPromptRepeat", "backgroundColor")

    /**
     * The last argument is a field name Moshi shows in error messages; the boxed Boolean type lets
     * this property hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "template")

    /**
     * Shared by the five TextAndColor properties, title through notificationIconLink.
     */
    private val nullableTextAndColorAdapter: JsonAdapter<TextAndColor?> = moshi.adapter(TextAndColor::class.java,
            emptySet(), "title")

    private val nullableTimeAndUnitAdapter: JsonAdapter<TimeAndUnit?> = moshi.adapter(TimeAndUnit::class.java,
            emptySet(), "promptRepeat")

    private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
            emptySet(), "backgroundColor")

    /**
     * The capacity 47 is the exact result length: 21 characters of prefix, 25 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NotificationPopupResponse").append(')') }

    override fun fromJson(reader: JsonReader): NotificationPopupResponse {
        reader.beginObject()
        // Each local starts as null, so an absent key leaves that property null, and a repeated
        // key overwrites the earlier value.
        var enabled: Boolean? = null
        var template: String? = null
        var title: TextAndColor? = null
        var message: TextAndColor? = null
        var allowBtn: TextAndColor? = null
        var laterBtn: TextAndColor? = null
        var notificationIconLink: TextAndColor? = null
        var promptRepeat: TimeAndUnit? = null
        var laterPromptRepeat: TimeAndUnit? = null
        var backgroundColor: Color? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name when
            // the key is not listed.
            when (reader.selectName(options)) {
                0 -> enabled = nullableBooleanAdapter.fromJson(reader)
                1 -> template = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableTextAndColorAdapter.fromJson(reader)
                3 -> message = nullableTextAndColorAdapter.fromJson(reader)
                4 -> allowBtn = nullableTextAndColorAdapter.fromJson(reader)
                5 -> laterBtn = nullableTextAndColorAdapter.fromJson(reader)
                6 -> notificationIconLink = nullableTextAndColorAdapter.fromJson(reader)
                7 -> promptRepeat = nullableTimeAndUnitAdapter.fromJson(reader)
                8 -> laterPromptRepeat = nullableTimeAndUnitAdapter.fromJson(reader)
                9 -> backgroundColor = nullableColorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, nested objects and arrays included, so the reader
                    // lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationPopupResponse(
                enabled = enabled,
                template = template,
                title = title,
                message = message,
                allowBtn = allowBtn,
                laterBtn = laterBtn,
                notificationIconLink = notificationIconLink,
                promptRepeat = promptRepeat,
                laterPromptRepeat = laterPromptRepeat,
                backgroundColor = backgroundColor)
    }

    /**
     * A null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationPopupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null properties; whether a name/null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.template)
        writer.name("title")
        nullableTextAndColorAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableTextAndColorAdapter.toJson(writer, value_.message)
        writer.name("allowBtn")
        nullableTextAndColorAdapter.toJson(writer, value_.allowBtn)
        writer.name("laterBtn")
        nullableTextAndColorAdapter.toJson(writer, value_.laterBtn)
        writer.name("notificationIconLink")
        nullableTextAndColorAdapter.toJson(writer, value_.notificationIconLink)
        writer.name("promptRepeat")
        nullableTimeAndUnitAdapter.toJson(writer, value_.promptRepeat)
        writer.name("laterPromptRepeat")
        nullableTimeAndUnitAdapter.toJson(writer, value_.laterPromptRepeat)
        writer.name("backgroundColor")
        nullableColorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
