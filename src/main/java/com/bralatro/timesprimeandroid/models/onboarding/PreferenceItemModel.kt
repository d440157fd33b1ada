/*
 * Holds one selectable preference (id, name, image URL and a selection flag) mapped by Gson
 * through the serialized names. It is parceled in a fixed field order that the Creator reads back.
 * Unlike LocationItemModel, it has no type code, so its parcel layout is one int shorter.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreferenceItemModel(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("isSelected")
        var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        if (id == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PreferenceItemModel> {
        override fun createFromParcel(parcel: Parcel): PreferenceItemModel {
            // Reads mirror the writes: flag, optional id, name, imageUrl, then an int where any
            // nonzero value means selected.
            return PreferenceItemModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PreferenceItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceItemModel> = Creator()
    }
}
