/*
 * Holds one image name read by Gson from the "name" key, carries it through a Parcel as a single
 * string, and gives it to ImageViewPagerHolder as imageName.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("name") var name: String? = null
) : Parcelable, ImageViewPagerHolder.ImageItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(parcel.readString())
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A getter with no stored value, so it reads name on every access and any later change to the
     * var shows through.
     */
    override val imageName get() = name
}
