/*
 * Carries the preference-picker payload that Gson deserializes, and makes it Parcelable so it can
 * be passed in a Bundle or Intent. writeToParcel and the Parcel constructor mirror each other
 * field by field, and each preference item writes and reads its own fields inline in the same
 * stream. The three labels come after the list on both sides. A new field must sit at the same
 * position in both methods, or every read after it gets the wrong data.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetPreferencesDataResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("enable")
    val enable: Boolean? = null,
    @SerializedName("minPreference")
    val minPreference: Int = 3,
    @SerializedName("preference")
    val preferencesList: ArrayList<PreferenceItemModel>? = null,
    @SerializedName("ctaLabel")
    val ctaLabel:String?=null,
    @SerializedName("selectCtaLabel")
    val selectCtaLabel:String?=null,
    @SerializedName("deselectCtaLabel")
    val deselectCtaLabel:String?=null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Example: two preferences are written as 1, 2 and then each item's fields. The
            // constructor reads the 1, takes 2 as the loop count and rebuilds the items in their
            // original order.
            val size = parcel.readInt()
            val list = ArrayList<PreferenceItemModel>(size)
            for (i in 0 until size) {
                list.add(PreferenceItemModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(header)
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable) 1 else 0)
        }
        // Non-null, so it is written as a bare int with no presence flag, which the constructor's
        // plain readInt at the matching position relies on.
        parcel.writeInt(minPreference)
        if (preferencesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(preferencesList.size)
            for (model in preferencesList) {
                model.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null and readString returns it, so these nullable labels need no
        // presence flag, unlike the Boolean and the list.
        parcel.writeString(ctaLabel)
        parcel.writeString(selectCtaLabel)
        parcel.writeString(deselectCtaLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetPreferencesDataResponse> {
        override fun createFromParcel(parcel: Parcel): GetPreferencesDataResponse {
            return GetPreferencesDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetPreferencesDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
