/*
 * Holds a header and an optional list of Rewards and copies them into and out of a Parcel. The
 * write and read paths share one layout: the header string, then a 0 or 1 flag, then the count and
 * each reward in its own parcel format. Changing one side means changing the other.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable

data class RedeemedRewardsResponse(
    val header: String? = null,
    val rewards: ArrayList<Rewards>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RedeemedRewardsResponse> {
        override fun createFromParcel(parcel: Parcel): RedeemedRewardsResponse {
            val header = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            var rewards: ArrayList<Rewards>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                rewards = ArrayList(size)
                repeat(size) { rewards.add(Rewards.CREATOR.createFromParcel(parcel)) }
            }
            return RedeemedRewardsResponse(header, rewards)
        }

        override fun newArray(size: Int): Array<RedeemedRewardsResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two rewards, the parcel gets 1, then 2, then each reward in list order, which
            // createFromParcel reads back in the same order.
            parcel.writeInt(rewards!!.size)
            rewards!!.forEach { it.writeToParcel(parcel, flags) }
        }

    }
}
