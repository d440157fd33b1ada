/*
 * Holds one selectable ticketing slot parsed from JSON via Gson and lets it be passed between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. The nested footer is read and
 * written by TicketingSlotFooter's own CREATOR and writeToParcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Properties with SerializedName take their JSON keys from the annotation, so date is filled from
 * "label". The last four properties have no annotation.
 */
data class TicketingSlot (
    @SerializedName("city") var city: String?,
    @SerializedName("label") var date:String?,
    @SerializedName("orderAmount") var orderAmount:Int?,
    @SerializedName("id") var id:Int?,
    @SerializedName("soldOut") var soldOut:Boolean?,
    @SerializedName("footer") var footer:TicketingSlotFooter?,
    var autoSelect: Boolean?,
    var fillingFast: Boolean?,
    var fillingTag: String?,
    var isChecked: Boolean = false

) : Parcelable {
    /**
     * Each nullable non-string value takes one int flag, read before the value itself. For
     * example, a soldOut of false arrives as 1 then 0, while null arrives as a lone 0. isChecked
     * has no flag because it can never be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else TicketingSlotFooter.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        parcel.readString(),

        (parcel.readInt() != 0)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        parcel.writeString(city)
        // Strings need no presence flag because Parcel.writeString records null itself.
        parcel.writeString(date)
        if(orderAmount == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderAmount!!)
        }
        if(id == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if(soldOut == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (soldOut!!) 1 else 0)
        }
        if(footer == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            footer!!.writeToParcel(parcel, flags)
        }
        if(autoSelect == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoSelect!!) 1 else 0)
        }
        if(fillingFast == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fillingFast!!) 1 else 0)
        }

        parcel.writeString(fillingTag)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the static field Parcelable requires for rebuilding
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TicketingSlot> {
        override fun createFromParcel(parcel: Parcel): TicketingSlot {
            return TicketingSlot(parcel)
        }

        override fun newArray(size: Int): Array<TicketingSlot?> {
            return arrayOfNulls(size)
        }
    }
}
