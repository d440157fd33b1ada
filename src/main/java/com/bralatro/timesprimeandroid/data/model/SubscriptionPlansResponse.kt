/*
 * Carries a subscription's labels, colours, logo and list of plan details, and turns them into an
 * Android Parcel and back. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so any change to one must be mirrored in the
 * other. The companion CREATOR is what the Parcelable machinery calls to rebuild single instances
 * and arrays.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubscriptionPlansResponse(
    var id: Int?,
    var title: String?,
    var subTitle: String?,
    var logo: String?,
    var bgColor: String?,
    var planBgColor: String?,
    var deleteLabel: String?,
    var billedCycleLabel: String?,
    var lastBillingLabel: String?,
    var nextBillingLabel: String?,
    var deleteDisclaimer: String?,
    var planDetails: List<SubscriptionPlanDetails>,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so a mismatch would shift every later field
     * onto the wrong property.
     */
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null id; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            // The count written before the entries sizes the list, and each entry is rebuilt by
            // SubscriptionPlanDetails' own creator. For example, a count of 2 reads two
            // consecutive entries, and a count of 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<SubscriptionPlanDetails>(size)
            var i = 0
            while (i != size) {
                list.add(parcelableCreator<SubscriptionPlanDetails>().createFromParcel(parcel))
                i++
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the smart cast to Int work on the mutable property.
        val id = id
        // A 0/1 flag precedes the value so that null can be told apart from any Int. For example,
        // id 5 writes 1 and then 5, while null writes only 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(logo)
        parcel.writeString(bgColor)
        parcel.writeString(planBgColor)
        parcel.writeString(deleteLabel)
        parcel.writeString(billedCycleLabel)
        parcel.writeString(lastBillingLabel)
        parcel.writeString(nextBillingLabel)
        parcel.writeString(deleteDisclaimer)
        // The size goes first so the reader knows how many entries follow.
        parcel.writeInt(planDetails.size)
        for (details in planDetails) {
            details.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, which this named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPlansResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlansResponse {
            return SubscriptionPlansResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPlansResponse?> {
            return arrayOfNulls(size)
        }
    }
}
