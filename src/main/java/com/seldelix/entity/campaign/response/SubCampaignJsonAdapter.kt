/*
 * Reads and writes SubCampaign JSON objects with Moshi, handing each property value to a nested
 * adapter that is built from the Moshi instance at construction. fromJson matches each name
 * against a fixed option list and records in a bitmask which properties appeared. It then builds
 * the object either with the primary constructor or with a cached reflective constructor that
 * fills in defaults for absent properties. toJson writes all eight properties back in the same
 * order.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Moshi adapter for [SubCampaign].
 */
class SubCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<SubCampaign>() {

    /**
     * Filled lazily with the reflected defaults constructor when the first incomplete object is
     * read. It is volatile so other threads see the stored reference, and a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubCampaign>? = null

    /**
     * This order fixes the index that selectName returns, which is also the branch in fromJson and
     * the bit position in the mask, so a reordering must change all three together.
     */
    private val options =
        JsonReader.Options.of(
            "campaignId",
            "type",
            "allocation",
            "name",
            "campaignName",
            "properties",
            "customProperties",
            "isSingleCampaign"
        )
    /**
     * One nullable String adapter serves all four String properties; Moshi uses the name argument
     * in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignId")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can be read into allocation.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "allocation")
    private val nullablePropertiesAdapter: JsonAdapter<Properties?> =
        moshi.adapter(Properties::class.java, emptySet(), "properties")
    /**
     * Targets a non-null Boolean, so fromJson rejects a null result instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSingleCampaign")

    /**
     * The reader must be positioned at the start of an object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): SubCampaign {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var campaignId: String? = null
        var type: String? = null
        var allocation: Int? = null
        var name: String? = null
        var campaignName: String? = null
        var properties: Properties? = null
        var customProperties: String? = null
        var isSingleCampaign: Boolean? = false
        while (reader.hasNext()) {
            // Unknown names give -1 and their values are skipped, so extra JSON properties are
            // ignored. A repeated name overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property counts as
                    // present, with the value null.
                    campaignId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    allocation = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    campaignName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    properties = nullablePropertiesAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    customProperties = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    isSingleCampaign = booleanAdapter.fromJson(reader)
                    // A JSON null here stops parsing with an exception that names the property and
                    // the reader's path.
                    if (isSingleCampaign == null) {
                        throw Util.unexpectedNull(
                            "isSingleCampaign",
                            "isSingleCampaign",
                            reader
                        )
                    }
                    mask = mask and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor directly
        if (mask == -256) {
            return SubCampaign(
                campaignId = campaignId,
                type = type,
                allocation = allocation,
                name = name,
                campaignName = campaignName,
                properties = properties,
                customProperties = customProperties,
                isSingleCampaign = isSingleCampaign ?: false
            )
        }
        // Otherwise use the synthetic defaults constructor so missing properties take their defaults
        val localConstructor: Constructor<SubCampaign> =
            this.constructorRef ?: SubCampaign::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Properties::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The constructor takes the eight values, then the mask, then a null marker. Each set bit
        // in the mask makes Kotlin use that parameter's declared default. For example, if only
        // campaignId was sent, the mask is -2 and the other seven properties get their defaults.
        return localConstructor.newInstance(
            campaignId,
            type,
            allocation,
            name,
            campaignName,
            properties,
            customProperties,
            isSingleCampaign,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubCampaign?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All eight names are written every time, in the options order. For a null value, the
        // writer's serializeNulls setting decides whether the name appears in the output.
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("allocation")
        nullableIntAdapter.toJson(writer, value_.allocation)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value_.campaignName)
        writer.name("properties")
        nullablePropertiesAdapter.toJson(writer, value_.properties)
        writer.name("customProperties")
        nullableStringAdapter.toJson(writer, value_.customProperties)
        writer.name("isSingleCampaign")
        // isSingleCampaign is non-null, so it is always written as true or false.
        booleanAdapter.toJson(writer, value_.isSingleCampaign)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubCampaign)"
    }
}
