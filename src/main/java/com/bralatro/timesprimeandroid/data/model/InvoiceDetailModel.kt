/*
 * Holds a label, an action type and an optional CtaDetails.Data payload, and is made Parcelable by
 * hand. The two strings go first, then a presence flag and the nested data. As a plain class
 * rather than a data class, it has no generated equals or copy.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails.Data

class InvoiceDetailModel(
    var label: String?,
    var actionType: String?,
    var data: Data?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(actionType)
        // Nullable data is preceded by a flag: 0 for null, 1 for a present value
        val invoiceData = data
        if (invoiceData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            invoiceData.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<InvoiceDetailModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceDetailModel {
            // Arguments run left to right, so both strings are read before the flag, and the flag
            // decides whether Data.CREATOR consumes the bytes that follow.
            return InvoiceDetailModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvoiceDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDetailModel> = Creator()
    }
}
