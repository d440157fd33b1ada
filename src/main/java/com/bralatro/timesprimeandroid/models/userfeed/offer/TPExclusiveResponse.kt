/*
 * Holds a response with a success flag, five strings and a list of TPExclusiveModel items, and
 * round-trips it through a Parcel. writeToParcel stores the flag as an int, then the five strings,
 * then the list size followed by each item; the parcel constructor reads in exactly that order, so
 * both sides must change together.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TPExclusiveResponse(val success: Boolean, var bgImage: String, val slikeVideo: String, val header: String
                               , val subHeader: String, val tpXlusiveLogo: String,
                               @SerializedName("categories") val category: ArrayList<TPExclusiveModel>):Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            arrayListOf<TPExclusiveModel>().apply {
                // The size written before the items sets how many are read back; for example, a
                // stored 2 reads two items of three strings each.
                repeat(parcel.readInt()) {
                    add(TPExclusiveModel.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(bgImage)
        parcel.writeString(slikeVideo)
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(tpXlusiveLogo)
        parcel.writeInt(category.size)
        category.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TPExclusiveResponse> {
        override fun createFromParcel(parcel: Parcel): TPExclusiveResponse {
            return TPExclusiveResponse(parcel)
        }

        override fun newArray(size: Int): Array<TPExclusiveResponse?> {
            return arrayOfNulls(size)
        }
    }

}
