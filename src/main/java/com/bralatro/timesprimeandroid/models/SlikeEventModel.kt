/*
 * Holds an event URL, two optional flags and a message, and moves them through a Parcel. Each
 * nullable Boolean is encoded with a presence int, so the reader consumes one or two ints per flag
 * depending on that presence value.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable

data class SlikeEventModel(var eventURL: String?, var error: Boolean?, var isLoginRequired: Boolean?, var message: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventURL)
        // Nullable booleans are written as a presence flag followed by the value
        if (error == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt((if (error==true) 1 else 0))
        }
        if (isLoginRequired == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt((if (isLoginRequired==true) 1 else 0))
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SlikeEventModel> {
        override fun createFromParcel(parcel: Parcel): SlikeEventModel {
            // For error = false the writer emits 1 then 0; the reader sees 1, reads 0 and yields
            // false. For null only 0 is written, so the reader returns null without consuming a
            // second int.
            return SlikeEventModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SlikeEventModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlikeEventModel> = Creator()
    }

}
