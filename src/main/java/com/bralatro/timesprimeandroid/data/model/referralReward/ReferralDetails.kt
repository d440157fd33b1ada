/*
 * Holds two texts, two CtaDetails objects and a HowItWorksModel read from JSON, and copies them
 * into and out of a Parcel. writeToParcel writes the two strings, then each object after its flag.
 * createFromParcel reads them back in exactly that sequence, so fields can only be added or moved
 * on both sides together.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

/**
 * JSON keys map through SerializedName, and the howItWorks key fills howItWorksData. In the parcel,
 * each nested object follows its own presence flag.
 */
data class ReferralDetails(
    @field:SerializedName("header")
    var header: String? = null,

    @field:SerializedName("subHeader")
    var subHeader: String? = null,

    @field:SerializedName("cta")
    var cta: CtaDetails? = null,

    @field:SerializedName("userRewardDetails")
    var userRewardDetails: CtaDetails? = null,

    @field:SerializedName("howItWorks")
    var howItWorksData: HowItWorksModel? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReferralDetails> {
        /**
         * Kotlin evaluates constructor arguments left to right, which keeps the reads in write
         * order. The third check tests != 0 but behaves like the two == 0 checks. With cta absent
         * and userRewardDetails present, the stream is header, subHeader, 0, 1, then the details.
         */
        override fun createFromParcel(parcel: Parcel): ReferralDetails {
            // Each nullable object is preceded by a 0/1 presence flag
            return ReferralDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) HowItWorksModel.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<ReferralDetails?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // cta is a var, so Kotlin cannot smart-cast it after the null check, hence the !!.
            cta!!.writeToParcel(parcel, flags)
        }
        if (userRewardDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userRewardDetails!!.writeToParcel(parcel, flags)
        }
        if(howItWorksData == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            howItWorksData!!.writeToParcel(parcel, flags)
        }

    }
}
