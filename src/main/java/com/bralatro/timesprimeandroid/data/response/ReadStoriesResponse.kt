/*
 * Carries the ids of stories already read and writes them to a Parcel as ints that CREATOR decodes
 * in the same order.
 */
package com.bralatro.timesprimeandroid.data.response

import android.os.Parcel
import android.os.Parcelable

data class ReadStoriesResponse(
    var readStories: ArrayList<Int>?,
) : Parcelable {

    /**
     * The layout is a presence flag, the size, then the ids: null writes only 0, and [7] writes 1,
     * 1, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local allows the smart cast used below.
        val readStories = this.readStories
        if (readStories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(readStories.size)
            readStories.forEach { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReadStoriesResponse> {
        override fun createFromParcel(parcel: Parcel): ReadStoriesResponse {
            // A leading 0 marks a null list; otherwise the size and the items follow.
            val readStories = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Reads exactly size ints, so any change to the write order must be mirrored here.
                val list = ArrayList<Int>(size)
                repeat(size) { list.add(parcel.readInt()) }
                list
            }
            return ReadStoriesResponse(readStories)
        }

        override fun newArray(size: Int): Array<ReadStoriesResponse?> = arrayOfNulls(size)
    }
}
