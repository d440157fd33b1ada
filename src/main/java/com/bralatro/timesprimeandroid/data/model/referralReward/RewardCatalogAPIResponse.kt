/*
 * Carries the top-level data that Gson builds from the keys header, defaultSection, gemsInfo,
 * rewardsInfo and rewardDetails, and lets it travel in an Android Parcel. Both strings are written
 * first, then the three nested models, each behind a presence flag. createFromParcel must consume
 * values in exactly that sequence. A nested model's own writeToParcel and CREATOR must also agree
 * with each other, or every later field in this object is misread.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardCatalogAPIResponse(
    @SerializedName("header")
    val header: String? = null,

    @SerializedName("defaultSection")
    val defaultSection: String? = null,

    @SerializedName("gemsInfo")
    val gemsInfo: GemsInfoModel? = null,

    @SerializedName("rewardsInfo")
    val rewardsInfo: RewardInfoModel? = null,

    @SerializedName("rewardDetails")
    val rewardDetails: RewardDetailsModel? = null,

    ) : Parcelable {

    // Each nullable model is preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings carry no separate flag because Parcel.writeString records null itself and
        // readString returns that null.
        parcel.writeString(header)
        parcel.writeString(defaultSection)
        val gemsInfo = this.gemsInfo
        if (gemsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gemsInfo.writeToParcel(parcel, flags)
        }
        val rewardsInfo = this.rewardsInfo
        if (rewardsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardsInfo.writeToParcel(parcel, flags)
        }
        val rewardDetails = this.rewardDetails
        if (rewardDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardCatalogAPIResponse> {
        override fun createFromParcel(parcel: Parcel): RewardCatalogAPIResponse {
            // Kotlin evaluates constructor arguments left to right, so these reads run in the
            // order writeToParcel wrote them. Reordering the arguments would misalign the parcel.
            return RewardCatalogAPIResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GemsInfoModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RewardInfoModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) RewardDetailsModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<RewardCatalogAPIResponse?> {
            return arrayOfNulls(size)
        }
    }
}
