/*
 * Holds three optional sections that Gson fills from the JSON keys rewards, referralDetails and
 * catalogDetails, and flattens them into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel are a matched pair. Fields go in the fixed order rewards,
 * referralDetails, catalogDetails, each behind a presence flag. Nested records are written by
 * their own writeToParcel and rebuilt by their own CREATOR. Adding or reordering a field in one
 * method and not the other shifts every later read.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralWidgetResponse(
    @SerializedName("rewards")
    var rewards: ArrayList<Rewards>? = null,

    @SerializedName("referralDetails")
    var referralDetails: ReferralDetails? = null,

    @SerializedName("catalogDetails")
    var catalogDetails: RewardCatalogDetails? = null
) : Parcelable {

    // Each nullable value is preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val rewards = this.rewards
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the elements so the reader knows how many nested records
            // to pull. An empty list writes flag 1 then count 0, and it comes back as an empty
            // list rather than null.
            parcel.writeInt(rewards.size)
            for (reward in rewards) {
                reward.writeToParcel(parcel, flags)
            }
        }
        val referralDetails = this.referralDetails
        if (referralDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referralDetails.writeToParcel(parcel, flags)
        }
        val catalogDetails = this.catalogDetails
        if (catalogDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            catalogDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralWidgetResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralWidgetResponse {
            val rewards = if (parcel.readInt() == 0) {
                null
            } else {
                // The count here is the one written by writeToParcel. With a count of 2,
                // Rewards.CREATOR runs twice, and each call moves the parcel past one record.
                val size = parcel.readInt()
                val list = ArrayList<Rewards>(size)
                repeat(size) {
                    list.add(Rewards.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val referralDetails =
                if (parcel.readInt() == 0) null else ReferralDetails.CREATOR.createFromParcel(parcel)
            // This test is flipped compared with the ones above, but it reads the same flag: any
            // nonzero value means a record follows.
            val catalogDetails =
                if (parcel.readInt() != 0) RewardCatalogDetails.CREATOR.createFromParcel(parcel) else null
            return ReferralWidgetResponse(rewards, referralDetails, catalogDetails)
        }

        override fun newArray(size: Int): Array<ReferralWidgetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
