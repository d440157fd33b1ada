/*
 * Parcelable holder for a list of logo strings and a list of FutureSection items, flattened as
 * logos first, then sections. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so changing one side without the other shifts every later read. Each
 * section is written inline by its own writeToParcel and read back through FutureSection.CREATOR.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import android.os.Parcel
import android.os.Parcelable

data class FutureContent(
    var logos: ArrayList<String>? = null,
    var section: ArrayList<FutureSection>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<FutureSection>(size)
            for (i in 0 until size) {
                list.add(FutureSection.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(logos)
        // Presence flag, then size, then each section written in place
        val section = this.section
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(section.size)
            for (item in section) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FutureContent> {
        override fun createFromParcel(parcel: Parcel): FutureContent {
            return FutureContent(parcel)
        }

        override fun newArray(size: Int): Array<FutureContent?> {
            return arrayOfNulls(size)
        }
    }
}
