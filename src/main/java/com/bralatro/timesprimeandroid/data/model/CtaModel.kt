/*
 * Holds a call-to-action label and action string, either of which may be null, and copies them to
 * and from a `Parcel`.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class CtaModel(var label: String?, var action: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CtaModel> {
        override fun createFromParcel(parcel: Parcel): CtaModel {
            // Reads `label` then `action`, the same order `writeToParcel` uses, and null strings
            // come back as null.
            return CtaModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CtaModel?> {
            return arrayOfNulls(size)
        }
    }
}
