/*
 * Models a subscription plan-details payload read by Gson, exposing nullable backing fields
 * through accessors that return empty strings, empty lists or default objects instead of null.
 * Plans arrive as an ordered map, and the plansMap getter writes each key into its plan's
 * variantId once. Offer rows pair a row label with an ordered map of cell text, which
 * columnHeaderList, rowHeaderList and cellData flatten into a table.
 */
package com.bralatro.timesprimeandroid.models.subs

import com.bralatro.timesprimeandroid.models.OfferImageModel
import com.google.gson.annotations.SerializedName

data class PlanDetailsResponse(@SerializedName("title") protected var _title: String? = null,
                               @SerializedName("plans") protected var _plansMap: LinkedHashMap<String, TpSubsPlan>? = null,
                               @SerializedName("additionalOfferDetail") protected var _additionalOfferDetail: AdditionalOfferDetailModel? = null,
                               @SerializedName("promoCodeLabel") protected var _promoCodeLabel: String? = null,
                               @SerializedName("paymentLabel") protected var _paymentLabel: String? = null,
                               @SerializedName("paymentModeImages") protected var _paymentModeImages: ArrayList<String>? = null,
                               @SerializedName("giftCouponMessage") protected var _giftCouponMessage: String? = null,
                               @SerializedName("giftCouponAlertMessage") protected var _giftCouponAlertMessage: String? = null,
                               @SerializedName("referralRemovalMessage") protected var _referralRemovalMessage: String? = null,
                               @SerializedName("giftCouponApplicationLabel") protected var _giftCouponApplicationLabel: String? = null,
                               @SerializedName("offerPlanMapping") protected var _offerPlanMapping: ArrayList<SubsOffersModel>? = null) {

    /**
     * Guards the one-time key copy in plansMap and turns false after the first read, so a map that
     * is null at that moment is never stamped later.
     */
    private var firstAccess = true

    fun getGiftCouponApplicationLabel() = _giftCouponApplicationLabel ?: ""

    fun getGiftCouponAlertMessage() = _giftCouponAlertMessage ?: ""

    fun getGiftCouponMessage() = _giftCouponMessage ?: ""

    fun getReferralRemovalMessage() = _referralRemovalMessage ?: ""

    fun getPromoCodeLabel() = _promoCodeLabel ?: ""

    fun getPaymentLabel() = _paymentLabel ?: ""

    /**
     * Goes through plansMap so variantIds are stamped, then returns variant names in the map's
     * insertion order, or an empty list when there are no plans.
     */
    fun getVariantsFromPlanMap() = plansMap?.values?.mapTo(ArrayList()) { it.variantName } ?: ArrayList()

    fun getPlanObjForKey(variantId: String) = plansMap?.get(variantId)

    fun getPaymentModeImages() = _paymentModeImages ?: arrayListOf()

    val title get() = _title ?: ""

    // On first access, stores each plan's map key as its variantId.
    val plansMap: LinkedHashMap<String, TpSubsPlan>? get() {
        if(firstAccess) {
            _plansMap?.forEach {
                val tpSubsPlan = it.value
                tpSubsPlan.variantId = it.key
            }
            firstAccess = false
        }
        return _plansMap
    }

    val additionalOfferDetails get() = _additionalOfferDetail ?: AdditionalOfferDetailModel()

    fun getOfferPlanMapping() = _offerPlanMapping ?: arrayListOf()

    val columnHeaderList: ArrayList<String> get() {
        val list = arrayListOf<String>()
        // When plansMap is null, lastIndex is 0 and the loop adds a single "" header. An empty map
        // gives 0..-1, so no headers are added. Three plans give 0..2 and three labels.
        val lastIndex = plansMap?.values?.size?.minus(1) ?: 0
        for (index in 0..lastIndex) {
            // elementAt walks the values collection from the start on each pass.
            list.add(plansMap?.values?.elementAt(index)?.label ?: "")
        }
        return list
    }

    val cellData: ArrayList<ArrayList<String>> get() {
        val list = arrayListOf<ArrayList<String>>()
        // Each offer row becomes its map values in that map's own insertion order. A row with no
        // map becomes an empty list, so row lengths need not match the column count.
        getOfferPlanMapping().forEach {
            list.add(ArrayList(it?.getOfferPlanMap()?.values ?: listOf()))
        }
        return list
    }

    /**
     * Reads _plansMap directly and returns the key of the first plan flagged defaultSelected, or
     * null if there are none.
     */
    fun getSelectedVariantKey() = _plansMap?.entries?.firstOrNull { it.value.defaultSelected }?.key

    val rowHeaderList: ArrayList<String> get() {
        val list = arrayListOf<String>()
        // Gives one label per offer row, in the same order as cellData: "-" for a null row and ""
        // for a row with no label.
        getOfferPlanMapping().forEach {
            list.add(it?.getLabel() ?: "-")
        }
        return list
    }

    data class SubsOffersModel(@SerializedName("label") protected var _label: String? = null,
                               @SerializedName("offerPlanLabel") protected var _offerPlanLabel: LinkedHashMap<String, String>? = null) {

        fun getLabel() = _label ?: ""

        fun getOfferPlanMap() = _offerPlanLabel

    }

    /**
     * A default instance is returned when the payload lacks this object, so every field reads as
     * empty.
     */
    data class  AdditionalOfferDetailModel(@SerializedName("benefitTitle") protected var _benefitTitle: String? = null,
                                           @SerializedName("label") protected var _label: String? = null,
                                           @SerializedName("benefitSubTitle") protected var _benefitSubTitle: String? = null,
                                           @SerializedName("offers") protected var _offers: ArrayList<OfferImageModel>? = null) {

        val benefitTitle get() = _benefitTitle ?: ""

        fun getLabel() = _label ?: ""

        val benefitSubTitle get() = _benefitSubTitle ?: ""

        val offers get() = _offers ?: arrayListOf()

    }

}
