/*
 * Describes a widget made of a header, an optional call-to-action and a list of offer tiles, and
 * copies it into an Android Parcel and back. Creator reads fields in exactly the order
 * writeToParcel writes them. The CtaDetails, showCta and the tile list are each guarded by an int
 * presence flag. The list also records its size and then delegates each tile to MissingOfferTile's
 * own parcel format. Gson fills missingOfferTiles from the JSON key "tiles".
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MissingOutWidget(
    var ctaDetails: CtaDetails?,
    var header: String?,
    var id: String?,
    var name: String?,
    var showCta: Boolean?,
    var subHeader: String?,
    @field:SerializedName("tiles")
    var missingOfferTiles: ArrayList<MissingOfferTile>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(if (ctaDetails == null) 0 else 1)
        ctaDetails?.writeToParcel(this, flags)
        writeString(header)
        writeString(id)
        writeString(name)
        writeInt(if (showCta == null) 0 else 1)
        showCta?.apply {
            writeInt((if (this) 1 else 0))
        }
        writeString(subHeader)
        // The list is laid out as flag, count, then the tiles. Two tiles write 1, 2, tile, tile;
        // an empty list writes 1, 0; null writes only 0.
        writeInt(if (missingOfferTiles == null) 0 else 1)
        missingOfferTiles?.apply {
            writeInt(size)
            for (tile in this) {
                // Inside apply, this is the list, so the Parcel is passed explicitly as dest.
                tile.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<MissingOutWidget> {
        override fun createFromParcel(source: Parcel): MissingOutWidget = MissingOutWidget(
            source.readInt().let { hasCta -> if (hasCta == 0) null else CtaDetails.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString(),
            source.readString(),
            // presence flag, then the value itself
            source.readInt().let { hasShowCta -> if (hasShowCta == 0) null else source.readInt() != 0 },
            source.readString(),
            source.readInt().let { hasTiles ->
                if (hasTiles == 0) null else source.readInt().let { count ->
                    ArrayList<MissingOfferTile>(count).apply {
                        // Reading exactly count tiles leaves the parcel position where the writer
                        // stopped. Presetting the capacity to count avoids regrowing the list.
                        for (i in 0 until count) {
                            add(MissingOfferTile.CREATOR.createFromParcel(source))
                        }
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<MissingOutWidget?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissingOutWidget> = Creator()
    }
}
