/*
 * Carries seven nullable Boolean switches, six naming home page widgets plus paymentRequired, and
 * can be sent through an Android Parcel. Each switch is written as a presence int, 0 for null and
 * 1 otherwise, followed by 1 or 0 for its value when it is present. createFromParcel reads the
 * same pairs in constructor order, so both methods must list the fields identically. Every field
 * defaults to false rather than null.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class HomePageRequestModel(var missingOutWidget: Boolean? = false,
                                var melvoNiaWidget: Boolean? = false,
                                var subscriptionManagementWidget: Boolean? = false,
                                var paymentRequired: Boolean? = false,
                                var topNavigationWidget: Boolean? = false,
                                var referralWidget: Boolean? = false,
                                var gemsWidget:Boolean? = false
) : Parcelable {
    /**
     * When reading, the ints 1,1 give true, the ints 1,0 give false, and a lone 0 gives null and
     * consumes a single int.
     */
    companion object CREATOR : Parcelable.Creator<HomePageRequestModel> {
        override fun createFromParcel(parcel: Parcel): HomePageRequestModel {
            return HomePageRequestModel(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable.Creator contract.
         */
        override fun newArray(size: Int): Array<HomePageRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A value of 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * A default model writes 14 ints, the pair 1,0 seven times. With gemsWidget set to null, the
     * output ends in a single 0 and drops to 13 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (missingOutWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((missingOutWidget ?: false)) 1 else 0)
        }
        if (melvoNiaWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((melvoNiaWidget ?: false)) 1 else 0)
        }
        if (subscriptionManagementWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((subscriptionManagementWidget ?: false)) 1 else 0)
        }
        if (paymentRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((paymentRequired ?: false)) 1 else 0)
        }
        if (topNavigationWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((topNavigationWidget ?: false)) 1 else 0)
        }
        if (referralWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((referralWidget ?: false)) 1 else 0)
        }
        if (gemsWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if ((gemsWidget ?: false)) 1 else 0)
        }
    }
}
