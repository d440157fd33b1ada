/*
 * Holds a nullable list of City objects and a nullable sold-out flag, read by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must agree
 * on one hand-written layout. Cities come first, as a count followed by each City's own parcel
 * data, and soldOut is then stored as an int.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TicketSlotDetails(
        @field:SerializedName("cities")
        var cities: ArrayList<City>?,
        @field:SerializedName("soldOut")
        var soldOut: Boolean?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 flag telling whether it is present.
    constructor(parcel: Parcel) : this(
        parcel.let {
            // A flag of 0 gives a null list; any other value means a count and the cities follow.
            if(it.readInt() == 0) {
                null
            }
            else {
                val arrayList = ArrayList<City>()
                // A count of zero yields an empty list, not null.
                val size = it.readInt()
                (0 until size).forEach { _ ->
                    val city = parcelableCreator<City>().createFromParcel(it)
                    arrayList.add(city)
                }
                arrayList
            }
        },
        parcel.run {
            // The second flag is followed by 1 or 0, so true is written as the ints 1, 1.
            if(readInt() == 0) null
            else readInt() != 0
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cities.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { city ->
                    city.writeToParcel(parcel, flags)
                }
            }
        }
        soldOut.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketSlotDetails> {
        override fun createFromParcel(parcel: Parcel): TicketSlotDetails {
            return TicketSlotDetails(parcel)
        }

        override fun newArray(size: Int): Array<TicketSlotDetails?> {
            return arrayOfNulls(size)
        }
    }

}
