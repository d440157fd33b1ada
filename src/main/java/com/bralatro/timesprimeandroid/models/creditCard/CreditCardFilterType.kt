/*
 * Models one credit-card filter group read from JSON: a label, its options, a raw type string
 * turned into a FilterType on demand, and a selection flag. The getters tolerate null fields, and
 * Parcelable support writes and reads every field in one fixed order.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditCardFilterType(
    @SerializedName("text") val text: String? = null,
    @SerializedName("options") private val _options: ArrayList<FilterOption>? = null,
    @SerializedName("type") private val _type: String? = null,
    var isTypeSelected: Boolean = false
): Parcelable{
    fun getType(): FilterType {
        // A null type becomes the empty string, which valueOf rejects, so null, unknown or
        // differently cased strings such as "bank_name" all yield NA.
        return FilterType.getFilterType(_type?:"")
    }

    fun isOptionSelected(): Boolean {
        return getOptionList().firstOrNull { it.isSelected } != null
    }

    fun getOptionList(): ArrayList<FilterOption> {
        // When options are absent, each call returns a fresh empty list, so items added to it are
        // not kept.
        return _options?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // presence flag, then the size and each option
        if(_options == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(_options.size)
            for (option in _options) {
                option.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(_type)
        parcel.writeInt(if (isTypeSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class FilterType {
        BANK_NAME,
        CARD_CATEGORIES,
        CARD_FEES,
        NA;
        companion object {
            fun getFilterType(strType: String): FilterType {
                return try {
                    valueOf(strType)
                } catch (e: Exception) {
                    NA
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditCardFilterType> {
        override fun createFromParcel(parcel: Parcel): CreditCardFilterType {
            val text = parcel.readString()
            // Reads mirror writeToParcel: a 0 flag means the options were null; otherwise the size
            // is read, then that many options.
            val options = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<FilterOption>(size)
                for (i in 0 until size) {
                    list.add(FilterOption.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Type and selection are read inside the argument list after the options, which keeps
            // them in the written order.
            return CreditCardFilterType(
                text,
                options,
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CreditCardFilterType?> {
            return arrayOfNulls(size)
        }
    }
}
