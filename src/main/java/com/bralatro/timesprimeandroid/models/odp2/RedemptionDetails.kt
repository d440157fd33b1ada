/*
 * Holds a redemption summary parsed from JSON through the Gson key names (counts, a next-available
 * time, active and expired coupon lists and a generate flag) and moves it through an Android
 * Parcel and back. writeToParcel puts each nullable field down as a presence int, 0 for null or 1
 * followed by the value. The nested Creator reads the same fields in the same order, so the two
 * methods must always change together. Each coupon list is written as a size followed by every
 * coupon's own parcel form, and the coupon class uses the same presence scheme except for its two
 * strings.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, and the parcel format keeps that
 * null-versus-value difference for each one rather than collapsing null to zero or false.
 */
data class RedemptionDetails(

    @field:SerializedName("availed")
    var availed: Int? = null,

    @field:SerializedName("maxRedemption")
    var maxRedemption: Int? = null,

    @field:SerializedName("left")
    var left: Int? = null,

    @field:SerializedName("nextAvailableOn")
    var nextAvailableOn: Long? = null,

    @field:SerializedName("activeCoupons")
    var activeCoupons: ArrayList<Odp2CouponsDetails>? = null,

    @field:SerializedName("expiredCoupons")
    var expiredCoupons: ArrayList<Odp2CouponsDetails>? = null,

    @field:SerializedName("generateNext")
    var generateNext: Boolean? = null

) : Parcelable {

    /**
     * With availed = 3 and maxRedemption = null, the parcel gets the ints 1, 3, 0 before left is
     * written; a reader that skipped a flag would misread every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        if (availed == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(availed!!)
        }

        if (maxRedemption == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(maxRedemption!!)
        }

        if (left == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(left!!)
        }

        if (nextAvailableOn == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeLong(nextAvailableOn!!)
        }

        if (activeCoupons == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            // The count goes before the elements so createFromParcel knows how many coupon records
            // to read; an empty list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(activeCoupons!!.size)
            for (i in activeCoupons!!)
            {
                i.writeToParcel(parcel, flags)
            }
        }

        if (expiredCoupons == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(expiredCoupons!!.size)
            for (i in expiredCoupons!!)
            {
                i.writeToParcel(parcel, flags)
            }
        }

        if (generateNext == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            // A present Boolean costs two ints: true gives 1, 1 and false gives 1, 0, while null
            // gives only 0.
            parcel.writeInt(if (generateNext!!) 1 else 0)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Rebuilds a RedemptionDetails by consuming the parcel in exactly the order writeToParcel
     * produced it.
     */
    class Creator : Parcelable.Creator<RedemptionDetails>
    {
        override fun createFromParcel(parcel: Parcel): RedemptionDetails
        {
            var i: Int
            var activeCouponsSize: Int
            var expiredCouponsSize: Int
            // Kotlin evaluates named arguments in the order they are written here, which matches
            // the write order; each readInt() == 0 test consumes the flag and reads a value only
            // when the flag is nonzero.
            return RedemptionDetails(
                availed = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxRedemption = if (parcel.readInt() == 0) null else parcel.readInt(),
                left = if (parcel.readInt() == 0) null else parcel.readInt(),
                nextAvailableOn = if (parcel.readInt() == 0) null else parcel.readLong(),
                activeCoupons = if (parcel.readInt() == 0) null else {
                    activeCouponsSize = parcel.readInt()
                    ArrayList<Odp2CouponsDetails>(activeCouponsSize).apply {
                        i = 0
                        // The loop reads exactly the stored count of coupons, and this works only
                        // because each coupon read consumes precisely what its writeToParcel
                        // wrote; i is shared with the expired list and reset to 0 before each
                        // loop.
                        while (i != activeCouponsSize) {
                            add(Odp2CouponsDetails.CREATOR.createFromParcel(parcel))
                            ++i }
                    }
                },
                expiredCoupons = if (parcel.readInt() == 0) null else {
                    expiredCouponsSize = parcel.readInt()
                    ArrayList<Odp2CouponsDetails>(expiredCouponsSize).apply {
                        i = 0
                        while (i != expiredCouponsSize) {
                            add(Odp2CouponsDetails.CREATOR.createFromParcel(parcel))
                            ++i }
                    }
                },
                generateNext = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that unpack arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<RedemptionDetails?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks it up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<RedemptionDetails> = Creator()
    }

    /**
     * One coupon entry in either list, sent through the parcel inside its parent's list section.
     */
    data class Odp2CouponsDetails(

        @field:SerializedName("couponCode")
        var couponCode: String? = null,

        @field:SerializedName("generated")
        var generated: Boolean? = null,

        @field:SerializedName("generatedDate")
        var generatedDate: Long? = null,

        @field:SerializedName("expiryDate")
        var expiryDate: Long? = null,

        @field:SerializedName("expired")
        var expired: Boolean? = null,

        @field:SerializedName("state")
        var state: String? = null

    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int)
        {
            // writeString can carry null itself, so couponCode and state get no presence flag,
            // unlike the Boolean and Long fields.
            parcel.writeString(couponCode)

            if (generated == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeInt(if (generated!!) 1 else 0)
            }

            if (generatedDate == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeLong(generatedDate!!)
            }

            if (expiryDate == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeLong(expiryDate!!)
            }

            if (expired == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeInt(if (expired!!) 1 else 0)
            }

            parcel.writeString(state)
        }

        override fun describeContents(): Int
        {
            return 0
        }

        class Creator : Parcelable.Creator<Odp2CouponsDetails>
        {
            override fun createFromParcel(parcel: Parcel): Odp2CouponsDetails
            {
                // The reads follow the write order: string, flagged Boolean, two flagged Longs,
                // flagged Boolean, string.
                return Odp2CouponsDetails(
                    couponCode = parcel.readString(),
                    generated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    generatedDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                    expiryDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                    expired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    state = parcel.readString()
                )
            }

            /**
             * Same null-filled array contract as the outer Creator's newArray.
             */
            override fun newArray(size: Int): Array<Odp2CouponsDetails?>
            {
                return arrayOfNulls(size)
            }
        }

        companion object
        {
            // Also read directly by the outer createFromParcel to rebuild each coupon in the list
            // loops.
            @JvmField
            val CREATOR: Parcelable.Creator<Odp2CouponsDetails> = Creator()
        }
    }
}
