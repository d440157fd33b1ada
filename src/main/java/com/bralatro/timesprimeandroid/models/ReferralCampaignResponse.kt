/*
 * Holds a referral campaign's end date, id, nested display info, terms and offer text, and makes
 * them Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because each flag must be read before the value it guards. responseMessage and success
 * are declared in the class body, so they are not written to the parcel and are not part of the
 * generated equals or copy.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class ReferralCampaignResponse(
    var campaignEndDate: Long?=0,
    var campaignId: Int?=0,
    var displayInfo: ReferralCampaignDisplayInfo? = null,
    var tnc:String? = null,
    var offerDetail:String? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) ReferralCampaignDisplayInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()) {
    }

    var responseMessage: String? = null
    var success: Boolean? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by an int flag: 0 for null, 1 if the value follows
        val campaignEndDate = this.campaignEndDate
        if (campaignEndDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(campaignEndDate)
        }
        val campaignId = this.campaignId
        if (campaignId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(campaignId)
        }
        val displayInfo = this.displayInfo
        if (displayInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(tnc)
        parcel.writeString(offerDetail)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralCampaignResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralCampaignResponse {
            return ReferralCampaignResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReferralCampaignResponse?> {
            return arrayOfNulls(size)
        }
    }

}
