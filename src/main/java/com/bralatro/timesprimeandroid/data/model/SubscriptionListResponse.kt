/*
 * Makes a subscription list response Parcelable by hand, so it can be passed between Android
 * components. writeToParcel writes the header, then a 0 or 1 null marker, then the count and each
 * subscription. The nested Creator reads these back in exactly that order, so both sides must
 * change together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SubscriptionListResponse(
        var header: String?,
        @SerializedName("externalSubscriptions")
        var userSubscriptions: List<UserSubscription>?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionListResponse> = SubscriptionListResponse.Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        // Null marker, then the size and each element
        val subscriptions = userSubscriptions
        if (subscriptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = subscriptions.size
            out.writeInt(size)
            for (subscription in subscriptions)
                subscription.writeToParcel(out, flags)
        }
    }

    class Creator() : Parcelable.Creator<SubscriptionListResponse> {
        override fun newArray(size: Int): Array<SubscriptionListResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * Example: a list of two items arrives as header, 1, 2, then two subscription records,
         * while a 0 marker yields a null list rather than an empty one.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionListResponse {
            val header = parcel.readString()
            val subscriptions: ArrayList<UserSubscription>?
            if (parcel.readInt() == 0) {
                subscriptions = null
            } else {
                val size: Int = parcel.readInt()
                subscriptions = ArrayList(size)

                for (index in 0 until size) {
                    subscriptions.add(parcelableCreator<UserSubscription>().createFromParcel(parcel))
                }
            }
            return SubscriptionListResponse(header, subscriptions)
        }
    }
}
