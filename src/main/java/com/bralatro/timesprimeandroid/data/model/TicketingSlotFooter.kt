/*
 * Carries the label, original price and payable price strings shown under a ticketing slot. It
 * writes and reads them as three strings in a fixed order, so a TicketingSlot can embed it in its
 * own parcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TicketingSlotFooter (
    @SerializedName("label") var label:String?,
    @SerializedName("originalPrice") var originalPrice:String?,
    @SerializedName("payablePrice")var payablePrice:String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * No presence flags are needed because writeString keeps null strings as null. The order here
     * must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(originalPrice)
        parcel.writeString(payablePrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketingSlotFooter> {
        override fun createFromParcel(parcel: Parcel): TicketingSlotFooter {
            return TicketingSlotFooter(parcel)
        }

        override fun newArray(size: Int): Array<TicketingSlotFooter?> {
            return arrayOfNulls(size)
        }
    }
}
