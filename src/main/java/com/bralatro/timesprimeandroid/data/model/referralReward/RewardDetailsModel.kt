/*
 * Holds a header plus optional gem and referral reward details. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable. writeToParcel and the creator must agree on
 * field order: the header string, then for each nested item an int presence flag followed by that
 * item's own parcel data.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardDetailsModel constructor(
    @SerializedName( "header") val header: String? = null,
    @SerializedName( "GEMS") val gemRewardDetail: RewardDetailsItemModel? = null,
    @SerializedName( "REFERRAL") val referralRewardDetail: RewardDetailsItemModel? = null
    ): Parcelable {
    class RewardDetailsModelCreator : Parcelable.Creator<RewardDetailsModel> {
        override fun createFromParcel(parcel: android.os.Parcel): RewardDetailsModel {
          // Arguments are read in constructor order, which matches the write order; a flag of 0
          // yields null and reads nothing more for that item.
          return  RewardDetailsModel(
                  parcel.readString(),
                  if (parcel.readInt() == 0) null else RewardDetailsItemModel.CREATOR.createFromParcel(parcel),
                  if (parcel.readInt() == 0) null else RewardDetailsItemModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RewardDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RewardDetailsModel> = RewardDetailsModelCreator()

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.header)
        // A nested item is written as 1 followed by its body, or as a single 0 when it is null.
        if (this.gemRewardDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.gemRewardDetail?.writeToParcel(dest, flags)
        }
        if (this.referralRewardDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.referralRewardDetail?.writeToParcel(dest, flags)
        }
    }
}
