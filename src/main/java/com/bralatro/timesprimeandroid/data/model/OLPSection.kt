/*
 * Describes a labelled section with a logo, a type, a list of strings and an optional list of
 * question-answer items, and parcels it. The three strings and the string list are written first.
 * faqContent follows as a presence flag, a count, and then each OLPContent written in place by its
 * own writeToParcel. createFromParcel reads back in this same sequence.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class OLPSection(
        var label: String? = null, var logo: String? = null, var type: String? = null, var content: ArrayList<String>? = null,
        var faqContent: ArrayList<OLPContent>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(logo)
        parcel.writeString(type)
        // writeStringList accepts null and createStringArrayList returns null for it, so content
        // needs no separate flag.
        parcel.writeStringList(content)
        if (faqContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many OLPContent entries to read. For example, two
            // items write 1, then 2, then both string pairs.
            parcel.writeInt(faqContent!!.size)
            faqContent!!.forEach {

                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OLPSection> {
            override fun createFromParcel(parcel: Parcel): OLPSection {
                return OLPSection(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) null else {
                            val sizeFaq = parcel.readInt()
                            // The list is sized to the stored count, and a count of 0 comes back
                            // as an empty list, not null.
                            val faqList = ArrayList<OLPContent>(sizeFaq)
                            for (i in 0 until sizeFaq) {
                                faqList.add(OLPContent.CREATOR.createFromParcel(parcel))
                            }
                            faqList
                        }
                )
            }

            override fun newArray(size: Int): Array<OLPSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
