/*
 * Carries four nullable strings for one ledger entry and copies them into and out of a Parcel
 * without presence flags, since writeString and readString keep nulls themselves.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable

data class LedgerModel(
    val type: String? = null,
    val header: String? = null,
    val subHeader: String? = null,
    val dateLabel: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LedgerModel> {
        override fun createFromParcel(parcel: Parcel): LedgerModel {
            // Arguments are evaluated left to right, so the reads follow the write order type,
            // header, subHeader, dateLabel; reordering either side shifts values between fields.
            return LedgerModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LedgerModel?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(dateLabel)
    }
}
