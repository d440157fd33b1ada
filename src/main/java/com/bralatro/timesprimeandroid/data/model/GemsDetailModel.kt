/*
 * Parcelable display model of five nullable strings plus a nested CtaDetails. The strings go
 * first, and the CtaDetails is then written and read in the same parcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class GemsDetailModel(

    var title: String?,
    var icon: String?,
    var logo: String?,
    var footerTag: String?,
    var footerIcon: String?,
    var ctaDetails: CtaDetails
) : Parcelable {
    /**
     * After the five strings, CtaDetails is decoded directly from the same parcel position, with
     * no null marker before it. Reordering either side would misread every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        CtaDetails.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(logo)
        parcel.writeString(footerTag)
        parcel.writeString(footerIcon)
        // Writes the nested object straight into this parcel after the strings, matching the read
        // order in the constructor.
        ctaDetails.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 to report that no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemsDetailModel> {
        override fun createFromParcel(parcel: Parcel): GemsDetailModel {
            return GemsDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<GemsDetailModel?> {
            return arrayOfNulls(size)
        }
    }

}
