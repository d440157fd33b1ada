/*
 * Card category with a label and icon, parsed by Gson and made parcelable, plus UI state for
 * selection and view kind.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditCardCategory(

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("icon")
    val icon: String? = null

) : Parcelable {

    /**
     * These are body properties, so neither is parcelled nor part of equals or copy. A category
     * read back from a parcel is unselected and NORMAL.
     */
    var isSelected = false

    var type: CategoryType = CategoryType.NORMAL

    companion object CREATOR : Parcelable.Creator<CreditCardCategory> {

        override fun createFromParcel(parcel: Parcel): CreditCardCategory {

            return CreditCardCategory(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditCardCategory?> {
            return Array(size, { null })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(icon)
    }

    /**
     * Each kind has its own integer id: NORMAL is 1 and SEARCH is 2.
     */
    enum class CategoryType(val viewTypeId: Int) {
        NORMAL(1),
        SEARCH(2),
    }
}
