/*
 * Section holds three optional strings and a required list of Details, and round-trips them
 * through a Parcel. The strings are written first, then the list's size and then each item, and
 * createFromParcel reads them back in that same order. The list is non-null, so it needs no
 * presence flag, and an empty list is written as just a 0 count.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class Section(
    var footer: String?,
    var subTitle: String?,
    var title: String?,
    val details: List<Details>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(footer)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        val len = details.size
        parcel.writeInt(len)
        details.forEach { detail ->
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                var footer: String? = parcel.readString()
                var subTitle: String? = parcel.readString()
                var title: String? = parcel.readString()
                // The count tells the loop how many Details records to read, and each read
                // advances the parcel past one item.
                val len = parcel.readInt()
                val list = ArrayList<Details>(len)
                for (i in 0 until len) {
                    list.add(Details.CREATOR.createFromParcel(parcel))
                }
                return Section(footer, subTitle, title, list)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }
    }
}
