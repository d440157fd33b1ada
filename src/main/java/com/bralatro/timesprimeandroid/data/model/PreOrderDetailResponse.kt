/*
 * Holds the pre-order breakdown of a payment: the subscription, referral, gc and pg amounts,
 * referrer details, a confirmation flag, messages, an error code and gems detail. It flattens all
 * of this into an Android Parcel. The parcel constructor and writeToParcel must handle the fields
 * in the same order: four amounts, two strings, the flag, three strings, then gems. Each nullable
 * non-String value is preceded by a presence int, 0 for null and 1 for present.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PreOrderDetailResponse(
    var subscriptionAmount: Double?,
    var referralBalance: Double?,
    var gcAmount: Double?,
    var pgAmount: Double?,
    var referrer: String?,
    var referrerCode: String?,
    var confirmationRequired: Boolean?,
    var alertMessage: String?,
    var userMessage: String?,
    var systemErrorCode: String?,
    var tpGemsDetail: GemsModel? = null
) : Parcelable {
    /**
     * A presence flag of 0 skips the readDouble entirely. So a null gcAmount takes up one int,
     * while 12.5 takes up an int 1 followed by a double; reading out of step would shift every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<GemsModel>().createFromParcel(parcel) else null
    )

    /**
     * A new field must be inserted at the same position here and in the parcel constructor.
     * Otherwise every read after it picks up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subscriptionAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(subscriptionAmount!!)
        }
        if (referralBalance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(referralBalance!!)
        }
        if (gcAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(gcAmount!!)
        }
        if (pgAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(pgAmount!!)
        }
        parcel.writeString(referrer)
        parcel.writeString(referrerCode)
        if (confirmationRequired == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (confirmationRequired!!) 1 else 0)
        }
        parcel.writeString(alertMessage)
        parcel.writeString(userMessage)
        parcel.writeString(systemErrorCode)
        // After the flag, the gems detail writes itself. The constructor reads it back through the
        // creator that parcelableCreator gives for GemsModel.
        if (tpGemsDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tpGemsDetail?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what Android calls to rebuild instances and arrays of this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<PreOrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): PreOrderDetailResponse {
            return PreOrderDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

}
