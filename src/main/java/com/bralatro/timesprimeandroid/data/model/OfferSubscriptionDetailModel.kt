/*
 * Holds a subscription offer's header, label and numeric value, and presents it through the
 * CouponWrapper contract as a SUBSCRIPTION entry with no coupon. The Parcel constructor must read
 * the fields in the same order writeToParcel writes them: two strings, then a long. A mismatch
 * would shift every later value into the wrong field.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.CouponWrapper

data class OfferSubscriptionDetailModel(
    var header: String?,
    var label: String?,
    var value: Long
) : CouponWrapper(), Parcelable {


    override val type get() = CouponWrapper.CouponType.SUBSCRIPTION
    override val coupon: Coupon? get() = null
    /**
     * Returns the object itself, so code that reads subscriptionDetails from a CouponWrapper gets
     * these fields directly.
     */
    override val subscriptionDetails: OfferSubscriptionDetailModel get() = this

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(label)
        parcel.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferSubscriptionDetailModel> {
        override fun createFromParcel(parcel: Parcel): OfferSubscriptionDetailModel {
            return OfferSubscriptionDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<OfferSubscriptionDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
