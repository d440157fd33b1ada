/*
 * Holds an offer widget's label, background image and tabs (mapped by Gson to the JSON key "tab")
 * and moves them through a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order, or every later read lands on the wrong values.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class YourOfferWidgetModel(var label: String?,
                                var bgImage: String?,
                                @field:SerializedName("tab")
                                var tabList: ArrayList<YourOfferTabModel>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(bgImage)
        // A null list writes only 0, while an empty list writes 1 then a size of 0, so the reader
        // can tell the two apart.
        if (tabList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabList!!.size)
            for (yourOfferTabModel in tabList!!) {
                yourOfferTabModel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YourOfferWidgetModel> = Creator()
    }

    class Creator : Parcelable.Creator<YourOfferWidgetModel> {
        override fun createFromParcel(parcel: Parcel): YourOfferWidgetModel {
            var label: String? = parcel.readString()
            var bgImage: String? = parcel.readString()
            var tabList: ArrayList<YourOfferTabModel>?
            if (parcel.readInt() == 0) {
                tabList = null
            } else {
                val size = parcel.readInt()
                tabList = ArrayList(size)
                for (i in 0 until size) {
                    // Each tab is rebuilt with YourOfferTabModel's own creator. The writer puts
                    // tabs back to back with no per-item null marker, so exactly size records are
                    // read.
                    tabList.add(parcelableCreator<YourOfferTabModel>().createFromParcel(parcel))
                }
            }

            return YourOfferWidgetModel(label,
                    bgImage,
                    tabList
            )
        }

        override fun newArray(size: Int): Array<YourOfferWidgetModel?> {
            return arrayOfNulls(size)
        }
    }
}
