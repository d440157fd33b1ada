/*
 * Describes one reward-detail entry: three optional strings, an optional list of Rewards and an
 * optional ReferralDetails, all mapped from JSON by Gson. The entry is written to a Parcel as the
 * three strings, then the list, then infoDetails. createFromParcel reads them back in that order
 * into locals before calling the constructor. The list uses a presence flag followed by an element
 * count, and infoDetails uses a single presence flag. Both methods must change together.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardDetailsItemModel(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("rewards")
    val rewards: ArrayList<Rewards>? = null,

    @SerializedName("infoDetails")
    val infoDetails: ReferralDetails? = null

) : Parcelable {

    // Each nullable value is preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(message)
        val rewards = this.rewards
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewards.size)
            for (reward in rewards) {
                reward.writeToParcel(parcel, flags)
            }
        }
        val infoDetails = this.infoDetails
        if (infoDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            infoDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardDetailsItemModel> {
        override fun createFromParcel(parcel: Parcel): RewardDetailsItemModel {
            val title = parcel.readString()
            val icon = parcel.readString()
            val message = parcel.readString()
            // A flag of 0 yields null. Otherwise the next int is the element count, and each
            // element is rebuilt by Rewards.CREATOR from the current parcel position. A count of 0
            // gives an empty list.
            val rewards = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Rewards>(size)
                repeat(size) {
                    list.add(Rewards.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The nonzero check reads the same flag written as 1 for a present value, so
            // ReferralDetails.CREATOR is called only when a record follows.
            val infoDetails =
                if (parcel.readInt() != 0) ReferralDetails.CREATOR.createFromParcel(parcel) else null
            return RewardDetailsItemModel(title, icon, message, rewards, infoDetails)
        }

        override fun newArray(size: Int): Array<RewardDetailsItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
