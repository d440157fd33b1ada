/*
 * Holds a viewport header's display fields and makes them Parcelable: writeToParcel writes title,
 * subTitle, backgroundImage, then underLined, and the Parcel constructor reads them back in that
 * order, so the two must change together.
 */
package com.bralatro.timesprimeandroid.models.bannerviewport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The header of a viewport: title, subtitle, background image and whether the title is underlined.
 */
data class DisplayDetail(
    @SerializedName("title") var title: String? = null,
    @SerializedName("subTitle") var subTitle: String? = null,
    @SerializedName("backgroundImage") var backgroundImage: String? = null,
    @SerializedName("underLined") var underLined: Boolean? = null
) : Parcelable {

    /**
     * Reads the presence flag first; only when it is nonzero is a second int read, and any nonzero
     * value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(backgroundImage)
        // The nullable Boolean goes out as a flag then a value: null writes 0; true writes 1,1;
        // false writes 1,0.
        if (underLined == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (underLined!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DisplayDetail> {
        override fun createFromParcel(parcel: Parcel): DisplayDetail {
            return DisplayDetail(parcel)
        }

        override fun newArray(size: Int): Array<DisplayDetail?> {
            return arrayOfNulls(size)
        }
    }
}
