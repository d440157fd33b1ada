/*
 * Holds one offer tile's display data (images, text, lock state and nested offer details) and
 * copies it into an Android Parcel and back. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both. The nullable lock flag and the nested details are each preceded by an int
 * presence flag. Gson fills missingOfferDetails from the JSON key "offerDetails".
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MissingOfferTile(
    var bgImage: String?,
    var header: String?,
    var id: String?,
    var locked: Boolean?,
    var logo: String?,
    @field:SerializedName("offerDetails")
    var missingOfferDetails: MissingOfferDetails?,
    var subHeader: String?,
    var tag: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bgImage)
        writeString(header)
        writeString(id)
        // A flag of 0 means null and no value follows. For example, locked=true writes 1 then 1,
        // while locked=null writes only 0.
        writeInt(if (locked == null) 0 else 1)
        locked?.apply {
            writeInt((if (this) 1 else 0))
        }
        writeString(logo)
        writeInt(if (missingOfferDetails == null) 0 else 1)
        missingOfferDetails?.writeToParcel(this, flags)
        writeString(subHeader)
        writeString(tag)
    }

    class Creator : Parcelable.Creator<MissingOfferTile> {
        override fun createFromParcel(source: Parcel): MissingOfferTile = MissingOfferTile(
            source.readString(),
            source.readString(),
            source.readString(),
            // presence flag, then the value itself
            source.readInt().let { hasLocked -> if (hasLocked == 0) null else source.readInt() != 0 },
            source.readString(),
            source.readInt().let { hasDetails -> if (hasDetails == 0) null else MissingOfferDetails.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<MissingOfferTile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissingOfferTile> = Creator()
    }
}
