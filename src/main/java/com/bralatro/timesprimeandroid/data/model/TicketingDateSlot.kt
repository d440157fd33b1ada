/*
 * Carries one date's label, month label and list of ticketing slots, mapped from JSON keys through
 * Gson and moved between Android components as a Parcelable. writeToParcel flattens the fields in
 * a fixed order, and Creator.createFromParcel reads them back in that same order, so adding or
 * reordering a field means changing both methods together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketingDateSlot(

    @SerializedName("dateLabel")
    var date: String?,
    @SerializedName("monthLabel")
    var month: String?,
    @SerializedName("slots")
    var slots: ArrayList<TicketingSlot>?,
    @SerializedName("soldOut")
    var soldOut: Boolean?,
    var autoSelect: Boolean? = false,

    var isChecked: Boolean = false

) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeString(month)
        // Null marker, then size and items
        when (val slotList = slots) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(slotList.size)
                for (slot in slotList) {
                    // Each slot writes itself into the same parcel, and createFromParcel reads
                    // back exactly size slots through TicketingSlot.CREATOR, so both sides must
                    // agree on the slot format.
                    slot.writeToParcel(this, flags)
                }
            }
        }
        // A nullable Boolean takes one or two ints: null writes just 0, true writes 1 then 1, and
        // false writes 1 then 0.
        when (val soldOutValue = soldOut) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if (soldOutValue) 1 else 0))
            }
        }
        when (val autoSelectValue = autoSelect) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if (autoSelectValue) 1 else 0))
            }
        }
        // isChecked cannot be null, so it is written as a single int with no marker.
        writeInt((if (isChecked) 1 else 0))
    }

    class Creator : Parcelable.Creator<TicketingDateSlot> {
        override fun createFromParcel(source: Parcel): TicketingDateSlot {
            val date = source.readString()
            val month = source.readString()
            val slots: ArrayList<TicketingSlot>?
            if (source.readInt() == 0) {
                slots = null
            } else {
                // A size of 0 gives an empty, non-null list, unlike a 0 marker, which gives null.
                val size = source.readInt()
                slots = ArrayList(size)
                repeat(size) {
                    slots.add(TicketingSlot.CREATOR.createFromParcel(source))
                }
            }
            // The marker is read first, and the value int is read only when the marker is
            // non-zero, which matches the two-int form written for a present value.
            val soldOut = if (source.readInt() == 0) null else source.readInt() != 0
            val autoSelect = if (source.readInt() == 0) null else source.readInt() != 0
            val isChecked = source.readInt() != 0
            return TicketingDateSlot(date, month, slots, soldOut, autoSelect, isChecked)
        }

        override fun newArray(size: Int): Array<TicketingDateSlot?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingDateSlot> = TicketingDateSlot.Creator()
    }
}
