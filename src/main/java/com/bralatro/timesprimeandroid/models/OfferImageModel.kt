/*
 * Carries an offer image's id, name and logo, filled from JSON keys through Gson annotations, and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a pair that must stay in step field by field, so a field added to one side must be added at
 * the same position on the other.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferImageModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // a null id is written as a single 0 flag, otherwise a 1 flag followed by the value
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(name)
            writeString(logo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferImageModel> = object : Parcelable.Creator<OfferImageModel> {
            override fun createFromParcel(parcel: Parcel): OfferImageModel {
                // Reads in the order writeToParcel wrote: the presence flag (then the id if the
                // flag is nonzero), name, then logo; a flag of 0 yields a null id.
                return OfferImageModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<OfferImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
