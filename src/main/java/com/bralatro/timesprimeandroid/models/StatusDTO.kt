/*
 * Holds a record of dates as Long epoch-style numbers, flags, ids and display strings, and parcels
 * it for passing between Android components. writeToParcel and the Parcel constructor must stay in
 * step field by field. Nullable Int, Boolean and Long values are preceded by a 0/1 marker int so
 * that null survives the round trip. Nullable Strings rely on Parcel's own null handling.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

/**
 * nextStartDate has no default, so every caller must pass it, even as null.
 */
data class StatusDTO(
    var blocked: Boolean = false,
    var endDate: Long = 0L,
    var lastEndDate: Long = 0L,
    var autoRenewal: Boolean = false,
    var business: String? = null,
    var subscriptionId: Int? = null,
    var variantId: Int = 0,
    var variantName: String? = null,
    var logo: String? = null,
    var showRenewal: Boolean = false,
    var channel: String? = null,
    var durationInDays: Long = 0L,
    var status: String? = null,
    var startDate: Long = 0L,
    var orderId: String? = null,
    var planType: String? = null,
    var variantDisplayName: String? = null,
    var hasFutureParked:Boolean? = false,
    var nextStartDate:Long?
) : Parcelable {
    /**
     * Each nullable primitive reads its marker first: subscriptionId = 7 is written as 1 then 7,
     * so the reader sees 1 and takes 7. A null is written as a lone 0 with no value after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * This order is the wire format. A new field must go at the same position in the constructor,
     * or every later read shifts and misreads its bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (blocked) 1 else 0)
        parcel.writeLong(endDate)
        parcel.writeLong(lastEndDate)
        parcel.writeInt(if (autoRenewal) 1 else 0)
        parcel.writeString(business)
        if (subscriptionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionId!!)
        }
        parcel.writeInt(variantId)
        parcel.writeString(variantName)
        parcel.writeString(logo)
        parcel.writeInt(if (showRenewal) 1 else 0)
        parcel.writeString(channel)
        parcel.writeLong(durationInDays)
        parcel.writeString(status)
        parcel.writeLong(startDate)
        parcel.writeString(orderId)
        parcel.writeString(planType)
        parcel.writeString(variantDisplayName)
        // When present, hasFutureParked takes two ints, marker 1 then 1 or 0, so false and null
        // remain distinct after unparceling.
        if (hasFutureParked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasFutureParked!!) 1 else 0)
        }
        if (nextStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(nextStartDate!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusDTO> {
        override fun createFromParcel(parcel: Parcel): StatusDTO {
            return StatusDTO(parcel)
        }

        override fun newArray(size: Int): Array<StatusDTO?> {
            return arrayOfNulls(size)
        }
    }
}
