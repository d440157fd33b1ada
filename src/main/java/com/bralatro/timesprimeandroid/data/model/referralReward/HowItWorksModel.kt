/*
 * Holds a header and an optional list of items, filled from the JSON keys header and items, and
 * copies both into a Parcel and back. writeToParcel and createFromParcel must keep the same order:
 * the header string, then a presence flag, then the count and each item in its own parcel format.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HowItWorksModel(
    @field:SerializedName("header")
    var header: String? = null,
    @field:SerializedName("items")
    var listItems: ArrayList<HowItWorksListItem>? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HowItWorksModel> {
        override fun createFromParcel(parcel: Parcel): HowItWorksModel {
            val header = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            var listItems: ArrayList<HowItWorksListItem>? = null
            // Any nonzero flag counts as present, so an empty list is written as 1 then 0 and
            // reads back as an empty list, not null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                listItems = ArrayList(size)
                repeat(size) { listItems.add(HowItWorksListItem.CREATOR.createFromParcel(parcel)) }
            }
            return HowItWorksModel(header, listItems)
        }

        override fun newArray(size: Int): Array<HowItWorksModel?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        if (listItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listItems!!.size)
            listItems!!.forEach { it.writeToParcel(parcel, flags) }
        }

    }
}
