/*
 * Carries a title, an optional list of bundled subscriptions, a main subscription and a
 * call-to-action, filled from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together. Nested values are written through their own
 * writeToParcel and rebuilt with their creators, so no class names go into the parcel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class InternalSubscription(
    var title: String?,
    @SerializedName("bundledSubscription")
    var bundledSubscriptions: List<UserSubscription>?,
    var subscription: UserSubscription?,
    var cta: CtaDetails?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Nullable values are preceded by a flag: 0 for null, 1 for a present value
        val list = bundledSubscriptions
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, and it reads back as an empty list, not as
            // null.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        val userSubscription = subscription
        if (userSubscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userSubscription.writeToParcel(parcel, flags)
        }
        val ctaDetails = cta
        if (ctaDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ctaDetails.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<InternalSubscription> {
        override fun createFromParcel(parcel: Parcel): InternalSubscription {
            val title = parcel.readString()
            val list: ArrayList<UserSubscription>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // Reads exactly the written count; a size of 2 means two UserSubscription creator
                // calls, one after another.
                while (i != size) {
                    list.add(parcelableCreator<UserSubscription>().createFromParcel(parcel))
                    i++
                }
            }
            val subscription =
                if (parcel.readInt() == 0) null else parcelableCreator<UserSubscription>().createFromParcel(parcel)
            val cta = if (parcel.readInt() != 0) CtaDetails.CREATOR.createFromParcel(parcel) else null
            return InternalSubscription(title, list, subscription, cta)
        }

        override fun newArray(size: Int): Array<InternalSubscription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InternalSubscription> = Creator()
    }
}
