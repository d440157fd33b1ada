/*
 * Carries a reply's success flag, code, message and a SlikeEventModel payload, and flattens it
 * into an Android Parcel and back. writeToParcel writes the fields in exactly the order the Parcel
 * constructor reads them. The payload is written inline by its own writeToParcel and read back
 * through SlikeEventModel.CREATOR, so both classes must agree on that layout.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class SlikeEventResponse(
    var success: Boolean,
    var responseCode: String,
    val responseMessage: String,
    var data: SlikeEventModel
) :
    Parcelable {
    /**
     * The non-null assertions hold because both strings are non-null properties, so writeToParcel
     * never writes a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        SlikeEventModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlikeEventResponse> {
        override fun createFromParcel(parcel: Parcel): SlikeEventResponse {
            return SlikeEventResponse(parcel)
        }

        override fun newArray(size: Int): Array<SlikeEventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
