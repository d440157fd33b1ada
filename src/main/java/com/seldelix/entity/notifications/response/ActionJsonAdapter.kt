/*
 * Converts Action to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object's keys, matches each one by index against a fixed options list, and hands each value to
 * either the non-null or the nullable string adapter. toJson writes the five keys in a fixed
 * order, and the writer decides whether null fields appear.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  /**
   * The index order here must match the when branches in fromJson, so 0 is type and 4 is
   * actionTitle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "shareUrl",
      "shareMessage", "actionIconUrl", "actionTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareUrl")

  override fun fromJson(reader: JsonReader): Action {
    reader.beginObject()
    var type: String? = null
    var shareUrl: String? = null
    var shareMessage: String? = null
    var actionIconUrl: String? = null
    var actionTitle: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A type that is present but null fails here at once; a type that is absent fails only
        // after the whole object has been read.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> shareUrl = nullableStringAdapter.fromJson(reader)
        2 -> shareMessage = nullableStringAdapter.fromJson(reader)
        3 -> actionIconUrl = nullableStringAdapter.fromJson(reader)
        4 -> actionTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for unknown keys, so the key and its value are skipped and
          // parsing goes on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Action(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        shareUrl = shareUrl,
        shareMessage = shareMessage,
        actionIconUrl = actionIconUrl,
        actionTitle = actionTitle
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("shareUrl")
    // A null optional field calls nullValue, which keeps the key only when serializeNulls is
    // enabled on the writer.
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("shareMessage")
    nullableStringAdapter.toJson(writer, value_.shareMessage)
    writer.name("actionIconUrl")
    nullableStringAdapter.toJson(writer, value_.actionIconUrl)
    writer.name("actionTitle")
    nullableStringAdapter.toJson(writer, value_.actionTitle)
    writer.endObject()
  }

  /**
   * The capacity of 28 matches the 28 characters of the fixed label.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Action").append(')')
  }
}
