/*
 * Carries six nullable strings, optional price details, an optional CTA and an optional list of
 * OLPSection, and lets Android send them through a Parcel. writeToParcel and the Parcel
 * constructor share one fixed layout: the strings in declaration order, then each nested value as
 * an int flag (0 for null, 1 for present) followed by its data. A change to either side must be
 * matched on the other, or every later read shifts.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class PaymentOfferOtherDetails(
        var header: String? = null,
        var subHeader: String? = null,
        var productAmount: String? = null,
        var payableAmount: String? = null,
        var orderAmount: String? = null,
        var discountText: String? = null,
        var priceDetails: PriceDetails? = null,
        var cta: CtaModel? = null,
        var sections: ArrayList<OLPSection>? = null,
) : Parcelable {
    /**
     * The arguments read header through discountText as strings, then the three flag-guarded
     * values in the order that writeToParcel writes them.
     */
    constructor(`in`: Parcel) : this(
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            if (`in`.readInt() == 0) null else PriceDetails.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else CtaModel.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else arrayListOf<OLPSection>().apply {
                // The count written before the items sets how many sections are read; an empty
                // list is written with count 0 and comes back as an empty list, not null.
                val readSize = `in`.readInt()
                for (i in 0 until readSize) {
                    add(OLPSection.CREATOR.createFromParcel(`in`))
                }
            }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
    ) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(productAmount)
        parcel.writeString(payableAmount)
        parcel.writeString(orderAmount)
        parcel.writeString(discountText)
        if (priceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceDetails!!.writeToParcel(parcel, flags)
        }

        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta!!.writeToParcel(parcel, flags)
        }

        // A null list writes only flag 0; a list that is present writes flag 1, its size, then
        // each section in index order.
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sections!!.size.let {
                parcel.writeInt(it)
                for (i in 0 until it) {
                    sections!![i].writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOfferOtherDetails> =
                object : Parcelable.Creator<PaymentOfferOtherDetails> {
                    override fun createFromParcel(parcel: Parcel): PaymentOfferOtherDetails {
                        return PaymentOfferOtherDetails(parcel)
                    }

                    override fun newArray(size: Int): Array<PaymentOfferOtherDetails?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
