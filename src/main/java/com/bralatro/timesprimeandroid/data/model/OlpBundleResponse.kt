/*
 * Carries a bundle response's header, banner image, sub-header, bundle details and terms section,
 * filled by Gson and passed between components as a Parcel. Each nested object is written behind
 * an int flag, 0 for null and 1 for present. The Parcel constructor reads that flag before
 * deciding whether to rebuild the object.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class OlpBundleResponse(
    var header: String?,
    var bannerImage: String?,
    var subHeader: String?,

    @field:SerializedName("bundledDetails")
    var bundleDetails: BundleDetail?,

    var tncSection: TncSection?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<BundleDetail>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<TncSection>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(bannerImage)
        parcel.writeString(subHeader)
        if (bundleDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            bundleDetails?.writeToParcel(parcel, flags)
        }
        if (tncSection == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tncSection?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlpBundleResponse> {
        override fun createFromParcel(parcel: Parcel): OlpBundleResponse {
            return OlpBundleResponse(parcel)
        }

        override fun newArray(size: Int): Array<OlpBundleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
