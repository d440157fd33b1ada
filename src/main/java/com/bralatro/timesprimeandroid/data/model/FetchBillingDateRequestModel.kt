/*
 * Holds a billing-date request as a unit string, an integer count and a start timestamp, and lets
 * it travel between Android components as a Parcelable. The parcel constructor reads fields in the
 * same order that writeToParcel writes them.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class FetchBillingDateRequestModel(
    val chronoUnit: String,
    val value: Int,
    val startDate: Long
    ) : Parcelable {
    /**
     * Reads string, int, then long, matching writeToParcel; a null string read here throws because
     * of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chronoUnit)
        parcel.writeInt(value)
        parcel.writeLong(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchBillingDateRequestModel> {
        override fun createFromParcel(parcel: Parcel): FetchBillingDateRequestModel {
            return FetchBillingDateRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<FetchBillingDateRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
