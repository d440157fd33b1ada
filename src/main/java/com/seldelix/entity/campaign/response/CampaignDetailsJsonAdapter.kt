/*
 * Converts CampaignDetails to and from a JSON object with the keys eventName, matchingType and
 * campaigns. fromJson reads the object once and clears one mask bit for each key it sees. It then
 * uses the plain constructor if all keys appeared, or a cached default-arguments constructor so
 * that missing keys take the class defaults. toJson writes all three keys in a fixed order.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "matchingType",
      "campaigns")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "eventName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "matchingType")

  private val mutableListOfCampaignAdapter: JsonAdapter<MutableList<Campaign>> =
      moshi.adapter<MutableList<Campaign>>(Types.newParameterizedType(MutableList::class.java,
      Campaign::class.java), emptySet(), "campaigns")

  override fun toString(): String = "GeneratedJsonAdapter(${"CampaignDetails"})"

  override fun fromJson(reader: JsonReader): CampaignDetails {
    var eventName: String? = null
    var matchingType: String? = null
    var campaigns: MutableList<Campaign>? = null
    // Every bit starts set, and bits 0, 1 and 2 are cleared as eventName, matchingType and
    // campaigns are read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                "eventName", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // An explicit null clears the bit too, so matchingType stays null rather than becoming
          // the empty-string default.
          matchingType = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          campaigns = mutableListOfCampaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "campaigns", "campaigns", reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. The casts hold because a bit is cleared only
    // after a non-null value has been stored.
    return if (mask == 0xfffffff8.toInt()) {
      CampaignDetails(
          eventName = eventName as String,
          matchingType = matchingType,
          campaigns = campaigns as MutableList<Campaign>
      )
    } else {
      // With only eventName present the mask is 0xfffffffe, so matchingType and campaigns take
      // their declared defaults and the null placeholders passed here are ignored.
      val localConstructor: Constructor<CampaignDetails> = this.constructorRef ?:
          CampaignDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(eventName, matchingType, campaigns, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CampaignDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("matchingType")
    nullableStringAdapter.toJson(writer, value_.matchingType)
    writer.name("campaigns")
    mutableListOfCampaignAdapter.toJson(writer, value_.campaigns)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<CampaignDetails>? = null
}
