/*
 * Converts Action_Buttons to and from JSON in the same way as ActionJsonAdapter. Keys are matched
 * by index against options, btnUrl goes through the nullable adapter and btnText through the
 * non-null one, and unknown keys are skipped.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_ButtonsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action_Buttons>() {
  /**
   * Index 0 is btnUrl and index 1 is btnText, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("btnUrl", "btnText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "btnUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "btnText")

  override fun fromJson(reader: JsonReader): Action_Buttons {
    reader.beginObject()
    var btnUrl: String? = null
    var btnText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> btnUrl = nullableStringAdapter.fromJson(reader)
        // A btnText that is explicitly null fails here; a missing btnText fails only when the
        // object is built after endObject.
        1 -> btnText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btnText",
            "btnText", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Action_Buttons(
        btnUrl = btnUrl,
        btnText = btnText ?: throw Util.missingProperty("btnText", "btnText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action_Buttons?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("btnUrl")
    nullableStringAdapter.toJson(writer, value_.btnUrl)
    writer.name("btnText")
    stringAdapter.toJson(writer, value_.btnText)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the fixed label.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Action_Buttons").append(')')
  }
}
