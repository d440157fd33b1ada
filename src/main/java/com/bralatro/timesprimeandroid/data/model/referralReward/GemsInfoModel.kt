/*
 * Carries a gems summary (title, icon and gem count) under JSON keys of the same names and passes
 * it through a Parcel. The writer and the creator handle the fields in the same order.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GemsInfoModel(
        @field:SerializedName("title")
        val title: String? = null,
        @field:SerializedName("icon")
        val icon: String? = null,
        @field:SerializedName("gems")
        val gems: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        // The nullable count is written as a flag and then the value. For example, gems = 25
        // writes 1 and 25, while gems = null writes just 0, so zero gems and no gems stay
        // distinct.
        if (gems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gems)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemsInfoModel> = GemsInfoModelCreator()
    }

    class GemsInfoModelCreator : Parcelable.Creator<GemsInfoModel> {
        override fun createFromParcel(parcel: Parcel): GemsInfoModel {
            return GemsInfoModel(
                    title = parcel.readString(),
                    icon = parcel.readString(),
                    gems = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GemsInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
