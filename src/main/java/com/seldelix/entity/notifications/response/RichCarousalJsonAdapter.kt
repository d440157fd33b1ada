/*
 * Converts RichCarousal values to and from a JSON object with the keys media_type, title, content,
 * image, deeplink and action_buttons. Reading walks the object once, matching each key against the
 * options table and handing its value to one of three field adapters. Writing emits all six keys
 * in a fixed order through the same adapters. The adapters are built once from the Moshi instance
 * in the constructor and then shared by every read and write.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RichCarousalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichCarousal>() {
    /**
     * The order of these names fixes the index that selectName returns in fromJson, so reordering
     * them requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media_type", "title",
            "content", "image", "deeplink", "action_buttons")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "media_type")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Each list element is converted by whatever adapter Moshi resolves for Action_Buttons.
     */
    private val nullableListOfAction_ButtonsAdapter: JsonAdapter<List<Action_Buttons>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Action_Buttons::class.java), emptySet(), "action_buttons")

    /**
     * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
     * class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RichCarousal").append(')')
    }

    override fun fromJson(reader: JsonReader): RichCarousal {
        var mediaType: String? = null
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var deeplink: String? = null
        var actionButtons: List<Action_Buttons>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> mediaType = nullableStringAdapter.fromJson(reader)
                // A null read here is rejected at once, because the later missing-property check
                // only catches keys that never appeared.
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                4 -> deeplink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deeplink", "deeplink", reader)
                5 -> actionButtons = nullableListOfAction_ButtonsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed. If several are
        // absent, the error names the first one in constructor order, for example title before
        // image.
        reader.endObject()
        return RichCarousal(
                media_type = mediaType,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader),
                action_buttons = actionButtons
        )
    }

    override fun toJson(writer: JsonWriter, value_: RichCarousal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.media_type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value_.deeplink)
        writer.name("action_buttons")
        nullableListOfAction_ButtonsAdapter.toJson(writer, value_.action_buttons)
        writer.endObject()
    }
}
