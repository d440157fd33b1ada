/*
 * Carries a Boolean and three nullable Strings. It writes them to an Android Parcel and rebuilds
 * them through CREATOR, using one fixed field order on both sides.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class ClaimCashbackResponse(
    var success: Boolean,
    var ctaText: String?,
    var responseCode: String?,
    var responseMessage: String?
) : Parcelable {
    /**
     * The Boolean travels as an int. Any nonzero value reads back as true, so the 1 written for
     * true gives true and 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The field order here must match the parcel constructor. Swapping any two writes would shift
     * every later read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(ctaText)
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaimCashbackResponse> {
        override fun createFromParcel(parcel: Parcel): ClaimCashbackResponse {
            return ClaimCashbackResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClaimCashbackResponse?> {
            return arrayOfNulls(size)
        }
    }

}
