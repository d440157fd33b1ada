/*
 * Wraps the slot info and the form info of a ticketing slot response so both can travel together
 * in one Parcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class TicketingSlotResponse(
    var slotInfo: TicketingSlotInfo? = null,
    var formInfo: TicketingFormInfo? = null
): Parcelable {
    /**
     * Each part is read only after its flag, and slot info comes before form info because
     * writeToParcel writes them in that order. Swapping the order on one side alone would make one
     * part be read from the other's bytes.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TicketingSlotInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TicketingFormInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(slotInfo == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slotInfo!!.writeToParcel(parcel, flags)
        }
        if(formInfo == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            formInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketingSlotResponse> {
        override fun createFromParcel(parcel: Parcel): TicketingSlotResponse {
            return TicketingSlotResponse(parcel)
        }

        override fun newArray(size: Int): Array<TicketingSlotResponse?> {
            return arrayOfNulls(size)
        }
    }
}
