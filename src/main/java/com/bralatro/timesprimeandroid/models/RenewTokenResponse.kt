/*
 * Holds an access, refresh and segment token triple and lets it pass through a Parcel. The three
 * nullable strings are written in declaration order and read back in that same order by Creator.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class RenewTokenResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val segmentToken: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(segmentToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RenewTokenResponse> {
        override fun createFromParcel(parcel: Parcel): RenewTokenResponse {
            // Reads are positional, so swapping any two writes would silently swap tokens.
            return RenewTokenResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RenewTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewTokenResponse> = Creator()
    }

}
