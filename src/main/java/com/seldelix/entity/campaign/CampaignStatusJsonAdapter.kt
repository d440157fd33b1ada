/*
 * Converts a CampaignStatus to and from a JSON object with ten named keys, handing each value to a
 * Moshi adapter chosen once in the constructor. Reading walks the object key by key, keeps each
 * value in a local variable and clears one bit of a mask per key found. It then builds the object
 * either directly or through a cached reflective constructor that fills in defaults for the absent
 * keys. Writing emits all ten keys in a fixed order.
 */
package com.seldelix.entity.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CampaignStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignStatus>() {
    /**
     * The position of each name here is both the index selectName returns in fromJson and the mask
     * bit cleared for it, so reordering or inserting names must be matched in the when branches
     * and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "shownCountPerSession",
            "shownCountPerDay", "shownCountPerDayLastXDays", "countResetDate", "totalDaysShown",
            "count", "lastShownTime", "sessionId", "createdTime")

    /**
     * Shared by campaignId, countResetDate and sessionId, the three fields that may hold JSON
     * null; the last argument only labels the adapter in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "campaignId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "shownCountPerSession")

    /**
     * The value type is the boxed Integer because map values cannot be primitive ints.
     */
    private val mutableMapOfStringIntAdapter: JsonAdapter<MutableMap<String, Int>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                    Integer::class.java), emptySet(), "shownCountPerDayLastXDays")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "lastShownTime")

    /**
     * Filled on first use by the missing-keys path of fromJson; volatile so a constructor stored
     * by one thread is seen by others, and two threads racing here both look up the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignStatus>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CampaignStatus)"
    }

    /**
     * Reads one JSON object: unknown keys are skipped, missing keys take the defaults declared by
     * CampaignStatus, and the mask decides which constructor builds the result.
     */
    override fun fromJson(reader: JsonReader): CampaignStatus {
        var campaignId: String? = null
        var shownCountPerSession: Int? = 0
        var shownCountPerDay: Int? = 0
        var shownCountPerDayLastXDays: MutableMap<String, Int>? = null
        var countResetDate: String? = null
        var totalDaysShown: Int? = 0
        var count: Int? = 0
        var lastShownTime: Long? = 0L
        var sessionId: String? = null
        var createdTime: Long? = 0L
        // Starts with all bits set; bit i stands for option i and is cleared when that key is
        // read, so a bit still set at the end marks a parameter whose default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    campaignId = this.nullableStringAdapter.fromJson(reader)
                    // For example, reading only campaignId and count clears bits 0 and 6, leaving
                    // 0xffffffbe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shownCountPerSession = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails with Moshi's
                    // unexpected-null error rather than falling back to the default; a repeated
                    // key simply overwrites the earlier value.
                    if (shownCountPerSession == null) {
                        throw Util.unexpectedNull("shownCountPerSession",
                                "shownCountPerSession", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shownCountPerDay = this.intAdapter.fromJson(reader)
                    if (shownCountPerDay == null) {
                        throw Util.unexpectedNull("shownCountPerDay",
                                "shownCountPerDay", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shownCountPerDayLastXDays = this.mutableMapOfStringIntAdapter.fromJson(reader)
                    if (shownCountPerDayLastXDays == null) {
                        throw Util.unexpectedNull("shownCountPerDayLastXDays",
                                "shownCountPerDayLastXDays", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countResetDate = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    totalDaysShown = this.intAdapter.fromJson(reader)
                    if (totalDaysShown == null) {
                        throw Util.unexpectedNull("totalDaysShown",
                                "totalDaysShown", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    count = this.intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lastShownTime = this.longAdapter.fromJson(reader)
                    if (lastShownTime == null) {
                        throw Util.unexpectedNull("lastShownTime",
                                "lastShownTime", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    sessionId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    createdTime = this.longAdapter.fromJson(reader)
                    if (createdTime == null) {
                        throw Util.unexpectedNull("createdTime", "createdTime",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, so this holds only when each of the ten
        // keys appeared at least once; the elvis fallbacks below then never take effect because
        // every non-null value was already checked.
        if (mask0 == 0xfffffc00.toInt()) {
            // All fields were present: call the primary constructor directly.
            return CampaignStatus(
                    campaignId = campaignId,
                    shownCountPerSession = shownCountPerSession ?: 0,
                    shownCountPerDay = shownCountPerDay ?: 0,
                    shownCountPerDayLastXDays = shownCountPerDayLastXDays as MutableMap<String, Int>,
                    countResetDate = countResetDate,
                    totalDaysShown = totalDaysShown ?: 0,
                    count = count ?: 0,
                    lastShownTime = lastShownTime ?: 0L,
                    sessionId = sessionId,
                    createdTime = createdTime ?: 0L
            )
        } else {
            // Some fields were missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<CampaignStatus> = this.constructorRef
                    ?: CampaignStatus::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MutableMap::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            String::class.java, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker;
            // Kotlin's defaults constructor uses the default for each parameter whose mask bit is
            // still set and ignores the placeholder passed for it, such as the initial 0 or null
            // above.
            return localConstructor.newInstance(
                    campaignId,
                    shownCountPerSession,
                    shownCountPerDay,
                    shownCountPerDayLastXDays,
                    countResetDate,
                    totalDaysShown,
                    count,
                    lastShownTime,
                    sessionId,
                    createdTime,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CampaignStatus?) {
        // Writing begins only after this check, so a rejected null leaves the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as the options list, including the three nullable
        // strings; whether a null string produces output depends on the writer's
        // null-serialization setting.
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value.campaignId)
        writer.name("shownCountPerSession")
        intAdapter.toJson(writer, value.shownCountPerSession)
        writer.name("shownCountPerDay")
        intAdapter.toJson(writer, value.shownCountPerDay)
        writer.name("shownCountPerDayLastXDays")
        mutableMapOfStringIntAdapter.toJson(writer, value.shownCountPerDayLastXDays)
        writer.name("countResetDate")
        nullableStringAdapter.toJson(writer, value.countResetDate)
        writer.name("totalDaysShown")
        intAdapter.toJson(writer, value.totalDaysShown)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("lastShownTime")
        longAdapter.toJson(writer, value.lastShownTime)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("createdTime")
        longAdapter.toJson(writer, value.createdTime)
        writer.endObject()
    }
}
