/*
 * Two optional text fields, header and subHeader, mapped from JSON by Gson and written to a Parcel
 * as two strings in that order. Null values round-trip as null.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardCatalogDetails(
    @SerializedName("header")
    var header: String? = null,

    @SerializedName("subHeader")
    var subHeader: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardCatalogDetails> {
        /**
         * Reads the strings in argument order, header before subHeader, matching the order of
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RewardCatalogDetails {
            return RewardCatalogDetails(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RewardCatalogDetails?> {
            return arrayOfNulls(size)
        }
    }
}
