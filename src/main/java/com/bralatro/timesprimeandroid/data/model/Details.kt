/*
 * Carries a details payload between Android components through a Parcel. writeToParcel writes
 * three optional screens, then logoUrl, title and text. The parcel constructor, reached through
 * CREATOR, reads them back in the same order. A Parcel stores no field names, so both sides must
 * stay field-for-field aligned: one mismatch shifts every later value.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Details(
    var screen_1: Screen1?,
    var screen_2: Screen2?,
    var screen_3: Screen3?,
    var logoUrl: String?,
    var title: String?,
    var text: String?
) : Parcelable {
    // Each nullable screen is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Screen1>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Screen2>().createFromParcel(parcel),
        if (parcel.readInt() != 0) Screen3.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each property is copied into a local so the null check can smart-cast it, since a
        // mutable var property cannot be smart-cast.
        val screen1 = screen_1
        if (screen1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screen1.writeToParcel(parcel, flags)
        }
        val screen2 = screen_2
        if (screen2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screen2.writeToParcel(parcel, flags)
        }
        val screen3 = screen_3
        if (screen3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screen3.writeToParcel(parcel, flags)
        }
        // The three strings are written after the screens. writeString accepts null, and
        // readString in the constructor returns that null.
        parcel.writeString(logoUrl)
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details {
                return Details(parcel)
            }

            override fun newArray(size: Int): Array<Details?> {
                return arrayOfNulls(size)
            }
        }
    }
}
