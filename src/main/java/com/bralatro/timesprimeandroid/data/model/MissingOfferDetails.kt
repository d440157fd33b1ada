/*
 * Carries details of a missing offer and lets Android pass it through a Parcel. writeToParcel
 * writes the four strings in a fixed order, and Creator reads them back in that same order, so the
 * two must change together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MissingOfferDetails(

    var name: String?,
    var type: String?,
    @field:SerializedName("journeyType")
    var journeyType: String? = null,
    @field:SerializedName("subOfferType")
    val subOfferType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(journeyType)
        parcel.writeString(subOfferType)
    }

    /**
     * Returns 0 because only strings are written, and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MissingOfferDetails> {
        override fun createFromParcel(parcel: Parcel) = MissingOfferDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MissingOfferDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissingOfferDetails> = Creator()
    }
}
