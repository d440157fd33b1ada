/*
 * Holds an icon string and a message filled by Gson, and is Parcelable by hand so it can be passed
 * through a Bundle or Intent.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Info(
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("message")
        var message: String? = null
) : Parcelable {

    /**
     * Writes icon and then message; createFromParcel reads them back in this same order, so both
     * methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }
}
