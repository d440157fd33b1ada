/*
 * Holds a ticketing order's email, name, offer id, amount, registered mobile and slot id, mapped
 * from JSON keys through Gson and passed between Android components as a Parcelable. writeToParcel
 * writes strings as they are and writes each nullable Int as a 0/1 marker followed by the value.
 * Creator.createFromParcel rebuilds the object by reading in the same order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketingOrderDetails(
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("offerId")
    var offerId: Int? = 0,
    @SerializedName("orderAmount")
    var orderAmount: Int? = 0,
    @SerializedName("registeredMobile")
    var registeredMobile: String? = "",
    @SerializedName("slotId")
    var slotId: Int? = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(name)
        // A null offerId writes only 0, while an offerId of 42 writes 1 then 42, so the reader
        // must check the marker before it reads a value.
        when (val offerIdValue = offerId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((offerIdValue))
            }
        }

        when (val orderAmountValue = orderAmount) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((orderAmountValue))
            }
        }
        // registeredMobile is written between orderAmount and slotId, and the reader expects it at
        // this position.
        writeString(registeredMobile)
        when (val slotIdValue = slotId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((slotIdValue))
            }
        }
    }

    class Creator : Parcelable.Creator<TicketingOrderDetails> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads follow the write
         * order. Each marker is read first, and the value after it is read only when the marker is
         * non-zero.
         */
        override fun createFromParcel(source: Parcel): TicketingOrderDetails =
            TicketingOrderDetails(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
            )

        override fun newArray(size: Int): Array<TicketingOrderDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingOrderDetails> = TicketingOrderDetails.Creator()
    }
}
