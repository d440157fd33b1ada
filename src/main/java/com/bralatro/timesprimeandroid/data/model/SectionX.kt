/*
 * SectionX stores a logo URL and a title, both nullable, and writes them to a Parcel in that
 * order, with no flags.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class SectionX(
    var logoUrl: String?,
    var title: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionX> {
            override fun createFromParcel(parcel: Parcel): SectionX {
                // Left-to-right argument evaluation reads logoUrl first and title second, matching
                // writeToParcel.
                return SectionX(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SectionX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
