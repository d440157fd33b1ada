/*
 * Wraps a single nullable message and makes it Parcelable. writeToParcel and the Parcel
 * constructor handle that one string symmetrically, and CREATOR rebuilds instances and arrays.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionResponse(
    var message: String?
) : Parcelable {
    /**
     * Reads the string written by writeToParcel, which may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionResponse {
            return SubscriptionResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
