/*
 * Holds one item's header, subheader and image strings and round-trips them through an Android
 * Parcel; the parcel constructor reads the three strings in the same order writeToParcel writes
 * them.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer

import android.os.Parcel
import android.os.Parcelable

data class TPExclusiveModel(val header: String, val subHeader: String, val image: String):Parcelable {
    /**
     * Each !! throws a NullPointerException when a null string was read, so all three fields must
     * be non-null in the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TPExclusiveModel> {
        override fun createFromParcel(parcel: Parcel): TPExclusiveModel {
            return TPExclusiveModel(parcel)
        }

        override fun newArray(size: Int): Array<TPExclusiveModel?> {
            return arrayOfNulls(size)
        }
    }

}
