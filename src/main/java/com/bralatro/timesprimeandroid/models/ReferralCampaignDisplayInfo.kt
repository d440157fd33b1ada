/*
 * Holds a referral campaign's background color, image, date, title and a list of how-it-works
 * strings, and makes them Parcelable so Android can write them to a Parcel and rebuild them. The
 * secondary constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ReferralCampaignDisplayInfo(
    var bgColor: String? = null,
    var image: String? = null,
    var displayDate: String? = null,
    var title: String? = null,
    var howitworks: ArrayList<String>? = null): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(image)
        parcel.writeString(displayDate)
        parcel.writeString(title)
        // A null list is written as a marker that createStringArrayList reads back as null.
        parcel.writeStringList(howitworks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralCampaignDisplayInfo> {
        override fun createFromParcel(parcel: Parcel): ReferralCampaignDisplayInfo {
            return ReferralCampaignDisplayInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReferralCampaignDisplayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
