/*
 * Converts CountCriteria to and from JSON with Moshi, using a nullable String adapter for type and
 * a non-null Int adapter for value. fromJson clears mask bit 0 or 1 as each property is read. If
 * both are present, the constructor is called directly; otherwise the cached default-argument
 * constructor fills in the missing ones. toJson always writes both names.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class CountCriteriaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountCriteria>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<CountCriteria>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CountCriteria").append(')') }

  override fun fromJson(reader: JsonReader): CountCriteria {
    var type: String? = null
    // The 0 is only a placeholder: if value is absent, its mask bit stays set and the constructor
    // supplies the default 0 in its place.
    var value__: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          value__ = intAdapter.fromJson(reader)
          // An explicit JSON null for value is rejected with a JsonDataException because value is
          // a non-null Int, whereas a missing value is defaulted.
          if (value__ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"a"} leaves the mask at 0xfffffffe, so value falls back to 0 by way of
    // the reflective path below.
    if (mask == 0xfffffffc.toInt()) {
      // All properties were read, invoke the constructor directly.
      return CountCriteria(
          type = type,
          value = value__!!
      )
    }
    // The parameters are type, a primitive int value, the int mask and the marker, which matches
    // the synthetic default-argument constructor.
    val localConstructor: Constructor<CountCriteria> = this.constructorRef ?:
        CountCriteria::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        type,
        value__,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountCriteria?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
