/*
 * Carries a Long offer id and a nullable String, writing both to an Android Parcel and rebuilding
 * them from one through CREATOR.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class ClaimCashbackRequestModel(
    var offerId: Long,
    var offerEntryPoint: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, the Long first and then the String.
     * A String written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(offerId)
        parcel.writeString(offerEntryPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaimCashbackRequestModel> {
        override fun createFromParcel(parcel: Parcel): ClaimCashbackRequestModel {
            return ClaimCashbackRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<ClaimCashbackRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
