/*
 * Converts Campaign to and from a JSON object with ten known keys, each mapped to the field of the
 * same name. fromJson reads keys in any order, skips unknown ones and clears one mask bit for each
 * known key it sees. The mask then decides between the plain constructor and a cached
 * default-arguments constructor that fills missing keys with Campaign's own defaults. Five keys
 * accept null, and five reject null when present. toJson writes all ten keys in a fixed order
 * through the same adapters.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Campaign>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches and the
   * mask bits depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "campaigns",
      "behaviourSegmentId", "retention", "delay", "dwellTime", "countCriteria", "criteriaList",
      "cappingCriteriaList", "properties")

  /**
   * Shared by campaignId, behaviourSegmentId and retention, all of which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "campaignId")

  private val nullableMutableListOfSubCampaignAdapter: JsonAdapter<MutableList<SubCampaign>?> =
      moshi.adapter<MutableList<SubCampaign>?>(Types.newParameterizedType(MutableList::class.java,
      SubCampaign::class.java), emptySet(), "campaigns")

  /**
   * Built for the primitive long, so a JSON null for delay or dwellTime ends parsing with an
   * exception.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "delay")

  private val countCriteriaAdapter: JsonAdapter<CountCriteria> =
      moshi.adapter<CountCriteria>(CountCriteria::class.java, emptySet(), "countCriteria")

  private val mutableListOfCriteriaAdapter: JsonAdapter<MutableList<Criteria>> =
      moshi.adapter<MutableList<Criteria>>(Types.newParameterizedType(MutableList::class.java,
      Criteria::class.java), emptySet(), "criteriaList")

  private val mutableListOfCappingCriteriaAdapter: JsonAdapter<MutableList<CappingCriteria>> =
      moshi.adapter<MutableList<CappingCriteria>>(Types.newParameterizedType(MutableList::class.java,
      CappingCriteria::class.java), emptySet(), "cappingCriteriaList")

  private val nullablePropertiesAdapter: JsonAdapter<Properties?> = moshi.adapter<Properties?>(Properties::class.java,
      emptySet(), "properties")

  override fun toString(): String = "GeneratedJsonAdapter(${"Campaign"})"

  override fun fromJson(reader: JsonReader): Campaign {
    var campaignId: String? = null
    var campaigns: MutableList<SubCampaign>? = null
    var behaviourSegmentId: String? = null
    var retention: String? = null
    // The 0L starting values are placeholders. If a key never appears, its mask bit stays set and
    // the constructor's default replaces the placeholder.
    var delay: Long = 0L
    var dwellTime: Long = 0L
    var countCriteria: CountCriteria? = null
    var criteriaList: MutableList<Criteria>? = null
    var cappingCriteriaList: MutableList<CappingCriteria>? = null
    var properties: Properties? = null
    // Bit n, with value 1 shl n, matches option index n, from campaignId (1) to properties (512).
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for an unknown key. A repeated known key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          campaignId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          campaigns = nullableMutableListOfSubCampaignAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          behaviourSegmentId = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          retention = nullableStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
                reader)
          mask = mask and (16.inv())
        }
        5 -> {
          dwellTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dwellTime",
                "dwellTime", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          // countCriteria, criteriaList and cappingCriteriaList may be absent, but a null for any
          // of them throws when the key is present.
          countCriteria = countCriteriaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "countCriteria", "countCriteria", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          criteriaList = mutableListOfCriteriaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "criteriaList", "criteriaList", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          cappingCriteriaList = mutableListOfCappingCriteriaAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("cappingCriteriaList", "cappingCriteriaList", reader)
          mask = mask and (256.inv())
        }
        9 -> {
          properties = nullablePropertiesAdapter.fromJson(reader)
          mask = mask and (512.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so the keys after them are still matched.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with bits 0 to 9 cleared, so all ten keys were read. The non-null casts
    // hold because those bits are cleared only after a non-null value is stored.
    return if (mask == 0xfffffc00.toInt()) {
      Campaign(
          campaignId = campaignId,
          campaigns = campaigns,
          behaviourSegmentId = behaviourSegmentId,
          retention = retention,
          delay = delay,
          dwellTime = dwellTime,
          countCriteria = countCriteria as CountCriteria,
          criteriaList = criteriaList as MutableList<Criteria>,
          cappingCriteriaList = cappingCriteriaList as MutableList<CappingCriteria>,
          properties = properties
      )
    } else {
      // For JSON holding only campaignId and delay the mask is 0xffffffee. Every other parameter
      // then takes its declared default, and the placeholder nulls and the dwellTime 0L passed
      // here are ignored.
      val localConstructor: Constructor<Campaign> = this.constructorRef ?:
          Campaign::class.java.getDeclaredConstructor(String::class.java, MutableList::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          CountCriteria::class.java, MutableList::class.java, MutableList::class.java, Properties::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(campaignId, campaigns, behaviourSegmentId, retention, delay,
          dwellTime, countCriteria, criteriaList, cappingCriteriaList, properties, mask, null)
    }
  }

  /**
   * Nullable fields go to the nullable adapters unchanged, while a null Campaign itself is
   * rejected.
   */
  override fun toJson(writer: JsonWriter, value_: Campaign?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.name("campaigns")
    nullableMutableListOfSubCampaignAdapter.toJson(writer, value_.campaigns)
    writer.name("behaviourSegmentId")
    nullableStringAdapter.toJson(writer, value_.behaviourSegmentId)
    writer.name("retention")
    nullableStringAdapter.toJson(writer, value_.retention)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("dwellTime")
    longAdapter.toJson(writer, value_.dwellTime)
    writer.name("countCriteria")
    countCriteriaAdapter.toJson(writer, value_.countCriteria)
    writer.name("criteriaList")
    mutableListOfCriteriaAdapter.toJson(writer, value_.criteriaList)
    writer.name("cappingCriteriaList")
    mutableListOfCappingCriteriaAdapter.toJson(writer, value_.cappingCriteriaList)
    writer.name("properties")
    nullablePropertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  /**
   * Found by reflection once, on the first object that is missing a key, and then reused by later
   * calls.
   */
  @Volatile
  private var constructorRef: Constructor<Campaign>? = null
}
