/*
 * Holds nine optional text settings for the address page and moves them through a Parcel as nine
 * strings in a fixed order. The Parcel constructor reads by position, so its argument order must
 * match the writes in writeToParcel exactly. Adding, removing or swapping a field on only one side
 * shifts every later value into the wrong property. The limit fields are kept as strings, and
 * nothing here turns them into numbers.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class AddressPageConfig(val title :String? = null,
                             val subTitle : String? = null,
                             val cityPageHeader : String? = null,
                             val statePageHeader : String? = null,
                             val ctaLabel :String? = null,
                             val addressLine1Limit : String? = null,
                             val addressLine2Limit : String? = null,
                             val billingNameLimit : String? = null,
                             val addressDisclaimer : String? = null
) : Parcelable {
    /**
     * No presence flags are needed here, because Parcel.writeString accepts null and
     * Parcel.readString returns it again.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * This write order sets the layout that the constructor above reads back field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(cityPageHeader)
        dest.writeString(statePageHeader)
        dest.writeString(ctaLabel)
        dest.writeString(addressLine1Limit)
        dest.writeString(addressLine2Limit)
        dest.writeString(billingNameLimit)
        dest.writeString(addressDisclaimer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressPageConfig> = object : Parcelable.Creator<AddressPageConfig> {
            override fun createFromParcel(source: Parcel): AddressPageConfig = AddressPageConfig(source)
            override fun newArray(size: Int): Array<AddressPageConfig?> = arrayOfNulls(size)
        }
    }
}
