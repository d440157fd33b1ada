/*
 * Holds a pre-order details response that Gson fills from JSON through the SerializedName keys,
 * with a price breakup for each variant kept in a map keyed by string. Its Parcelable code is
 * written by hand so the whole response, nested models included, can travel through a Parcel. Each
 * JSON value sits in a nullable backing field, and a public getter swaps a missing value for a
 * default such as -1, false or an empty string. In the Parcel, each nullable non-string value is
 * written as a presence int (0 or 1) followed by the value. Every CREATOR must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.bralatro.timesprimeandroid.models.subs

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import java.util.LinkedHashMap
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The order of the constructor parameters is the order CREATOR passes values read from the Parcel,
 * so changing this list means changing both writeToParcel and createFromParcel.
 */
data class GetPreOrderDetailsV2Response(
    @SerializedName("greyOut")
    protected var _greyOut: Boolean? = null,
    @SerializedName("referrer")
    protected var _referrer: String? = null,
    @SerializedName("pgType")
    protected var _pgType: String? = null,
    @SerializedName("referrerCode")
    protected var _referralCode: String? = null,
    @SerializedName("variantPriceBreakup")
    protected var _variantPriceBreakup: LinkedHashMap<String, VariantBreakupModel>? = null
) : Parcelable {

    /**
     * Price breakup for one variant, with the same nullable-field and getter design as the outer
     * response.
     */
    data class VariantBreakupModel(
        @SerializedName("subscriptionAmount")
        protected var _subscriptionAmount: Int? = null,
        @SerializedName("gcAmount")
        protected var _gcAmount: Int? = null,
        @SerializedName("pgAmount")
        protected var _pgAmount: Int? = null,
        @SerializedName("referralBalance")
        protected var _referralBalance: Int? = null,
        @SerializedName("alertMessage")
        protected var _alertMessage: String? = null,
        @SerializedName("confirmationRequired")
        protected var _confirmationRequired: Boolean? = null,
        @SerializedName("strikeOff")
        protected var _strikeOff: Boolean? = null,
        @SerializedName("tpGemsDetail")
        protected var _tpGemsDetail: GemsModel? = null,
        @SerializedName("giftCouponAlertMessage")
        protected var _giftCouponAlertMessage: String? = null,
        @SerializedName("saveText")
        protected var _saveText: String? = null,
        @SerializedName("selected")
        protected var _selected: Boolean? = false,
        @SerializedName("discountApplication")
        var discountApplicationDto: DiscountApplicationDto? = null
    ) : Parcelable {
        /**
         * -1 marks a missing amount, so a real amount of 0 can still be told apart from an absent
         * one.
         */
        val subscriptionAmount: Int
            get() = _subscriptionAmount ?: -1

        val gcAmount: Int
            get() = _gcAmount ?: -1

        val pgAmount: Int
            get() = _pgAmount ?: -1

        val referralBalance: Int
            get() = _referralBalance ?: -1

        /**
         * Gives an empty string when the message is missing, so callers never deal with null text.
         */
        val alertMessage: String
            get() = _alertMessage.orEmpty()

        val confirmationRequired: Boolean
            get() = _confirmationRequired ?: false

        val strikeOff: Boolean
            get() = _strikeOff ?: false

        val tpGemsDetail: GemsModel?
            get() = _tpGemsDetail

        val giftCouponAlertMessage: String
            get() = _giftCouponAlertMessage.orEmpty()

        val saveText: String
            get() = _saveText.orEmpty()

        /**
         * A null from JSON counts as not selected.
         */
        val isSelected: Boolean
            get() = _selected ?: false

        override fun describeContents() = 0

        /**
         * Writes the twelve constructor fields in declaration order. For example, _gcAmount = 250
         * writes 1 then 250, while a null _gcAmount writes only 0, and the reader checks that flag
         * before it reads a value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (_subscriptionAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_subscriptionAmount!!)
            }

            if (_gcAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_gcAmount!!)
            }

            if (_pgAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_pgAmount!!)
            }

            if (_referralBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_referralBalance!!)
            }

            // writeString stores null itself, so strings need no separate presence flag.
            writeString(_alertMessage)

            if (_confirmationRequired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean takes up to two ints: true is written as 1,1, false as 1,0 and null as
                // 0.
                writeInt(if (_confirmationRequired!!) 1 else 0)
            }

            if (_strikeOff == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (_strikeOff!!) 1 else 0)
            }

            // The nested GemsModel is written inline after its flag, and the reader rebuilds it
            // with parcelableCreator<GemsModel>().
            if (_tpGemsDetail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                _tpGemsDetail!!.writeToParcel(dest, flags)
            }

            writeString(_giftCouponAlertMessage)
            writeString(_saveText)

            if (_selected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (_selected!!) 1 else 0)
            }

            // Written last, so the reader must handle it last, through
            // DiscountApplicationDto.CREATOR.
            if (discountApplicationDto == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discountApplicationDto!!.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VariantBreakupModel>
                = object : Parcelable.Creator<VariantBreakupModel> {
                override fun createFromParcel(source: Parcel): VariantBreakupModel {
                    // Kotlin evaluates arguments left to right, so each inline readInt() first
                    // takes the presence flag and then, only when the flag is 1, the value. This
                    // keeps the reads in step with writeToParcel.
                    return VariantBreakupModel(
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else parcelableCreator<GemsModel>().createFromParcel(source),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else DiscountApplicationDto.CREATOR.createFromParcel(source)
                    )
                }

                // Required by Parcelable.Creator and returns an array filled with nulls.
                override fun newArray(size: Int): Array<VariantBreakupModel?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

    /**
     * Discount details shown for a variant, made of three nullable strings written and read back
     * in the same order.
     */
    data class DiscountApplicationDto(
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("applicationLabel")
        var applicationLabel: String? = null,
        @SerializedName("alertMessage")
        var alertMessage: String? = null
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(icon)
            writeString(applicationLabel)
            writeString(alertMessage)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountApplicationDto>
                    = object : Parcelable.Creator<DiscountApplicationDto> {
                override fun createFromParcel(source: Parcel): DiscountApplicationDto {
                    return DiscountApplicationDto(
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<DiscountApplicationDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A response without greyOut is treated as not greyed out.
     */
    val greyOut: Boolean
        get() = _greyOut ?: false

    val referrer: String
        get() = _referrer ?: ""

    val referralCode: String
        get() = _referralCode ?: ""

    /**
     * Converts the raw gateway string to PaymentGatewayType and passes an empty string when the
     * field is missing.
     */
    val pgType: PaymentGatewayType
        get() = PaymentGatewayType.getPaymentGatewayEnum(_pgType ?: "")

    val variantPriceBreakup: LinkedHashMap<String, VariantBreakupModel>?
        get() = _variantPriceBreakup

    /**
     * Returns null both when the map is missing and when the key is not in it.
     */
    fun getVariantBreakupModelFromMap(key: String) = variantPriceBreakup?.get(key)

    /**
     * Walks the map in insertion order and returns the key of the first variant whose isSelected
     * is true. For example, {"monthly": not selected, "yearly": selected} gives "yearly". It gives
     * null when nothing is selected or when the map is missing.
     */
    val selectedVariantKey: String?
        get() {
            variantPriceBreakup?.forEach { (key, value) ->
                if (value.isSelected) return key
            }
            return null
        }

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode and copy. It is
     * also never written to the Parcel, so a restored instance starts with false.
     */
    var shouldInitPaymentManager = false

    override fun describeContents() = 0

    /**
     * Writes greyOut (flag and value), then referrer, pgType and referralCode, then the map flag,
     * the map size and each key followed by its breakup model.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (_greyOut == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (_greyOut!!) 1 else 0)
            }

            writeString(_referrer)

            writeString(_pgType)

            writeString(_referralCode)

            if (_variantPriceBreakup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The reader needs the size to know how many key and model pairs follow.
                writeInt(_variantPriceBreakup!!.size)
                _variantPriceBreakup!!.forEach { key, value ->
                    writeString(key)
                    value.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPreOrderDetailsV2Response>
                = object : Parcelable.Creator<GetPreOrderDetailsV2Response> {
            override fun createFromParcel(source: Parcel): GetPreOrderDetailsV2Response {
                return GetPreOrderDetailsV2Response(
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else {
                        // Size is read only when the presence flag was 1. A flag of 0 restores a
                        // null map rather than an empty one.
                        val size = source.readInt()
                        val breakupMap = LinkedHashMap<String, VariantBreakupModel>(size)
                        // Entries are inserted in the order they were written, so the
                        // LinkedHashMap keeps its original order and selectedVariantKey returns
                        // the same key after unparceling. The !! holds because every key written
                        // was a non-null map key.
                        for(i in 0 until size) breakupMap[source.readString()!!] =
                            VariantBreakupModel.CREATOR.createFromParcel(source)
                        breakupMap
                    }
                )
            }

            // Required by Parcelable.Creator and returns an array filled with nulls.
            override fun newArray(size: Int): Array<GetPreOrderDetailsV2Response?> {
                return arrayOfNulls(size)
            }
        }
    }
}
