/*
 * Makes a bundle response of an optional combo offer, a currency and an unavailability message
 * Parcelable by hand. The Parcel constructor must read in exactly the order writeToParcel writes:
 * flag and combo, then currency, then message. CREATOR rebuilds instances through that
 * constructor.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SMBundlePackResponse(
    var combo: SMOfferModel?,
    var currency: String?,
    var unavailabilityMessage: String?
): Parcelable {
    // combo is preceded by a presence flag: 0 for null, 1 when written
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<SMOfferModel>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val combo = this.combo
        if (combo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The combo is written inline after the flag, so the reader calls its creator at the
            // same position.
            combo.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
        parcel.writeString(unavailabilityMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SMBundlePackResponse> {
        override fun createFromParcel(parcel: Parcel): SMBundlePackResponse {
            return SMBundlePackResponse(parcel)
        }

        /**
         * Returns an array with every slot null, sized as requested.
         */
        override fun newArray(size: Int): Array<SMBundlePackResponse?> {
            return arrayOfNulls(size)
        }
    }
}
