/*
 * Describes a named media file with its resolution and its autoplay and volume settings, and
 * parcels it. It writes two strings, then two nullable booleans, each as a presence flag followed
 * by 1 or 0. createFromParcel must read in the same order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class OLPFile(
        var name: String? = null,
        var resolution: String? = null,
        var autoplay: Boolean? = null,
        var volumeEnabled: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(resolution)
        // Each boolean has three states: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (autoplay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoplay == true) 1 else 0)
        }
        if (volumeEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (volumeEnabled == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OLPFile> {
            override fun createFromParcel(parcel: Parcel): OLPFile {
                // Each flag is read before its value. Arguments are evaluated left to right, so
                // each inline pair of readInt calls stays matched.
                return OLPFile(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OLPFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
