/*
 * Parcels two nullable strings, logoUrl and mysteryOfferText, and restores them through CREATOR
 * and the parcel constructor.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class DetailsX(
    var logoUrl: String?,
    var mysteryOfferText: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The constructor reads the strings in this same order, so reordering only one side would swap
     * the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        parcel.writeString(mysteryOfferText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailsX> {
            override fun createFromParcel(parcel: Parcel): DetailsX {
                return DetailsX(parcel)
            }

            override fun newArray(size: Int): Array<DetailsX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
