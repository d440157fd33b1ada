/*
 * Converts GrxRichPayLoadResponse to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi instance. fromJson matches each key against
 * the options table by index, hands the value to the matching delegate and keeps the result in a
 * local variable, then builds the response once the object closes. toJson writes the same nineteen
 * keys in table order. The options list and the when-branches in fromJson share their index
 * numbering, so the two must be changed together.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrxRichPayLoadResponseJsonAdapter(moshi: Moshi): JsonAdapter<GrxRichPayLoadResponse>() {

    /**
     * The position of each name in this list is the branch number that selectName returns in
     * fromJson, so the order must stay as it is. The last name, carousel, fills the richCarousals
     * property, and toJson writes it back under carousel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary",
        "deeplink", "image", "notificationId", "notificationIdInt", "notificationbindingid",
        "audioUrl", "videoUrl", "notificationType", "notificationView", "projectId", "action_buttons",
        "channelId", "channelName", "customParams", "timeBound", "style", "carousel")
    /**
     * One instance serves every optional string field, not only title; its label argument does not
     * limit where it is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")
    /**
     * Used for the required notificationId and projectId; when it returns null, fromJson throws
     * through Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "notificationId")
    /**
     * Primitive int type for the required notificationIdInt, unlike the boxed Int type used for
     * notificationbindingid below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "notificationIdInt")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "notificationbindingid")
    private val nullableListOfAction_ButtonsAdapter:
        JsonAdapter<List<Action_Buttons>?> = moshi.adapter<List<Action_Buttons>>(Types.newParameterizedType(List::class.java,
        Action_Buttons::class.java), emptySet(), "action_buttons")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
        emptySet(), "timeBound")
    private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter<Style>(Style::class.java,
        emptySet(), "style")
    /**
     * Reads the JSON key carousel into richCarousals, so its label differs from the key it
     * handles.
     */
    private val nullableListOfRichCarousalAdapter: JsonAdapter<List<RichCarousal>?> = moshi.adapter<List<RichCarousal>>(Types.newParameterizedType(List::class.java,
        RichCarousal::class.java), emptySet(), "richCarousals")

    /**
     * Capacity 44 is the exact output length: 21 characters of prefix, 22 of the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("GrxRichPayLoadResponse")
        append(')')
    }

    /**
     * Values are collected in locals because the response can only be built after the whole object
     * is read; a repeated key keeps its last value, and absent optional keys stay null.
     */
    override fun fromJson(reader: JsonReader): GrxRichPayLoadResponse {
        var title: String? = null
        var summary: String? = null
        var deeplink: String? = null
        var image: String? = null
        var notificationId: String? = null
        var notificationIdInt: Int? = null
        var notificationbindingid: Int? = null
        var audioUrl: String? = null
        var videoUrl: String? = null
        var notificationType: String? = null
        var notificationView: String? = null
        var projectId: String? = null
        var action_buttons: List<Action_Buttons>? = null
        var channelId: String? = null
        var channelName: String? = null
        var customParams: String? = null
        var timeBound: Boolean? = null
        var style: Style? = null
        var richCarousals: List<RichCarousal>? = null
        // Throws if the next token does not start an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 without consuming the name
            // when the key is not listed.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null here fails at once, while an absent key is caught later,
                // when the response is built.
                4 -> notificationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notificationId", "notificationId", reader)
                // notificationIdInt is required as well; a null or non-integer value ends the
                // parse with an exception.
                5 -> notificationIdInt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notificationIdInt", "notificationIdInt",
                        reader)
                6 -> notificationbindingid = nullableIntAdapter.fromJson(reader)
                7 -> audioUrl = nullableStringAdapter.fromJson(reader)
                8 -> videoUrl = nullableStringAdapter.fromJson(reader)

                9 -> notificationType = nullableStringAdapter.fromJson(reader)

                10 -> notificationView = nullableStringAdapter.fromJson(reader)

                // projectId follows the same required-string rule as notificationId.
                11 -> projectId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("projectId", "projectId", reader)
                12 -> action_buttons = nullableListOfAction_ButtonsAdapter.fromJson(reader)
                13 -> channelId = nullableStringAdapter.fromJson(reader)
                14 -> channelName = nullableStringAdapter.fromJson(reader)
                15 -> customParams = nullableStringAdapter.fromJson(reader)
                16 -> timeBound = nullableBooleanAdapter.fromJson(reader)
                17 -> style = nullableStyleAdapter.fromJson(reader)
                18 -> richCarousals = nullableListOfRichCarousalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be skipped, or the next loop pass would read it in place
                    // of a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing parse continues after this object.
        reader.endObject()
        // If notificationId, notificationIdInt or projectId never appeared, Util.missingProperty
        // throws here; for example, a body holding only title and projectId fails on
        // notificationId, which is checked first.
        return GrxRichPayLoadResponse(
            title = title,
            summary = summary,
            deeplink = deeplink,
            image = image,
            notificationId = notificationId
                ?: throw Util.missingProperty("notificationId", "notificationId", reader),
            notificationIdInt = notificationIdInt
                ?: throw Util.missingProperty("notificationIdInt", "notificationIdInt",
                    reader),
            notificationbindingid = notificationbindingid,
            audioUrl = audioUrl,
            videoUrl = videoUrl,
            notificationType = notificationType,
            notificationView = notificationView,
            projectId = projectId ?: throw Util.missingProperty("projectId", "projectId",
                reader),
            action_buttons = action_buttons,
            channelId = channelId,
            channelName = channelName,
            customParams = customParams,
            timeBound = timeBound,
            style = style,
            richCarousals = richCarousals
        )
    }

    override fun toJson(writer: JsonWriter, value_: GrxRichPayLoadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nineteen keys are written in options order; whether a key with a null value appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("notificationId")
        stringAdapter.toJson(writer, value_.notificationId)
        writer.name("notificationIdInt")
        intAdapter.toJson(writer, value_.notificationIdInt)
        writer.name("notificationbindingid")
        nullableIntAdapter.toJson(writer, value_.notificationbindingid)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("notificationType")
        nullableStringAdapter.toJson(writer, value_.notificationType)
        writer.name("notificationView")
        nullableStringAdapter.toJson(writer, value_.notificationView)
        writer.name("projectId")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("action_buttons")
        nullableListOfAction_ButtonsAdapter.toJson(writer, value_.action_buttons)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.name("customParams")
        nullableStringAdapter.toJson(writer, value_.customParams)
        writer.name("timeBound")
        nullableBooleanAdapter.toJson(writer, value_.timeBound)
        writer.name("style")
        nullableStyleAdapter.toJson(writer, value_.style)
        // Written under carousel, the key fromJson reads, so the output parses back into
        // richCarousals.
        writer.name("carousel")
        nullableListOfRichCarousalAdapter.toJson(writer, value_.richCarousals)
        writer.endObject()
    }

}
