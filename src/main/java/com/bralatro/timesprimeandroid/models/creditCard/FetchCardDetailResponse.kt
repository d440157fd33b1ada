/*
 * Models a credit card detail response that Gson fills from JSON by the @SerializedName keys, and
 * makes it Parcelable so Android components can pass it to each other. Each class's writeToParcel
 * writes its fields in a fixed order, and its Parcel constructor reads them back in exactly that
 * order. A nullable object or number is preceded by an int flag, 0 for null and 1 for present, and
 * a list is also preceded by its size. The outer response writes its nested MainBenefit, CreditFee
 * and MoreBenefit into the same parcel, and these in turn write FeeInfoModel and BenefitData. Each
 * CREATOR companion only forwards to the Parcel constructor.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable, so a key missing from the JSON, or a null written to the parcel,
 * simply leaves that property null.
 */
data class FetchCardDetailResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("displayTitle") val displayTitle: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("suggestion") val suggestion: CreditSuggestion? = null,
        @SerializedName("mainBenefit") val mainBenefit: MainBenefit? = null,
        @SerializedName("fee") val fee: CreditFee? = null,
        @SerializedName("moreBenefit") val moreBenefit: MoreBenefit? = null,
        @SerializedName("applyCta") val applyCta: CtaDetails? = null,
        @SerializedName("eligibilityCTALabel") val eligibilityCTALabel: String? = null,
        @SerializedName("loaderMessage") val loaderMessage: String? = null,
        @SerializedName("bottomCTAText") val bottomCTAText: String? = null,
        @SerializedName("infoUrl") val infoUrl: String? = null,
        @SerializedName("tpGemsDetail") val tpGemsDetail: GemsModel? = null,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them. For a nested object it reads the
     * int flag first, and only when the flag is not 0 does it let that type read its own fields
     * from the same parcel. For example, if suggestion is null and mainBenefit is present, the
     * parcel holds 0, then 1 followed by MainBenefit's fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else CreditSuggestion.CREATOR.createFromParcel(this) },
            parcel.run { if (readInt() == 0) null else MainBenefit.createFromParcel(this) },
            parcel.run { if (readInt() == 0) null else CreditFee.createFromParcel(this) },
            parcel.run { if (readInt() == 0) null else MoreBenefit.createFromParcel(this) },
            parcel.run { if (readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(this) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else parcelableCreator<GemsModel>().createFromParcel(this) },
    )

    /**
     * The order of writes here is the contract with the Parcel constructor; moving or dropping a
     * single write shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        parcel.writeString(image)
        // A present nested object writes its own fields straight after the 1 flag, with no length
        // prefix. The reader therefore depends on that type reading back exactly what it wrote.
        suggestion.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        mainBenefit.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        fee.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        moreBenefit.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        applyCta.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(eligibilityCTALabel)
        parcel.writeString(loaderMessage)
        parcel.writeString(bottomCTAText)
        parcel.writeString(infoUrl)
        // Written last to match the final read in the constructor, which rebuilds GemsModel
        // through parcelableCreator rather than a hand-written CREATOR.
        tpGemsDetail.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * None of these types carry file descriptors, so every describeContents returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Android finds it as the static CREATOR field. It also
     * lets the parent constructors call Type.createFromParcel directly.
     */
    companion object CREATOR : Parcelable.Creator<FetchCardDetailResponse> {
        override fun createFromParcel(parcel: Parcel): FetchCardDetailResponse {
            return FetchCardDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<FetchCardDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds a heading label and a list of BenefitData entries. A null list and an empty list are
     * kept apart in the parcel.
     */
    data class MainBenefit(
            @SerializedName("label") val label: String? = null,
            @SerializedName("data") val dataList: ArrayList<BenefitData>? = null
    ) : Parcelable {
        /**
         * The list is read as a flag, then a size, then that many BenefitData records. The range 0
         * until readInt() reads the size once, before the loop starts. A two-item list is stored
         * as 1, 2, item, item; an empty list as 1, 0; a null list as just 0.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else arrayListOf<BenefitData>().apply { for (index in 0 until readInt()) add(BenefitData.createFromParcel(parcel)) } }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            dataList.let { list ->
                if (list == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size must come before the items, because the reader uses it to know how
                    // many BenefitData records to consume.
                    parcel.writeInt(list.size)
                    list.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MainBenefit> {
            override fun createFromParcel(parcel: Parcel): MainBenefit {
                return MainBenefit(parcel)
            }

            override fun newArray(size: Int): Array<MainBenefit?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Groups a label with the joining and renewal fees, each of which is written as an optional
     * FeeInfoModel.
     */
    data class CreditFee(
            @SerializedName("label") val label: String? = null,
            @SerializedName("joining") val joining: FeeInfoModel? = null,
            @SerializedName("renewal") val renewal: FeeInfoModel? = null
    ) : Parcelable {
        /**
         * The joining and renewal fees are both read by FeeInfoModel, in that order. Swapping them
         * in writeToParcel would silently swap the two fees.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else FeeInfoModel.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else FeeInfoModel.createFromParcel(this) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            joining.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            renewal.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The label property is filled from the JSON key "header", not "label". The value is a
         * nullable Long, so it needs its own flag in the parcel.
         */
        data class FeeInfoModel(
                @SerializedName("header") val label: String? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("subTitle") val subTitle: String? = null,
                @SerializedName("value") val value: Long? = null,
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else readLong() },
            )

            /**
             * Writes three strings, then the flag, then the long only if value is present. So 500
             * becomes 1 followed by 500, and null becomes just 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(label)
                parcel.writeString(title)
                parcel.writeString(subTitle)
                value.let {
                    if (it == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        parcel.writeLong(it)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<FeeInfoModel> {
                override fun createFromParcel(parcel: Parcel): FeeInfoModel {
                    return FeeInfoModel(parcel)
                }

                override fun newArray(size: Int): Array<FeeInfoModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<CreditFee> {
            override fun createFromParcel(parcel: Parcel): CreditFee {
                return CreditFee(parcel)
            }

            override fun newArray(size: Int): Array<CreditFee?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Like MainBenefit, but it adds a limit and a renewal fee taken from CreditFee.FeeInfoModel.
     */
    data class MoreBenefit(
            @SerializedName("label") val label: String? = null,
            @SerializedName("limit") private val _limit: Int? = null,
            @SerializedName("renewal") val renewal: CreditFee.FeeInfoModel? = null,
            @SerializedName("data") val dataList: ArrayList<BenefitData>? = null
    ) : Parcelable {
        // Falls back to 3 when no limit was sent
        val limit get() = _limit ?: 3

        /**
         * Reads in this order: the label, the optional limit, the optional renewal, then the
         * optional list, which is a flag, a size and the items.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else CreditFee.FeeInfoModel.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else arrayListOf<BenefitData>().apply { for (index in 0 until readInt()) add(BenefitData.createFromParcel(parcel)) } }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            // The raw _limit is written, not the limit getter. An absent limit therefore stays
            // null after a round trip, and the getter still falls back on the other side.
            _limit.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
            renewal.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            dataList.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MoreBenefit> {
            override fun createFromParcel(parcel: Parcel): MoreBenefit {
                return MoreBenefit(parcel)
            }

            override fun newArray(size: Int): Array<MoreBenefit?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * One benefit row. JSON "limit" is mapped to maxLines.
     */
    data class BenefitData(
            @SerializedName("title") val title: String? = null,
            @SerializedName("subTitle") val subTitle: String? = null,
            @SerializedName("image") val image: String? = null,
            @SerializedName("limit") val maxLines: Int? = null,
    ) : Parcelable {
        /**
         * The last field is read as a flag and then, if the flag is not 0, an int. This matches
         * the two ints that writeToParcel produces for a present maxLines.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subTitle)
            parcel.writeString(image)
            // The inner writeInt(1) runs while the argument is being evaluated, before the outer
            // writeInt receives the value. For maxLines = 5, the parcel gets 1 and then 5. For
            // null, the block writes nothing and returns 0, so the outer call writes the single 0
            // that the constructor reads as null.
            parcel.writeInt(maxLines.let { if (it == null) 0 else {
                parcel.writeInt(1)
                it
            }})
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Forwards to the Parcel constructor. MainBenefit and MoreBenefit call it once for each
         * list item.
         */
        companion object CREATOR : Parcelable.Creator<BenefitData> {
            override fun createFromParcel(parcel: Parcel): BenefitData {
                return BenefitData(parcel)
            }

            override fun newArray(size: Int): Array<BenefitData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
