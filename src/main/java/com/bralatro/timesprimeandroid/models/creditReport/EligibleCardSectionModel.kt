/*
 * Carries one eligible-card section of a credit report, mapped from JSON by Gson. It travels
 * through a Parcel as four strings followed by an optional CtaDetails. The nullable cta is written
 * behind an int flag so the reader knows whether nested fields follow.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.data.model.CtaDetails

import com.google.gson.annotations.SerializedName

data class EligibleCardSectionModel(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("header")
    var header: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("cta")
    var cta: CtaDetails? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(header)
        parcel.writeString(content)
        parcel.writeString(icon)
        // A null cta writes only 0. A present cta writes 1 and then its own fields through
        // CtaDetails.writeToParcel.
        cta.let {
            if(it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EligibleCardSectionModel> {
        override fun createFromParcel(parcel: Parcel): EligibleCardSectionModel {
            // Fields are read in the same order they were written. A flag of 0 gives null, and any
            // other value hands the rest of the parcel to CtaDetails.CREATOR, so both layouts must
            // stay in step.
            return EligibleCardSectionModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it == 0) null else CtaDetails.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<EligibleCardSectionModel?> {
            return arrayOfNulls(size)
        }
    }


}
