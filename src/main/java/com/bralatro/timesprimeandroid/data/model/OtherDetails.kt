/*
 * Holds display strings for an order, such as headers, amounts, a discount text and a
 * call-to-action, plus an optional list of OLPSection entries, and makes them Parcelable.
 * writeToParcel writes the seven strings and then the sections, and the private constructor reads
 * them back in that same order. Each OLPSection writes and reads itself, so its own parcel format
 * must stay in step with this one.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class OtherDetails(
        var header: String? = null,
        var subHeader: String? = null,
        var productAmount: String? = null,
        var payableAmount: String? = null,
        var orderAmount: String? = null,
        var discountText: String? = null,
        var cta: String? = null,
        var sections: ArrayList<OLPSection>? = null
) : Parcelable {
    // Sections are stored as a presence flag, then the count, then each section.
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The count tells the loop how many sections to read; for example, a count of 2
                // reads two consecutive OLPSection records.
                val size = parcel.readInt()
                val list = ArrayList<OLPSection>(size)
                for (i in 0 until size) {
                    // Sections are rebuilt one after another from the current parcel position, so
                    // they come back in their original list order.
                    list.add(OLPSection.CREATOR.createFromParcel(parcel))
                }
                list
            })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The seven strings must be written in the same order the private constructor reads them.
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(productAmount)
        parcel.writeString(payableAmount)
        parcel.writeString(orderAmount)
        parcel.writeString(discountText)
        parcel.writeString(cta)
        // The flag separates a null list from an empty one: an empty list writes 1 then 0 and is
        // read back as an empty list, not null.
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections!!.size)
            // Each section writes itself inline with the same flags, which
            // OLPSection.CREATOR.createFromParcel must consume exactly.
            sections!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<OtherDetails> {
        override fun createFromParcel(parcel: Parcel): OtherDetails = OtherDetails(parcel)
        override fun newArray(size: Int): Array<OtherDetails?> = arrayOfNulls(size)
    }
}
