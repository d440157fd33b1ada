/*
 * Pairs an optional UserCtaModel with an optional GemsModel and lets Android send them through a
 * Parcel. Each field is written as an int flag, 0 for null or 1 followed by that object's own
 * data. The Parcel constructor reads the same flags in the same order, so the write and read sides
 * must change together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PaymentOfferCtaForUserResponse(
        var cta: UserCtaModel? = null,
        @SerializedName("tpGemsDetail") var tpGemsDetail: GemsModel?,
) : Parcelable {
    /**
     * Reads cta first and then tpGemsDetail; a flag of 0 gives null and reads nothing more for
     * that field.
     */
    constructor(`in`: Parcel) : this(
            if (`in`.readInt() == 0) null else parcelableCreator<UserCtaModel>().createFromParcel(`in`),
            if (`in`.readInt() == 0) null else parcelableCreator<GemsModel>().createFromParcel(`in`),
    ) {
    }

    override fun writeToParcel(
            dest: Parcel,
            flags: Int,
    ) {
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta!!.writeToParcel(dest, flags)
        }
        if (tpGemsDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tpGemsDetail!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOfferCtaForUserResponse> =
                object : Parcelable.Creator<PaymentOfferCtaForUserResponse> {
                    override fun createFromParcel(`in`: Parcel): PaymentOfferCtaForUserResponse {
                        return PaymentOfferCtaForUserResponse(`in`)
                    }

                    override fun newArray(size: Int): Array<PaymentOfferCtaForUserResponse?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
