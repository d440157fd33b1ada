/*
 * Wraps a nullable list of integers taken from the JSON key "preference" and makes it Parcelable.
 * The JvmOverloads constructor lets Java callers create it with no arguments, which gives a null
 * list.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserPreferenceResponse @JvmOverloads constructor(
    @field:SerializedName("preference")
    val preferencesList: ArrayList<Int>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a presence flag, then the count, then each element. For [3, 7] the parcel
        // holds 1, 2, 3, 7, and for null just 0.
        if(preferencesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(preferencesList.size)
            for (number in preferencesList) {
                parcel.writeInt(number)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPreferenceResponse> {

        override fun createFromParcel(parcel: Parcel): UserPreferenceResponse {
            // An empty list is written as 1, 0 and comes back as an empty list, not null.
            return if(parcel.readInt() == 0) {
                UserPreferenceResponse(null)
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                for(i in 0 until size) {
                    list.add(parcel.readInt())
                }
                UserPreferenceResponse(list)
            }
        }

        override fun newArray(size: Int): Array<UserPreferenceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
