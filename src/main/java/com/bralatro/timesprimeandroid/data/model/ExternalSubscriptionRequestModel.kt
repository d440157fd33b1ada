/*
 * Carries two subscription ids and a start timestamp through an Android Parcel. All three fields
 * are non-null, so no presence markers are written.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class ExternalSubscriptionRequestModel constructor(
    var externalSubscriptionId: Int,
    var planDetailId: Int, var startDate: Long) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ExternalSubscriptionRequestModel> {
            // Reads int, int, long in exactly the order writeToParcel writes them. Swapping the
            // two ids on either side would silently exchange their values.
            override fun createFromParcel(source: Parcel): ExternalSubscriptionRequestModel = ExternalSubscriptionRequestModel(
                    source.readInt()
                ,source.readInt(),source.readLong())

            override fun newArray(size: Int): Array<ExternalSubscriptionRequestModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(externalSubscriptionId)
        writeInt(planDetailId)
        writeLong(startDate)
        Unit
    }
}
