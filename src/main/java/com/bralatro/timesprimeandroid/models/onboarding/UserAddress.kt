/*
 * Holds two optional address lines that Gson maps by the serialized names. writeToParcel writes
 * them in order, and the Creator reads them back in that same order.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAddress(
        @SerializedName("addressLine1")
        val addressLine1: String? = null,
        @SerializedName("addressLine2")
        val addressLine2: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress {
            // First read is addressLine1, second addressLine2, matching the write order.
            return UserAddress(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UserAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = Creator()
    }
}
