/*
 * SlotLabelModel is a Parcelable pair of nullable strings, a label and a value, written and read
 * in that order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class SlotLabelModel(
    var label: String?,
    var value: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlotLabelModel> {
        override fun createFromParcel(parcel: Parcel): SlotLabelModel {
            return SlotLabelModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SlotLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
