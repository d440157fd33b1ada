/*
 * Describes one partner savings entry, filled from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order. Each nullable Long is preceded by a 0/1 presence flag, and the Boolean is sent as an
 * int. getDate is the only reader of the private lastUpdated value and turns it into a display
 * string.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import com.google.gson.annotations.SerializedName

data class PartnerSavingsDtoV2(
    var logo: String? = null,
    var title: String? = null,
    @SerializedName("bgContextImageUrl")
    val contextImageUrl: String? = null,
    private val lastUpdated: Long? = null,
    var savings: Long? = null,
    val showUsage: Boolean = false,
    val offeringType: String? = null,
    val offeringTypeName: String? = null,
    val ctaText: String? = null,
) : Parcelable {

    /**
     * Mirrors writeToParcel: three strings, then two flag-prefixed Longs, then the Boolean as an
     * int, then three strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        {
            val flag = parcel.readInt()
            if (flag == 0) {
                null
            } else {
                parcel.readLong()
            }
        }.invoke(),
        {
            val flag = parcel.readInt()
            if (flag == 0) {
                null
            } else {
                parcel.readLong()
            }
        }.invoke(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(logo)
            writeString(title)
            writeString(contextImageUrl)
            if (lastUpdated == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(lastUpdated)
            }
            if (savings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // savings is a var, so it is not smart-cast after the null check; the elvis gives
                // writeLong a non-null Long.
                writeLong(savings ?: 0)
            }
            writeInt(if (showUsage) 1 else 0)
            writeString(offeringType)
            writeString(offeringTypeName)
            writeString(ctaText)
        }
    }

    /**
     * Returns null for a missing, zero or negative time; otherwise it formats epoch milliseconds
     * with the default locale and zone, so with an English locale and UTC, 86400000 gives "02 Jan
     * 1970".
     */
    fun getDate(): String? {
        return if (lastUpdated != null && lastUpdated > 0) {
            val sdf = SimpleDateFormat("dd MMM yyyy")
            return sdf.format(Date(lastUpdated))
        } else {
            null
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerSavingsDtoV2> {
            override fun createFromParcel(parcel: Parcel): PartnerSavingsDtoV2 {
                return PartnerSavingsDtoV2(parcel)
            }

            override fun newArray(size: Int): Array<PartnerSavingsDtoV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
