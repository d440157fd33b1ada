/*
 * Converts Properties to and from JSON objects with Moshi. It reads keys in any order and writes
 * every field in declaration order. fromJson records which of the 17 keys it saw in a bit mask.
 * When all 17 appeared it calls the normal constructor. Otherwise it passes the mask to the Kotlin
 * defaults constructor, looked up by reflection and cached in constructorRef, so absent keys take
 * the data class defaults. Two delegate adapters, one for nullable strings and one for primitive
 * booleans, read and write every value.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the adapter is built, to obtain the two delegate adapters.
 */
class PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Properties>() {

    @Volatile
    private var constructorRef: Constructor<Properties>? = null

    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match. Index n also clears bit 1 shl n, so the order must stay aligned with those
     * branches and with the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor", "buttonColor", "position", "buttonTextColor", "showCloseIcon",
        "title", "message", "textColor", "onClickEvent", "onClickInvokeJavascriptFunc",
        "buttonText", "roundedCorners", "imageUrl", "link", "html", "htmlView", "htmlUrl"
    )

    /**
     * One adapter serves all fifteen String? fields, even though it is requested under the
     * backgroundColor name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    /**
     * Adapter for primitive boolean, shared by showCloseIcon and roundedCorners.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showCloseIcon")

    /**
     * Produces GeneratedJsonAdapter(Properties); 32 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("Properties")
        append(')')
    }

    /**
     * Locals start at the same values as the data class defaults, so a key absent from the JSON
     * leaves its local equal to the default even before the constructor substitutes defaults.
     */
    override fun fromJson(reader: JsonReader): Properties {
        var backgroundColor: String? = null
        var buttonColor: String? = null
        var position: String? = null
        var buttonTextColor: String? = null
        var showCloseIcon: Boolean = false
        var title: String? = null
        var message: String? = null
        var textColor: String? = null
        var onClickEvent: String? = null
        var onClickInvokeJavascriptFunc: String? = null
        var buttonText: String? = null
        var roundedCorners: Boolean = false
        var imageUrl: String? = null
        var link: String? = null
        var html: String? = null
        var htmlView: String? = null
        var htmlUrl: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        // Fails unless the next token starts an object. Every key, known or not, is consumed
        // before endObject.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1. A key repeated in the JSON is
            // read again: the later value wins and its bit simply stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and is passed through rather than replaced by the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    buttonColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    buttonTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A JSON null for this non-null Boolean becomes an exception naming the
                    // property instead of silently turning into false.
                    showCloseIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCloseIcon", "showCloseIcon", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    onClickEvent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    onClickInvokeJavascriptFunc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    roundedCorners = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundedCorners", "roundedCorners", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    htmlView = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    htmlUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // The key is not one of the 17, so its name and its whole value, however
                    // nested, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all 17 keys seen, bits 0 through 16 are cleared from -1, giving the inverse of
        // 0x1FFFF, which is -131072. For example, if only title was missing, bit 0x20 stays set
        // and mask0 is -131040, so control falls through to the reflective path.
        if (mask0 == -131072) {
            return Properties(
                backgroundColor = backgroundColor,
                buttonColor = buttonColor,
                position = position,
                buttonTextColor = buttonTextColor,
                showCloseIcon = showCloseIcon,
                title = title,
                message = message,
                textColor = textColor,
                onClickEvent = onClickEvent,
                onClickInvokeJavascriptFunc = onClickInvokeJavascriptFunc,
                buttonText = buttonText,
                roundedCorners = roundedCorners,
                imageUrl = imageUrl,
                link = link,
                html = html,
                htmlView = htmlView,
                htmlUrl = htmlUrl
            )
        }
        // Some properties were absent: use the synthetic defaults constructor
        val localConstructor: Constructor<Properties> = this.constructorRef
            ?: Properties::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the 17 values, the mask and a null marker. For each set
        // bit it ignores the passed value and uses the declared default, so a missing title
        // becomes null and a missing showCloseIcon becomes false. Bits above 16 match no parameter
        // and have no effect.
        return localConstructor.newInstance(
            backgroundColor,
            buttonColor,
            position,
            buttonTextColor,
            showCloseIcon,
            title,
            message,
            textColor,
            onClickEvent,
            onClickInvokeJavascriptFunc,
            buttonText,
            roundedCorners,
            imageUrl,
            link,
            html,
            htmlView,
            htmlUrl,
            mask0,
            null
        )
    }

    /**
     * Writes all 17 keys in declaration order, whatever keys the input JSON had. Whether
     * null-valued keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Properties?) {
        // This adapter cannot write a null Properties as JSON null itself; it throws instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("buttonColor")
        nullableStringAdapter.toJson(writer, value.buttonColor)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.name("buttonTextColor")
        nullableStringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("showCloseIcon")
        booleanAdapter.toJson(writer, value.showCloseIcon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("onClickEvent")
        nullableStringAdapter.toJson(writer, value.onClickEvent)
        writer.name("onClickInvokeJavascriptFunc")
        nullableStringAdapter.toJson(writer, value.onClickInvokeJavascriptFunc)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("roundedCorners")
        booleanAdapter.toJson(writer, value.roundedCorners)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("htmlView")
        nullableStringAdapter.toJson(writer, value.htmlView)
        writer.name("htmlUrl")
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.endObject()
    }
}
