/*
 * Makes a titled pair of nullable UserSubscription lists Parcelable by hand. writeToParcel writes
 * the title, then for each list a presence flag, its size and each item; Creator.createFromParcel
 * reads them back in exactly that order. Any change to one side must be mirrored in the other, or
 * later fields will be misread.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExternalSubscription(
    var title: String?,
    var defaultSubscriptions: MutableList<UserSubscription>?,
    var userSubscriptions: MutableList<UserSubscription>?

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out)
        {
            writeString(title)
            // A null list is written as a single 0, so the reader restores null rather than an
            // empty list.
            if (defaultSubscriptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the items so the reader knows how many to read; two items
                // give 1, 2, then both items.
                writeInt(defaultSubscriptions!!.size)
                for (offer in defaultSubscriptions!!) {
                    // Each item writes its fields inline with no class header, so the reader must
                    // use the item creator directly.
                    offer.writeToParcel(this, flags)
                }
            }

            if (userSubscriptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userSubscriptions!!.size)
                for (offer in userSubscriptions!!) {
                    offer.writeToParcel(this, flags)
                }
            }
        }


    override fun describeContents() =
        0

    class Creator : Parcelable.Creator<ExternalSubscription> {
        override fun createFromParcel(parcel: Parcel): ExternalSubscription {
            return parcel.run {
                ExternalSubscription(
                    readString(),
                    if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<UserSubscription>(size).apply {
                            for (i in 0 until size) {
                                // The `!!` throws if the item creator returns null.
                                add(i, parcelableCreator<UserSubscription>().createFromParcel(this@run)!!)
                            }
                        }
                    },
                    if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<UserSubscription>(size).apply {
                            for (i in 0 until size) {
                                add(i, parcelableCreator<UserSubscription>().createFromParcel(this@run)!!)
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<ExternalSubscription>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSubscription> = Creator()
    }
}
