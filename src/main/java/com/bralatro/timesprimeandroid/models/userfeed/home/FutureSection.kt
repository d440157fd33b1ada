/*
 * Parcelable section with a title and an optional list of FutureDetail items, itself written
 * inline by FutureContent. Field order is title, presence flag, size, then each detail, and the
 * parcel constructor must read in that same order.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import android.os.Parcel
import android.os.Parcelable

data class FutureSection(
    var title: String? = null,
    var details: ArrayList<FutureDetail>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<FutureDetail>(size)
            for (i in 0 until size) {
                // Details are read back inline through the creator rather than as tagged
                // parcelables, so the loop must run exactly the size written above; a wrong count
                // misaligns the rest of the enclosing parcel.
                list.add(FutureDetail.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Presence flag, then size, then each detail written in place
        val details = this.details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FutureSection> {
        override fun createFromParcel(parcel: Parcel): FutureSection {
            return FutureSection(parcel)
        }

        override fun newArray(size: Int): Array<FutureSection?> {
            return arrayOfNulls(size)
        }
    }
}
