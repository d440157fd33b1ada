/*
 * Holds one coupon's code, generation and expiry fields and state, parsed from JSON keys of the
 * same names, and moves them into and out of an Android Parcel. writeToParcel and CREATOR must
 * handle the same fields in the same order, because a Parcel stores no field names.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Odp2CouponsDetails(
    @SerializedName("couponCode")
    var couponCode: String? = null,
    @SerializedName("generated")
    var generated: Boolean? = null,
    @SerializedName("generatedDate")
    var generatedDate: Long? = null,
    @SerializedName("expiryDate")
    var expiryDate: Long? = null,
    @SerializedName("expired")
    var expired: Boolean? = null,
    @SerializedName("state")
    var state: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable Boolean or Long is written as an int presence flag: 0 for null, or 1 followed
     * by the value. For example, generated = false writes 1 then 0, while generated = null writes
     * only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.couponCode)
        if (this.generated == null) out.writeInt(0) else {
            out.writeInt(1)
            this.generated?.let { out.writeInt(if (it) 1 else 0) }
        }

        if (this.generatedDate == null) out.writeInt(0) else {
            out.writeInt(1)
            this.generatedDate?.let { out.writeLong(it) }
        }

        if (this.expiryDate == null) out.writeInt(0) else {
            out.writeInt(1)
            this.expiryDate?.let { out.writeLong(it) }
        }

        if (this.expired == null) out.writeInt(0) else {
            out.writeInt(1)
            this.expired?.let { out.writeInt(if (it) 1 else 0) }
        }

        out.writeString(this.state)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Odp2CouponsDetails> {
            override fun createFromParcel(parcel: Parcel): Odp2CouponsDetails =
                parcel.run {
                    // Values are read in constructor order to match writeToParcel. Each flag read
                    // first decides whether a second read happens, so a flag of 0 gives null and
                    // reads nothing more.
                    Odp2CouponsDetails(
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString()
                    )
                }

            override fun newArray(size: Int): Array<Odp2CouponsDetails?> = arrayOfNulls(size)
        }
    }
}
