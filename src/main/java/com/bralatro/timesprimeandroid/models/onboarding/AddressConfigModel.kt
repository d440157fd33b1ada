/*
 * Moves the address page settings, the success page settings and a list of states between Android
 * components through a Parcel. Each nullable field is written after an int flag, where 0 means
 * null and 1 means present. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, so the two must always change together.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class AddressConfigModel(val addressPageConfig: AddressPageConfig? = null,
                              val successPageConfig: SuccessPageConfig? = null,
                              val state: ArrayList<LocationItemModel>? = null) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt().let { if (it == 0) null else AddressPageConfig.CREATOR.createFromParcel(source) },
            source.readInt().let { if (it == 0) null else SuccessPageConfig.CREATOR.createFromParcel(source) },
            source.readInt().let { if (it == 0) null else ArrayList<LocationItemModel>().apply { source.readInt().let {size->repeat(size) { add(LocationItemModel.CREATOR.createFromParcel(source) )} } } }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (addressPageConfig == null) dest.writeInt(0) else {dest.writeInt(1);addressPageConfig.writeToParcel(dest, flags)}
        if (successPageConfig == null) dest.writeInt(0) else {dest.writeInt(1);successPageConfig.writeToParcel(dest, flags)}
        // The size is written before the items because the reader needs it to know how many
        // LocationItemModel entries to rebuild.
        if (state == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(state.size); state.forEach {it.writeToParcel(dest, flags)} }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressConfigModel> = object : Parcelable.Creator<AddressConfigModel> {
            override fun createFromParcel(source: Parcel): AddressConfigModel = AddressConfigModel(source)
            override fun newArray(size: Int): Array<AddressConfigModel?> = arrayOfNulls(size)
        }
    }
}
