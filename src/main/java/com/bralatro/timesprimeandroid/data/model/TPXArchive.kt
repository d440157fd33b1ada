/*
 * Holds six nullable strings for an archive entry so it can travel between Android components
 * through a Parcel. The Parcel constructor reads the strings back in the same order that
 * writeToParcel writes them.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class TPXArchive(
        val image: String?,
        val thumb: String?,
        val poster: String?,
        val name: String?,
        val _id: String?,
        val metatags: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The write order must match the constructor's read order exactly. Parcel strings carry no
     * names, so swapping two writes silently mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(thumb)
        parcel.writeString(poster)
        parcel.writeString(name)
        parcel.writeString(_id)
        parcel.writeString(metatags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TPXArchive> {
        override fun createFromParcel(parcel: Parcel): TPXArchive {
            return TPXArchive(parcel)
        }

        override fun newArray(size: Int): Array<TPXArchive?> {
            return arrayOfNulls(size)
        }
    }
}
