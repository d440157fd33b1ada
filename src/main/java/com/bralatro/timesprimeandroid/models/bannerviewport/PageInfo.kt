/*
 * Holds where a viewport is placed and makes it Parcelable; the Parcel constructor must read name,
 * positionType and positionNo in the order writeToParcel writes them.
 */
package com.bralatro.timesprimeandroid.models.bannerviewport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Where a viewport goes: the page name (HOME, CATEGORIES), the position type (TOP, DYNAMIC,
 * BOTTOM) and, for DYNAMIC, the 1-based row number.
 */
data class PageInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("positionType") var positionType: String? = null,
    @SerializedName("positionNo") var positionNo: Int? = null
) : Parcelable {

    /**
     * A zero flag gives a null positionNo without reading further; otherwise the next int is the
     * row.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(positionType)
        // A flag precedes the value so null survives the parcel: null writes 0, while row 3 writes
        // 1 then 3.
        if (positionNo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(positionNo!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            return PageInfo(parcel)
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
