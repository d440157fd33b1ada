/*
 * Holds one location entry (id, name, image URL, numeric type and selection flag) that Gson fills
 * by the serialized names and that Android can pass around as a Parcel. writeToParcel flattens the
 * fields in a fixed order and the nested Creator rebuilds them in that same order, so the two must
 * change together. The type defaults to CITY_TYPE's code, 1.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationItemModel(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("type")
        val type: Int = LocationItemType.CITY_TYPE.type,
        @SerializedName("isSelected")
        var isSelected: Boolean = false
) : Parcelable {
    /**
     * Only the Int code is stored in the model, so type 1 corresponds to CITY_TYPE and 2 to
     * OTHER_TYPE.
     */
    enum class LocationItemType(val type: Int, val label: String) {
        CITY_TYPE(1, "City"), OTHER_TYPE(2, "Other")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = this.id
        if (id == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(type)
        // createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocationItemModel> {
        override fun createFromParcel(parcel: Parcel): LocationItemModel {
            // Reads follow the write order: flag, optional id, name, imageUrl, type, isSelected;
            // for example a null id consumes only the 0 flag, so name comes from the very next
            // slot.
            return LocationItemModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LocationItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationItemModel> = Creator()
    }
}
