/*
 * Holds average and total savings plus a saving text, and parcels them as two doubles followed by
 * a string, which the private Parcel constructor reads back in that same order.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class PrimeUserDetailsResponse(
    val averageSavings: Double = 0.0,
    val totalSavings: Double = 0.0,
    val savingText: String? = null
) : Parcelable {
    /**
     * The doubles are non-null, so they are read with no presence flag, while a null savingText
     * comes back as null through readString.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(averageSavings)
        parcel.writeDouble(totalSavings)
        parcel.writeString(savingText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrimeUserDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): PrimeUserDetailsResponse {
                return PrimeUserDetailsResponse(parcel)
            }

            override fun newArray(size: Int): Array<PrimeUserDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
