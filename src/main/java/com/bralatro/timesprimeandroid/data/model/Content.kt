/*
 * Wraps a nullable list of Section items and writes it to an Android Parcel, rebuilding it through
 * CREATOR. The list goes out as a presence flag, then a count, then each Section in turn, and the
 * constructor reads them back in that order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class Content(
    var section: List<Section>?
) : Parcelable {
    // A presence flag (0 = null) is followed by the list size and its items
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> mutableListOf<Section>().apply { repeat(size) { add(Section.CREATOR.createFromParcel(parcel)) } } } }) {
    }

    /**
     * A two-item list writes 1, 2 and then both Sections. An empty list writes 1, 0 and reads back
     * as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (section == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(section!!.size)
            section!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

}
