/*
 * Carries an offer screen's texts, scroll timing, offer image list and call-to-action details, and
 * flattens them into an Android Parcel and back. writeToParcel and the Parcel constructor must
 * agree field by field: eight strings come first, then the nullable Long, the list and the
 * CtaDetails, each behind an int presence flag. CREATOR is the entry point the platform calls to
 * rebuild an instance, and it hands the work to the Parcel constructor.
 */
package com.bralatro.timesprimeandroid.models.melvoNia

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.models.OfferImageModel
import com.google.gson.annotations.SerializedName

/**
 * Offer payload filled from JSON by the SerializedName keys. It is Parcelable so it can be stored
 * in a Parcel and rebuilt from it.
 */
data class MelvoNiaResponseModel(
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("subTitle")
    val subTitle: String? = null,
    @field:SerializedName("offerLogo")
    val offerLogo: String? = null,
    @field:SerializedName("offerTitle")
    val offerTitle: String? = null,
    @field:SerializedName("offerSubTitle")
    val offerSubTitle: String? = null,
    @field:SerializedName("savings")
    val savings: String? = null,
    @field:SerializedName("heading")
    val heading: String? = null,
    @field:SerializedName("subHeading")
    val subHeading: String? = null,
    @field:SerializedName("autoScrollDurationInMs")
    val autoScrollDurationInMs: Long? = null,
    @field:SerializedName("offerDetails")
    val offerDetailList: ArrayList<OfferImageModel>? = null,
    @field:SerializedName("ctaDetails")
    val ctaDetails: CtaDetails? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them, so reordering either side shifts
     * every later read onto the wrong data. A presence flag of 0 gives null without reading a
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else arrayListOf<OfferImageModel>().apply {
            // The count comes after the presence flag, so an empty list goes through as flag 1 and
            // size 0 and comes back as an empty list rather than null.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(OfferImageModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(offerLogo)
        parcel.writeString(offerTitle)
        parcel.writeString(offerSubTitle)
        parcel.writeString(savings)
        parcel.writeString(heading)
        parcel.writeString(subHeading)
        // Writes a flag and then the value: null writes only 0, while 5000 writes 1 followed by
        // the long 5000.
        if (autoScrollDurationInMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(autoScrollDurationInMs)
        }
        if (offerDetailList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offerDetailList.size)
            // Each element writes itself in place, so OfferImageModel.CREATOR must read back
            // exactly what its writeToParcel writes, or the CtaDetails read that follows goes out
            // of step.
            offerDetailList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (ctaDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ctaDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MelvoNiaResponseModel> {
        override fun createFromParcel(parcel: Parcel): MelvoNiaResponseModel {
            return MelvoNiaResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<MelvoNiaResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
