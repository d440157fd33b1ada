/*
 * Carries coupon display data that Gson fills from JSON through the SerializedName keys, and lets
 * Android pass that data between components as a Parcelable. The outer class and its three nested
 * classes each write their fields to a Parcel in a fixed order, and read them back in the same
 * order through a secondary constructor that their CREATOR companion calls. Nullable nested
 * objects and numbers are preceded by an int flag, 0 for null and 1 for present, so the reader
 * knows whether a value follows. Strings go straight in, because Parcel.writeString accepts null
 * and readString returns it.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

data class CouponDetails(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("activeCouponsLabel")
    var activeCouponsLabel: String? = null,
    @SerializedName("expiredCouponsLabel")
    var expiredCouponsLabel: String? = null,
    @SerializedName("nextCouponMessage")
    var nextCouponMessage: String? = null,
    @SerializedName("rewardRedeemedDisplayText")
    var rewardRedeemedDisplayText: String? = null,
    @SerializedName("rewardRedeemedDisplayIcon")
    var rewardRedeemedDisplayIcon: String? = null,

    @SerializedName("info")
    var info: Info? = null,

    @SerializedName("savings")
    var savings: CouponDetailsSavings? = null,

    @SerializedName("savingAmount")
    var savingAmount: Int? = null,

    @SerializedName("nextCodeCta")
    var nextCodeCta: CtaDetails? = null,

    @SerializedName("partnerCta")
    var partnerCta: CtaDetails? = null,

    @SerializedName("offerSubscriptionDetails")
    var offerSubscriptionDetails: OfferSM? = null

) : Parcelable {
    /**
     * Arguments are read in the exact order writeToParcel writes them, and each nullable object or
     * number first uses up its flag int. For example, a savingAmount of 250 is stored as the ints
     * 1 then 250; null is stored as a single 0, and nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Info(parcel),
        if (parcel.readInt() == 0) null else CouponDetailsSavings(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OfferSM(parcel),
    ) {
    }

    /**
     * Any change to field order or flags here must be made in the Parcel constructor too, or every
     * later read takes the wrong bytes. Nested objects write inline into the same parcel, so their
     * own fields continue this one stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(activeCouponsLabel)
        parcel.writeString(expiredCouponsLabel)
        parcel.writeString(nextCouponMessage)
        parcel.writeString(rewardRedeemedDisplayText)
        parcel.writeString(rewardRedeemedDisplayIcon)
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! only unwraps the var after the null check, since Kotlin cannot smart-cast a
            // mutable property.
            info!!.writeToParcel(parcel, flags)
        }
        if (savings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            savings!!.writeToParcel(parcel, flags)
        }

        if (savingAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag is needed because a plain int has no null; without it, 0 would be
            // ambiguous.
            parcel.writeInt(savingAmount!!)
        }
        if (nextCodeCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextCodeCta!!.writeToParcel(parcel, flags)
        }

        if (partnerCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerCta!!.writeToParcel(parcel, flags)
        }
        if (offerSubscriptionDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is the last value in the stream, so the constructor reads its flag last.
            offerSubscriptionDetails!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of the fields need special parcel handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field that Android looks
     * up when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CouponDetails> {
        override fun createFromParcel(parcel: Parcel): CouponDetails {
            return CouponDetails(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<CouponDetails?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Holds an icon and a message, parcelled as two strings in that order.
     */
    data class Info(
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("message")
        var message: String? = null,
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(icon)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the icon and label for the savings entry, parcelled as two strings in that order.
     */
    data class CouponDetailsSavings(
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("label")
        var label: String? = null,
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(icon)
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CouponDetailsSavings> {
            override fun createFromParcel(parcel: Parcel): CouponDetailsSavings {
                return CouponDetailsSavings(parcel)
            }

            override fun newArray(size: Int): Array<CouponDetailsSavings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key "value" is bound to dateInMillis, a nullable Long parcelled after the header
     * and label.
     */
    data class OfferSM(
        @SerializedName("header")
        var header: String? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("value")
        var dateInMillis: Long? = null,
    ) : Parcelable {

        /**
         * The Long uses the same 0/1 flag as the outer class, so a present value costs one int
         * plus one long.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(header)
            parcel.writeString(label)
            if (dateInMillis == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(dateInMillis!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OfferSM> {
            override fun createFromParcel(parcel: Parcel): OfferSM {
                return OfferSM(parcel)
            }

            override fun newArray(size: Int): Array<OfferSM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
