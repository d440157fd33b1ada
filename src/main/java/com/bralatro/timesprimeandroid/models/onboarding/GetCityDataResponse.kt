/*
 * Holds the city-selection payload that Gson fills from JSON keys, and flattens it into a Parcel
 * so it can travel between Android components. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them. The nested location data and each city item read and write
 * their own fields inline in that same stream. Changing the order or encoding on one side without
 * the other shifts every later read.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetCityDataResponse(
    @SerializedName("title")
        val title: String? = null,
    @SerializedName("subTitle")
        val subTitle: String? = null,
    @SerializedName("enable")
        val enable: Boolean? = null,
    @SerializedName("ctaLabel")
        val ctaLabel: String? = null,
    @SerializedName("location")
        val locationCityData: LocationCityData? = null,
    @SerializedName("city")
        val cities: ArrayList<LocationItemModel>? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else LocationCityData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Reached only when the flag is 1. The written size drives the loop, so an empty list
            // (written as 1, 0) comes back empty rather than null.
            val size = parcel.readInt()
            val list = ArrayList<LocationItemModel>(size)
            for (i in 0 until size) {
                list.add(LocationItemModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // Example: enable = false writes 1 then 0, which the constructor reads as present and
        // false; null writes a single 0.
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable) 1 else 0)
        }
        parcel.writeString(ctaLabel)
        if (locationCityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationCityData.writeToParcel(parcel, flags)
        }
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cities.size)
            for (model in cities) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when recreating it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetCityDataResponse> {
        override fun createFromParcel(parcel: Parcel): GetCityDataResponse {
            return GetCityDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetCityDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
