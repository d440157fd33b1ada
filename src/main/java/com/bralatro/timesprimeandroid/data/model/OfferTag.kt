/*
 * Pairs a nullable label with a nullable icon string and lets the pair be passed in an Android
 * Parcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class OfferTag(
    var label: String?,
    var icon: String?
) : Parcelable {
    /**
     * Reads label, then icon, matching writeToParcel's order; swapping either side would put each
     * value in the other field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferTag> {
        override fun createFromParcel(parcel: Parcel): OfferTag {
            return OfferTag(parcel)
        }

        override fun newArray(size: Int): Array<OfferTag?> {
            return arrayOfNulls(size)
        }
    }
}
