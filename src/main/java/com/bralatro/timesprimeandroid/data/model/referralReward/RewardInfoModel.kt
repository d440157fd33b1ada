/*
 * Describes one reward entry with a title, an icon string and an optional reward count, read from
 * JSON by Gson and parcelled by hand. The creator reads back exactly what writeToParcel writes:
 * two strings, then a presence flag and the count.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardInfoModel constructor(
    @SerializedName( "title") val title: String? = null,
    @SerializedName(  "icon")  val icon: String? = null,
    @SerializedName(  "rewards")  val rewards: Int? = null
): Parcelable {
    class RewardInfoModelCreator : Parcelable.Creator<RewardInfoModel> {
        override fun createFromParcel(parcel: android.os.Parcel): RewardInfoModel {
          return  RewardInfoModel(
                  parcel.readString(),
                  parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardInfoModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RewardInfoModel> = RewardInfoModelCreator()

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.icon)
        if (this.rewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.rewards?.let {
                dest.writeInt(it)
            }
        }
    }
}
