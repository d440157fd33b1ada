/*
 * Carries a promo code's applied flag and display text as a Parcelable. writeToParcel flattens the
 * nine fields in declaration order, and CREATOR rebuilds an instance by reading them back in that
 * same order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class PromoCode (
    var promoApplied: Boolean,
    var promoCode: String?,
    var promoType: String?,
    var variantName: String?,
    var promoMessage: String?,
    var name: String?,
    var header: String?,
    var subHeader: String?,
    var screen: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (promoApplied) 1 else 0)
        parcel.writeString(promoCode)
        parcel.writeString(promoType)
        parcel.writeString(variantName)
        parcel.writeString(promoMessage)
        parcel.writeString(name)
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(screen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCode> {
        override fun createFromParcel(parcel: Parcel): PromoCode {
            // Values must be read in exactly the order writeToParcel wrote them. Swapping either
            // side shifts every later value into the wrong field.
            return PromoCode(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoCode?> {
            return arrayOfNulls(size)
        }
    }
}
