/*
 * Parcelable holder for a call-to-action's image, label and link strings, any of which may be
 * null; the static CREATOR field supplies the reader that Android uses to rebuild it.
 */
package com.bralatro.timesprimeandroid.models.story

import android.os.Parcel
import android.os.Parcelable

data class CtaList (
	var image: String?,
	var label: String?,
	var link: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(label)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CtaList> {
        override fun createFromParcel(parcel: Parcel): CtaList {
            // The fields are read in the exact order writeToParcel wrote them (image, label,
            // link); changing the order on one side only would mix the fields up.
            return CtaList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CtaList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaList> = Creator()
    }

}
