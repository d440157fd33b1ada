/*
 * Describes an error screen with a title, a subtitle and a retry switch, read from JSON by Gson
 * and passed through a Parcel. The getters turn missing text into empty strings and a missing
 * retry value into true.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorScreenDetails(
    @SerializedName("title")
    protected var _title: String? = null,


    @SerializedName("subTitle")
    protected var _subTitle: String? = null,

    @SerializedName("retry")
    protected var _retry: Boolean? = null,

    ) : Parcelable {
    val errorTitle: String
        get() = _title ?: ""

    val errorSubTitle: String
        get() = _subTitle ?: ""

    /**
     * When JSON leaves retry out, or it is null, this reports true.
     */
    val retry: Boolean
        get() = _retry ?: true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_title)
        parcel.writeString(_subTitle)
        // The nullable Boolean is written as two ints: 0 for null, or 1 followed by 1 or 0 for the
        // value. So false writes 1,0 and reads back false, while null writes 0, reads back null,
        // and the retry getter then gives true.
        if (_retry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(_retry == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorScreenDetails> {
        override fun createFromParcel(parcel: Parcel): ErrorScreenDetails {
            return ErrorScreenDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<ErrorScreenDetails?> {
            return arrayOfNulls(size)
        }
    }
}
