/*
 * Makes a message of title, subtitle, description and an optional call-to-action passable between
 * Android components as a Parcel; writing and reading must keep the same field order.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class UserDisplayMessage (
    var title: String?,
    var subTitle: String?,
    var description: String?,
    var cta: CtaModel? = null,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
        // presence flag followed by the cta's own fields
        val cta = this.cta
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDisplayMessage> {
        override fun createFromParcel(parcel: Parcel): UserDisplayMessage {
            // Reads fields in the order writeToParcel wrote them; a zero flag yields a null cta,
            // and any other value lets CtaModel's creator consume the bytes that follow.
            return UserDisplayMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CtaModel.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Array slots start as null, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<UserDisplayMessage?> {
            return arrayOfNulls(size)
        }
    }
}
