/*
 * Parcels a widget made of four strings and an optional list of logo strings. CREATOR hands the
 * parcel to the secondary constructor, which reads the values back in the order writeToParcel
 * writes them.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class MelvoNiaWidget(
    var title: String?,
    var subTitle: String?,
    var ctaText: String?,
    var couponCode: String?,
    var offerLogos: ArrayList<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(ctaText)
        parcel.writeString(couponCode)
        // writeStringList writes a null list as a negative length, which createStringArrayList
        // reads back as null, so a missing offerLogos stays null after the round trip.
        parcel.writeStringList(offerLogos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelvoNiaWidget> {
            override fun createFromParcel(parcel: Parcel): MelvoNiaWidget {
                return MelvoNiaWidget(parcel)
            }

            override fun newArray(size: Int): Array<MelvoNiaWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
