/*
 * Holds an optional list of story ids and flattens it into a Parcel as ints, which CREATOR reads
 * back in the same order.
 */
package com.bralatro.timesprimeandroid.data.request

import android.os.Parcel
import android.os.Parcelable

data class MarkUserReadStoryRequest(
    var stories: MutableList<Int>? = null
) : Parcelable {

    /**
     * Writes a flag, then the count, then each id: [4, 9] becomes 1, 2, 4, 9, and an empty list
     * becomes 1, 0 so it reads back as empty rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast after the null check.
        val stories = this.stories
        if (stories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stories.size)
            stories.forEach { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MarkUserReadStoryRequest> {
        override fun createFromParcel(parcel: Parcel): MarkUserReadStoryRequest {
            // A leading 0 marks a null list; otherwise the size and the items follow.
            val stories = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The reader must take exactly size ints so its position matches what
                // writeToParcel wrote.
                val list = ArrayList<Int>(size)
                repeat(size) { list.add(parcel.readInt()) }
                list
            }
            return MarkUserReadStoryRequest(stories)
        }

        override fun newArray(size: Int): Array<MarkUserReadStoryRequest?> = arrayOfNulls(size)
    }
}
