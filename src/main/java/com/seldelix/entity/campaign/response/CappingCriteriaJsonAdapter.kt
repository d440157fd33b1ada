/*
 * Converts CappingCriteria to and from JSON objects with Moshi, passing each value to a nullable
 * String, Int or List<String> adapter fetched once from the Moshi instance. fromJson matches each
 * name against the options table, keeps the value in a local, and clears one mask bit per property
 * seen; unknown names are skipped. If all seven were seen, the data class constructor is called
 * directly. Otherwise the Kotlin default-argument constructor is looked up by reflection, cached,
 * and given the mask so unseen properties take their defaults.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class CappingCriteriaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CappingCriteria>() {
  /**
   * The order of names fixes the index selectName returns, and the when branches and mask bits in
   * fromJson depend on it, so all three must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_ct", "type", "count",
      "duration", "day", "startTime", "endTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_ct")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableMutableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "day")

  /**
   * Holds the default-argument constructor after the first lookup; volatile so a value stored by
   * one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CappingCriteria>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CappingCriteria").append(')') }

  override fun fromJson(reader: JsonReader): CappingCriteria {
    var _ct: String? = null
    var type: String? = null
    var count: Int? = null
    var duration: Int? = null
    var day: List<String>? = null
    var startTime: String? = null
    var endTime: String? = null
    // Bit i is cleared when option i is read, so a set bit marks a property missing from the JSON;
    // an object holding only count leaves 0xfffffffb.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _ct = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          day = nullableMutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 cleared, meaning every property appeared, even as an explicit
    // null.
    if (mask == 0xffffff80.toInt()) {
      // All properties were read, invoke the constructor directly.
      return CappingCriteria(
          _ct = _ct,
          type = type,
          count = count,
          duration = duration,
          day = day,
          startTime = startTime,
          endTime = endTime
      )
    }
    // The seven property types plus the int mask and the marker type match Kotlin's synthetic
    // default-argument constructor; any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<CappingCriteria> = this.constructorRef ?:
        CappingCriteria::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                List::class.java, String::class.java, String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Set mask bits make the constructor use the declared default, null here, in place of the
    // local passed in; the marker argument is always null.
    return localConstructor.newInstance(
        _ct,
        type,
        count,
        duration,
        day,
        startTime,
        endTime,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CappingCriteria?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_ct")
    nullableStringAdapter.toJson(writer, value_._ct)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("day")
    nullableMutableListOfStringAdapter.toJson(writer, value_.day)
    writer.name("startTime")
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
