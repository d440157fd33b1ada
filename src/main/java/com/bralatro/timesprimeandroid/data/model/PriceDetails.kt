/*
 * Carries price display fields and an optional order amount, and moves them across Android
 * Parcels. writeToParcel writes the five strings in declaration order, followed by a flag-guarded
 * int. createFromParcel reads them back in that same order, so any reordering or new field must
 * change both sides together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class PriceDetails(
    var totalAmount: String? = null,
    var discountedAmount: String? = null,
    var discountPercentageText: String? = null,
    var logo: String? = null,
    var text: String? = null,
    var orderAmount: Int? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(totalAmount)
        out.writeString(discountedAmount)
        out.writeString(discountPercentageText)
        out.writeString(logo)
        out.writeString(text)
        // A presence flag precedes the optional order amount
        val orderAmount = orderAmount
        if (orderAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderAmount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceDetails> {
        override fun createFromParcel(parcel: Parcel): PriceDetails {
            // A flag of 0 means no amount int follows, so null round-trips as null. A flag of 1
            // followed by 250 reads back as 250.
            return PriceDetails(
                totalAmount = parcel.readString(),
                discountedAmount = parcel.readString(),
                discountPercentageText = parcel.readString(),
                logo = parcel.readString(),
                text = parcel.readString(),
                orderAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PriceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
