/*
 * Holds a billing name, address, pincode and integer state and city codes. Gson maps each JSON key
 * named in SerializedName onto its field. The class implements Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the five fields in the same order.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserAddressDetails(
    @field:SerializedName("billingName")
    val billingName: String? = null,
    @field:SerializedName("address")
    val address: UserAddress? = null,
    @field:SerializedName("pincode")
    val pincode: String? = null,
    @field:SerializedName("state")
    val state: Int? = null,
    @field:SerializedName("billingCity")
    val billingCity: Int? = null
): Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so the two String fields need
        // no presence flag.
        parcel.writeString(billingName)
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested address writes its own fields inline here, and createFromParcel reads
            // them back through UserAddress.CREATOR right after the flag.
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(pincode)
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state)
        }
        if (billingCity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(billingCity)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddressDetails> {
        override fun createFromParcel(parcel: Parcel): UserAddressDetails {
            // Reads in write order: name, address flag and body, pincode, then flag and value for
            // state and billingCity. For example, null state and billingCity 5 read as 0, then 1
            // and 5.
            return UserAddressDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAddressDetails?> {
            return arrayOfNulls(size)
        }
    }

}
