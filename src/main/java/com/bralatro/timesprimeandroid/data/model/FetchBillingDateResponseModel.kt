/*
 * Carries a single next-date timestamp as a Parcelable. The parcel constructor and writeToParcel
 * each handle one long, so the parcel holds exactly that value.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class FetchBillingDateResponseModel(
    val nextDate: Long
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    /**
     * Must stay in step with the parcel constructor, which reads back one long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(nextDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchBillingDateResponseModel> {
        override fun createFromParcel(parcel: Parcel): FetchBillingDateResponseModel {
            return FetchBillingDateResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<FetchBillingDateResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
