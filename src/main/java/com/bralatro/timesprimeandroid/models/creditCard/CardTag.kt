/*
 * Holds a card tag's text, icon and background colour, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardTag(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("bgcolor")
    val bgcolor: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields must be written in the same order that createFromParcel reads them: text, icon,
     * bgcolor. Null values go through as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(icon)
        out.writeString(bgcolor)
    }

    companion object CREATOR : Parcelable.Creator<CardTag> {
        override fun createFromParcel(parcel: Parcel): CardTag {
            return CardTag(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardTag?> {
            return arrayOfNulls(size)
        }
    }
}
