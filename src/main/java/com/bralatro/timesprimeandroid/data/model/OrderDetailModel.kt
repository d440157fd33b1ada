/*
 * Holds a label, a value and a sub-value as mutable nullable strings that can be passed between
 * Android components as a Parcelable. Writing stores the three strings in a fixed order, and the
 * creator rebuilds the object by reading them back in that same order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class OrderDetailModel(label: String?, value: String?, subValue: String?) : Parcelable {
    var subValue: String? = subValue
        set(value) {field = value}
        get() = field
    var label: String? = label
        set(value) {field = value}
        get() = field
    var value:String? = value
        set(value) {field = value}
        get() = field

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (label, value, subValue) must match the read order in createFromParcel, or
     * the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeString(subValue)
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailModel {
            // The reads run left to right, so the first string read becomes label, the second
            // value and the third subValue, matching the constructor's parameter order.
            return OrderDetailModel(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
