/*
 * Holds one Gson-parsed filter choice: a label, long values, an operator string that is read back
 * as a FilterOperator, and a mutable selection flag. writeToParcel and the CREATOR walk the same
 * fields in the same order, so they must change together.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterOption(
    @SerializedName("label") val label: String? = null,
    @SerializedName("values") val values: ArrayList<Long>? = null,
    @SerializedName("operator") private val _operator: String? = "",
    var isSelected: Boolean = false
) : Parcelable {

    val filterOperator: FilterOperator
        get() = FilterOperator.getFilterOperator(_operator ?: "")

    enum class FilterOperator {
        EQUAL, BETWEEN, GREATER_THAN, NA;

        companion object {
            /**
             * valueOf matches enum names exactly and is case-sensitive, so an empty string,
             * "equal" or any unknown text falls to NA instead of throwing.
             */
            fun getFilterOperator(strOperator: String): FilterOperator {
                return try {
                    valueOf(strOperator)
                } catch (e: Exception) {
                    NA
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // Presence flag, then size and elements of the list
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(values.size)
            for (value in values) {
                parcel.writeLong(value)
            }
        }
        parcel.writeString(_operator)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterOption> {
            override fun createFromParcel(parcel: Parcel): FilterOption {
                val label = parcel.readString()
                val values = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readLong())
                        }
                    }
                }
                // Kotlin evaluates arguments left to right, so the operator string is read before
                // the selection int, which matches the write order.
                return FilterOption(label, values, parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FilterOption?> = arrayOfNulls(size)
        }
    }
}
