/*
 * Holds a Gson-mapped key and value pair that can be passed through a Parcel, and writeToParcel
 * and createFromParcel must keep the same field order, key first and then value.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KeyValueItemModel(

    @SerializedName("key")
    var key: String?,

    @SerializedName("value")
    var value: String?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeyValueItemModel> {
        override fun createFromParcel(parcel: Parcel): KeyValueItemModel {
            // Kotlin evaluates arguments left to right, so the first string read becomes key, and
            // either one can come back null.
            return KeyValueItemModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<KeyValueItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
