/*
 * Groups the header texts, slot details and slot label mappings for a ticketing slot into one
 * Parcelable. The three strings are written first, then the details and then the list, each behind
 * an int flag that is 0 when the value is null. The constructor reads them back in the same order
 * and hands nested objects to their own CREATOR.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class TicketingSlotInfo(
    var header: String?,
    var subHeader: String?,
    var ctaLabel: String?,
    var ticketSlotDetails: TicketSlotDetails? = null,
    var slotLabelMappings: ArrayList<SlotLabelModel>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TicketSlotDetails.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.let { parcel ->
            val size = parcel.readInt()
            // The list is preceded by its element count. Two mappings become 1, 2 and then both
            // entries, while an empty list becomes 1, 0 and reads back as empty rather than null.
            ArrayList<SlotLabelModel>(size).apply { repeat(size) { add(SlotLabelModel.CREATOR.createFromParcel(parcel)) } }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(ctaLabel)

        if(ticketSlotDetails == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticketSlotDetails!!.writeToParcel(parcel, flags)
        }
        if(slotLabelMappings == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slotLabelMappings!!.size)
            slotLabelMappings!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketingSlotInfo> {
        override fun createFromParcel(parcel: Parcel): TicketingSlotInfo {
            return TicketingSlotInfo(parcel)
        }

        override fun newArray(size: Int): Array<TicketingSlotInfo?> {
            return arrayOfNulls(size)
        }
    }
}
