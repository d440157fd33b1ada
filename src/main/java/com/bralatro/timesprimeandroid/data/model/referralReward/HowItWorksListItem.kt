/*
 * Describes one step of a how-it-works list, a title and a subtitle under JSON keys of the same
 * names, and copies both strings to and from a Parcel.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HowItWorksListItem(@field:SerializedName("title")
                              var title: String? = null,
                              @field:SerializedName("subTitle")
                              var subTitle: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters here: the title is written first and read first by the creator, so
        // changing the order on only one side would swap the two texts.
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HowItWorksListItem> = HowItWorksListItemCreator()
    }

    class HowItWorksListItemCreator : Parcelable.Creator<HowItWorksListItem> {
        override fun createFromParcel(parcel: Parcel): HowItWorksListItem {
            return HowItWorksListItem(
                    title = parcel.readString(),
                    subTitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HowItWorksListItem?> {
            return arrayOfNulls(size)
        }
    }
}
