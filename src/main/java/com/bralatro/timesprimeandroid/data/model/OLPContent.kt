/*
 * Holds one question-and-answer pair and parcels it as two strings, question first.
 * createFromParcel reads them back in that same order, and a null in either one comes back as
 * null.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class OLPContent(var question: String? = null, var answer: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OLPContent> {
            override fun createFromParcel(parcel: Parcel): OLPContent {
                // These are positional arguments: the first read fills question and the second
                // fills answer.
                return OLPContent(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<OLPContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
