/*
 * Carries five optional text values for a success screen, including a timer that is kept as a
 * String rather than a number. All five are written to the parcel as strings in declaration order
 * and read back in that same order.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class SuccessPageConfig(
        val header: String? = null,
        val subHeader: String? = null,
        val icon: String? = null,
        val redirectionMessage: String? = null,
        val timerInSeconds: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it back, so absent values survive
        // the round trip.
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(icon)
        parcel.writeString(redirectionMessage)
        parcel.writeString(timerInSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SuccessPageConfig> {
        override fun createFromParcel(parcel: Parcel): SuccessPageConfig {
            // Positional reads map back to header, subHeader, icon, redirectionMessage,
            // timerInSeconds; reordering either side silently swaps values.
            return SuccessPageConfig(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SuccessPageConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessPageConfig> = Creator()
    }
}
