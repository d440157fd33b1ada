/*
 * Screen3 carries an optional list of actions, optional content and a title, and copies them into
 * and out of a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order. Each nullable object is preceded by an int flag, 1 if present and 0 if null,
 * and the action list also carries its length.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Screen3(
    var actions: List<Action>?,
    var content: ContentX?,
    var title: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With two actions and null content, the parcel holds 1, 2, both actions, 0, then the
        // title.
        if (actions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            val len = actions!!.size
            parcel.writeInt(len)
            actions!!.forEach { action ->
                action.writeToParcel(parcel, flags)
            }
        }
        if (content == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Screen3> {
            override fun createFromParcel(parcel: Parcel): Screen3 {
                // Arguments are evaluated left to right, so actions are read before the content
                // flag and title, matching the write order.
                var actions: Boolean = parcel.readInt() != 0
                return Screen3(if (actions) {
                    val len = parcel.readInt()
                    val list = ArrayList<Action>(len)
                    for (i in 0 until len) {
                        list.add(parcelableCreator<Action>().createFromParcel(parcel))
                    }
                    list
                } else null, if (parcel.readInt() != 0) ContentX.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Screen3?> {
                return arrayOfNulls(size)
            }
        }
    }
}
