/*
 * Holds a header, a subheader and an amount, all nullable strings, and copies them through a
 * Parcel in that order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class KeyHighlightDataModel(
    val header: String?,
    val subHeader: String?,
    val amount: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(subHeader)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        // Returning 0 marks that no file descriptors are among the written contents.
        return 0
    }

    class Creator : Parcelable.Creator<KeyHighlightDataModel> {
        override fun createFromParcel(parcel: Parcel): KeyHighlightDataModel {
            // Reads the three strings in the order writeToParcel wrote them; changing either order
            // silently swaps header, subHeader and amount.
            return KeyHighlightDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<KeyHighlightDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyHighlightDataModel> = Creator()
    }
}
