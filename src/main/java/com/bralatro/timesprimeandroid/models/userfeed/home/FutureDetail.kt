/*
 * Parcelable pair of a logo URL string list and a description, nested inside FutureSection
 * parcels. writeToParcel writes the list, then the string, and the parcel constructor reads them
 * back in that same order; either field may be null.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import android.os.Parcel
import android.os.Parcelable

data class FutureDetail(
    var logoUrl: ArrayList<String>? = null,
    var description: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(logoUrl)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FutureDetail> {
        override fun createFromParcel(parcel: Parcel): FutureDetail {
            return FutureDetail(parcel)
        }

        override fun newArray(size: Int): Array<FutureDetail?> {
            return arrayOfNulls(size)
        }
    }
}
