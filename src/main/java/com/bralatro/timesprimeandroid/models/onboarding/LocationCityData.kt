/*
 * Holds the prime and other city lists that Gson maps from the location JSON object, and writes
 * both into a Parcel where GetCityDataResponse embeds it inline. Each list goes out as a presence
 * flag, then its size, then each item's own fields. The constructor reads the two lists back in
 * that order, prime first.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationCityData(
    @SerializedName("primeCities")
    var primeCitiesList: ArrayList<LocationItemModel>? = null,
    @SerializedName("otherCities")
    val otherCitiesList: ArrayList<LocationItemModel>? = null,

) : Parcelable {
    // Each list is preceded by a presence flag (0 = null, 1 = present) and its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // This first block restores the prime list. Both lists hold the same item type, so
            // swapping the two blocks would silently exchange the lists instead of failing.
            val size = parcel.readInt()
            val list = ArrayList<LocationItemModel>(size)
            for (i in 0 until size) {
                list.add(LocationItemModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<LocationItemModel>(size)
            for (i in 0 until size) {
                list.add(LocationItemModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local val because primeCitiesList is a var, which Kotlin cannot smart-cast
        // to non-null inside the else branch; otherCitiesList is a val and needs no copy.
        val primeCities = primeCitiesList
        if (primeCities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(primeCities.size)
            for (model in primeCities) {
                model.writeToParcel(parcel, flags)
            }
        }
        // A null list writes just 0, while an empty one writes 1 then 0, so the reader can tell
        // the two apart.
        if (otherCitiesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherCitiesList.size)
            for (model in otherCitiesList) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationCityData> {
        override fun createFromParcel(parcel: Parcel): LocationCityData {
            return LocationCityData(parcel)
        }

        override fun newArray(size: Int): Array<LocationCityData?> {
            return arrayOfNulls(size)
        }
    }
}
