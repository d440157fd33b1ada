/*
 * Carries a referral record (mobile numbers, codes, earnings, benefit amounts, status, link and
 * name) across Android components by flattening it into a Parcel. writeToParcel writes all twelve
 * properties in constructor order, and Creator.createFromParcel reads them back by position
 * through that same constructor. CREATOR exposes the Creator to the framework, so reordering or
 * retyping any property must be done identically in both methods.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class  ReferralResponse(var mobile:String?=null,
                             var referralCode:String?=null,
                             var totalEarnings:Long=0,
                             var referrarMobile:String?=null,
                             var referrarCode:String?=null,
                             var createdOn:Long=0,
                             var canReffer:Boolean=false,
                             var refereeStatus:String?=null,
                             var referralLink:String?=null,
                             var refereeBenefits:Long=0, var referrarBenefits:Long=0, var referrerName:String?=null)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(referralCode)
        parcel.writeLong(totalEarnings)
        parcel.writeString(referrarMobile)
        parcel.writeString(referrarCode)
        parcel.writeLong(createdOn)
        // Parcel has no plain boolean write here, so canReffer travels as an int; the reader maps
        // any nonzero value to true.
        parcel.writeInt(if (canReffer) 1 else 0)
        parcel.writeString(refereeStatus)
        parcel.writeString(referralLink)
        parcel.writeLong(refereeBenefits)
        parcel.writeLong(referrarBenefits)
        parcel.writeString(referrerName)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    class Creator : Parcelable.Creator<ReferralResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralResponse {
            // Arguments are evaluated left to right, so each read must match the write sequence
            // exactly, e.g. the third read is the totalEarnings long.
            return ReferralResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which the framework looks up when recreating
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralResponse> = Creator()
    }

}
