/*
 * Converts GrxRPPayLoadResponse to and from JSON with Moshi, reading nine nullable strings and two
 * required lists. The string and list adapters are fetched once in the constructor and reused on
 * every call. fromJson matches each key against the options table and dispatches on the matched
 * index, skipping unknown keys. toJson writes all eleven names in a fixed order. The when branches
 * depend on the positions of names in options, so the two must be edited together.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrxRPPayLoadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GrxRPPayLoadResponse>() {
    /**
     * Positions here are the numbers fromJson switches on; "title" is 0 and "carousel" is 10.
     * Inserting a name without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary", "deeplink", "image",
            "notificationid", "audio", "video", "notificationType", "notificationView", "action_buttons", "carousel")

    /**
     * The same adapter reads and writes all nine string fields, even though it is requested under
     * the name "title".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The lists are looked up as parameterized List types so that each element goes through the
     * ActionButtons or Carousel adapter.
     */
    private val listOfActionButtonsAdapter: JsonAdapter<List<ActionButtons>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActionButtons::class.java),
                    emptySet(), "action_buttons")

    private val listOfCarouselAdapter: JsonAdapter<List<Carousel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Carousel::class.java),
                    emptySet(), "carousel")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GrxRPPayLoadResponse")
        append(')')
    }

    /**
     * Each field starts as null. A repeated key overwrites the earlier value. Missing or JSON-null
     * strings stay null, but each list must be present and non-null. For example,
     * {"title":"a","action_buttons":[]} passes the loop and then fails at construction because
     * carousel is missing.
     */
    override fun fromJson(reader: JsonReader): GrxRPPayLoadResponse {
        var title: String? = null
        var summary: String? = null
        var deeplink: String? = null
        var image: String? = null
        var notificationid: String? = null
        var audio: String? = null
        var video: String? = null
        var notificationType: String? = null
        var notificationView: String? = null
        var action_buttons: List<ActionButtons>? = null
        var carousel: List<Carousel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> notificationid = nullableStringAdapter.fromJson(reader)
                5 -> audio = nullableStringAdapter.fromJson(reader)
                6 -> video = nullableStringAdapter.fromJson(reader)
                7 -> notificationType = nullableStringAdapter.fromJson(reader)
                8 -> notificationView = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null is rejected here with unexpectedNull. An absent key is
                // caught later by missingProperty.
                9 -> action_buttons = listOfActionButtonsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action_buttons", "action_buttons", reader)
                10 -> carousel = listOfCarouselAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("carousel", "carousel", reader)
                -1 -> {
                    // -1 means the name is not in options, so both the name and its value are
                    // consumed to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace only after every key is read, leaving the reader past
        // this object.
        reader.endObject()
        return GrxRPPayLoadResponse(
                title = title,
                summary = summary,
                deeplink = deeplink,
                image = image,
                notificationid = notificationid,
                audio = audio,
                video = video,
                notificationType = notificationType,
                notificationView = notificationView,
                action_buttons = action_buttons ?: throw Util.missingProperty("action_buttons",
                        "action_buttons", reader),
                carousel = carousel ?: throw Util.missingProperty("carousel", "carousel", reader)
        )
    }

    /**
     * This adapter has no null form of its own. Callers needing nulls must wrap it with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GrxRPPayLoadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written even when its value is null. Whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)

        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value.deeplink)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("notificationid")
        nullableStringAdapter.toJson(writer, value.notificationid)

        writer.name("audio")
        nullableStringAdapter.toJson(writer, value.audio)

        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)

        writer.name("notificationType")
        nullableStringAdapter.toJson(writer, value.notificationType)

        writer.name("notificationView")
        nullableStringAdapter.toJson(writer, value.notificationView)

        writer.name("action_buttons")
        listOfActionButtonsAdapter.toJson(writer, value.action_buttons)

        writer.name("carousel")
        listOfCarouselAdapter.toJson(writer, value.carousel)

        writer.endObject()
    }
}
