/*
 * Carries a story canvas's replay flag, size and media strings, and two read-marking flags between
 * Android components by flattening them into a Parcel. writeToParcel writes the seven fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so any added
 * or reordered field must be changed in both places.
 */
package com.bralatro.timesprimeandroid.models.story

import android.os.Parcel
import android.os.Parcelable

data class CanvasDetailsData (
    var replay: Boolean? = false,
    var canvasHeight: String? = null,
    var canvasWidth: String? = null,
    var canvasVideo: String? = null,
    var canvasImage: String? = null,
    var markDismissalAsRead: Boolean? = false,
    var markExpandAsRead: Boolean? = false
) : Parcelable {

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is copied into a local so the null check smart-casts it; null writes only 0,
        // while true writes the pair 1, 1.
        val replay = this.replay
        if (replay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (replay) 1 else 0)
        }
        parcel.writeString(canvasHeight)
        parcel.writeString(canvasWidth)
        parcel.writeString(canvasVideo)
        parcel.writeString(canvasImage)
        val markDismissalAsRead = this.markDismissalAsRead
        if (markDismissalAsRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (markDismissalAsRead) 1 else 0)
        }
        val markExpandAsRead = this.markExpandAsRead
        if (markExpandAsRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (markExpandAsRead) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CanvasDetailsData> {
        override fun createFromParcel(parcel: Parcel): CanvasDetailsData {
            // Kotlin evaluates the arguments left to right, matching the write order; a presence
            // int of 0 yields null without reading a value, so the ints 1, 0 give false.
            return CanvasDetailsData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CanvasDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasDetailsData> = Creator()
    }

}
