/*
 * Parcelable form-field description whose nullable Boolean editable flag is written as a presence
 * int followed by a value int.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class FormFieldDetail(

    var label: String?,

    var type: String?,

    var editable: Boolean?
): Parcelable {
    /**
     * The first int read is the presence flag. Only when it is non-zero is a second int read and
     * turned into true or false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(type)
        // Null writes only 0. False writes 1 then 0. True writes 1 then 1.
        if (editable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (editable!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormFieldDetail> {
        override fun createFromParcel(parcel: Parcel): FormFieldDetail {
            return FormFieldDetail(parcel)
        }

        override fun newArray(size: Int): Array<FormFieldDetail?> {
            return arrayOfNulls(size)
        }
    }
}
