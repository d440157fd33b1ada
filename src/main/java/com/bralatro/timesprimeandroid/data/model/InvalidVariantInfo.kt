/*
 * Holds the message texts, CTA text, image link and redirect link for an invalid variant, and
 * copies all six nullable strings through a Parcel and back.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class InvalidVariantInfo(
        val message: String?,
        val boldMessage: String?,
        val subMessage: String?,
        val ctaText: String?,
        val imageURL: String?,
        val redirectionURL: String?
) : Parcelable {

    /**
     * Strings are written in constructor order, and Creator reads them by position, so reordering
     * either side swaps fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(boldMessage)
        parcel.writeString(subMessage)
        parcel.writeString(ctaText)
        parcel.writeString(imageURL)
        parcel.writeString(redirectionURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InvalidVariantInfo> {
        override fun createFromParcel(parcel: Parcel): InvalidVariantInfo {
            // Kotlin evaluates arguments left to right, so each readString lands in the matching
            // parameter, and a string written as null reads back as null.
            return InvalidVariantInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<InvalidVariantInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidVariantInfo> = Creator()
    }
}
