/*
 * Carries the user's chosen preference ids, city and address details. Gson maps these from JSON
 * through the SerializedName keys, and they pass between components as a Parcel. Each nullable
 * number or object is preceded by a 0 or 1 flag. The constructor reads flags and values in exactly
 * the order that writeToParcel writes them.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CityAndPrefDataModel(@field:SerializedName("preference") val listPreferenceIds: ArrayList<Int?>? = null,
                                @field:SerializedName("cityId") val cityId : Int? = null,
                                @field:SerializedName("cityName") val cityName : String? = null,
                                @field:SerializedName("userDetails") val userDetails : UserAddressDetails? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt().let { if (it==0) null else ArrayList<Int?>().apply { source.readInt().let { size-> repeat(size) {source.readInt().let { int -> add(if (int==0) null else source.readInt())}} } } },
            source.readInt().let { if (it==0) null else source.readInt() },
            source.readString(),
            source.readInt().let { if (it==0) null else UserAddressDetails.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (listPreferenceIds==null) dest.writeInt(0) else {dest.writeInt(1);dest.writeInt(listPreferenceIds.size);listPreferenceIds.forEach { int-> if (int==null) dest.writeInt(0) else {dest.writeInt(1);dest.writeInt(int) }} }
        if (cityId==null) dest.writeInt(0) else {dest.writeInt(1);dest.writeInt(cityId)}
        dest.writeString(cityName)
        if (userDetails==null) dest.writeInt(0) else {dest.writeInt(1);userDetails.writeToParcel(dest, flags)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityAndPrefDataModel> = object : Parcelable.Creator<CityAndPrefDataModel> {
            override fun createFromParcel(source: Parcel): CityAndPrefDataModel = CityAndPrefDataModel(source)
            override fun newArray(size: Int): Array<CityAndPrefDataModel?> = arrayOfNulls(size)
        }
    }
}
