/*
 * Converts Criteria to and from JSON objects keyed by its eight property names. fromJson matches
 * each name against a fixed option list, reads every value through one shared nullable String
 * adapter and records in a bitmask which properties appeared. toJson writes all eight names in a
 * fixed order. When some properties are absent, the object is built through Kotlin's defaults
 * constructor, which is looked up by reflection once and cached.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<Criteria>() {
  /**
   * The order of these names must match the when branches in fromJson, since selectName returns a
   * name's position in this list, or -1 for a name not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("criteriaType", "field", "value",
      "matchingType", "type", "identifier", "toDate", "fromDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "criteriaType")

  /**
   * Filled on the first read that lacks some keys; Volatile makes the cached constructor visible
   * to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Criteria>? = null

  override fun toString(): String = buildString(30) {append("GeneratedJsonAdapter(").append("Criteria").append(')')  }

  override fun fromJson(reader: JsonReader): Criteria {
    var criteriaType: String? = null
    var field: String? = null
    var value: String? = null
    var matchingType: String? = null
    var type: String? = null
    var identifier: String? = null
    var toDate: String? = null
    var fromDate: String? = null
    // Starts with all bits set, and each property read clears its own bit, from criteriaType 0x1
    // through fromDate 0x80, so a bit still set marks an absent key. An explicit JSON null still
    // clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          criteriaType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          field = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          matchingType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          toDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          fromDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the upper 24 bits remain when all eight keys appeared, so the plain constructor
    // suffices. Example: with only field and value present the mask is 0xFFFFFFF9, so the
    // default-filling path below runs.
    if (mask == 0xffffff00.toInt()) {
      return Criteria(
          criteriaType = criteriaType, 
          field = field, 
          value = value, 
          matchingType = matchingType, 
          type = type, 
          identifier = identifier, 
          toDate = toDate, 
          fromDate = fromDate)
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = Criteria::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The defaults constructor takes the mask and a null marker as its last arguments, and it uses
    // each property's default, null here, wherever the mask bit is set.
    return localConstructor.newInstance(
        criteriaType, 
        field, 
        value, 
        matchingType, 
        type, 
        identifier, 
        toDate, 
        fromDate, 
        mask, 
        null)
  }

  override fun toJson(writer: JsonWriter, value_: Criteria?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether that null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("criteriaType")
    nullableStringAdapter.toJson(writer, value_.criteriaType)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value_.field)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("matchingType")
    nullableStringAdapter.toJson(writer, value_.matchingType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("toDate")
    nullableStringAdapter.toJson(writer, value_.toDate)
    writer.name("fromDate")
    nullableStringAdapter.toJson(writer, value_.fromDate)
    writer.endObject()
  }
}
