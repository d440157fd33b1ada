/*
 * Carries a credit suggestion's label, value and logo, filled by Gson from the named JSON keys,
 * and makes it Parcelable so it can pass between Android components.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditSuggestion( @SerializedName("label") val label: String? = null,
                             @SerializedName("value") val value: String? = null,
                             @SerializedName("logo") val logo: String?=null) : Parcelable {

    class Creator : Parcelable.Creator<CreditSuggestion> {
        /**
         * Reads in the same label, value, logo order that writeToParcel writes; any mismatch
         * shifts values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): CreditSuggestion =
            CreditSuggestion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        override fun newArray(size: Int): Array<CreditSuggestion?> = arrayOfNulls(size)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int =0

    companion object {
        /**
         * Android finds the creator through this static field when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreditSuggestion> = Creator()
    }
}
