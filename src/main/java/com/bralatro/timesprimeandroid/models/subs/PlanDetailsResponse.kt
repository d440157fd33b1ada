package com.bralatro.timesprimeandroid.models.subs

import com.bralatro.timesprimeandroid.models.OfferImageModel
import com.google.gson.annotations.SerializedName as c_2

data class PlanDetailsResponse(@c_2("title") protected var _title: String? = null,
                               @c_2("plans") protected var _plansMap: LinkedHashMap<String, TpSubsPlan>? = null,
                               @c_2("additionalOfferDetail") protected var _additionalOfferDetail: AdditionalOfferDetailModel? = null,
                               @c_2("promoCodeLabel") protected var _promoCodeLabel: String? = null,
                               @c_2("paymentLabel") protected var _paymentLabel: String? = null,
                               @c_2("paymentModeImages") protected var _paymentModeImages: ArrayList<String>? = null,
                               @c_2("giftCouponMessage") protected var _giftCouponMessage: String? = null,
                               @c_2("giftCouponAlertMessage") protected var _giftCouponAlertMessage: String? = null,
                               @c_2("referralRemovalMessage") protected var _referralRemovalMessage: String? = null,
                               @c_2("giftCouponApplicationLabel") protected var _giftCouponApplicationLabel: String? = null,
                               @c_2("offerPlanMapping") protected var _offerPlanMapping: ArrayList<SubsOffersModel>? = null) {

    private var firstAccess = true

    /**
     * These getters turn absent JSON values into "" so callers never see null.
     */
    fun getGiftCouponApplicationLabel() = _giftCouponApplicationLabel ?: ""

    fun getGiftCouponAlertMessage() = _giftCouponAlertMessage ?: ""

    fun getGiftCouponMessage() = _giftCouponMessage ?: ""

    fun getReferralRemovalMessage() = _referralRemovalMessage ?: ""

    fun getPromoCodeLabel() = _promoCodeLabel ?: ""

    fun getPaymentLabel() = _paymentLabel ?: ""

    fun getVariantsFromPlanMap() = plansMap?.values?.mapTo(ArrayList()) { it.variantName } ?: ArrayList()

    fun getPlanObjForKey(variantId: String) = plansMap?.get(variantId)

    fun getPaymentModeImages() = _paymentModeImages ?: arrayListOf()

    fun getTitle() = _title ?: ""

    // On first access, stores each plan's map key as its variantId.
    val plansMap: LinkedHashMap<String, TpSubsPlan>? get() {
        if(firstAccess) {
            _plansMap?.forEach {
                val tpSubsPlan = it.value
                tpSubsPlan.variantId = it.key
            }
            // The flag is cleared even when _plansMap is null, so a map assigned afterwards never
            // gets its keys stored as variantIds.
            firstAccess = false
        }
        return _plansMap
    }

    /**
     * A missing detail yields a new empty model on every call, not a shared instance.
     */
    fun getAdditionalOfferDetails() = _additionalOfferDetail ?: AdditionalOfferDetailModel()

    fun getOfferPlanMapping() = _offerPlanMapping ?: arrayListOf()

    fun getColumnHeaderList(): ArrayList<String> {
        val list = arrayListOf<String>()
        // A null map gives lastIndex 0 and one "" header; an empty map gives -1, so the range
        // 0..-1 adds nothing. Three plans give 0..2, in map insertion order.
        val lastIndex = plansMap?.values?.size?.minus(1) ?: 0
        for (it in 0..lastIndex) {
            list.add(plansMap?.values?.elementAt(it)?.label ?: "")
        }
        return list
    }

    fun getCellData(): ArrayList<ArrayList<String>> {
        val list = arrayListOf<ArrayList<String>>()
        getOfferPlanMapping().forEach {
            // Each row keeps its map's insertion order; a null entry or null map yields an empty
            // row. Rows line up by index with getRowHeaderList.
            list.add(ArrayList(it?.getOfferPlanMap()?.values ?: listOf()))
        }
        return list
    }

    /**
     * Reads _plansMap directly, so it does not stamp variantIds; returns the first
     * default-selected plan's key, or null if none is marked.
     */
    fun getSelectedVariantKey() = _plansMap?.entries?.firstOrNull { it.value.defaultSelected }?.key

    fun getRowHeaderList(): ArrayList<String> {
        val list = arrayListOf<String>()
        getOfferPlanMapping().forEach {
            // A null entry becomes "-", while a null label inside an entry becomes "".
            list.add(it?.getLabel() ?: "-")
        }
        return list
    }

    data class SubsOffersModel(@c_2("label") protected var _label: String? = null,
                               @c_2("offerPlanLabel") protected var _offerPlanLabel: LinkedHashMap<String, String>? = null) {

        fun getLabel() = _label ?: ""

        fun getOfferPlanMap() = _offerPlanLabel

    }

    data class  AdditionalOfferDetailModel(@c_2("benefitTitle") protected var _benefitTitle: String? = null,
                                           @c_2("label") protected var _label: String? = null,
                                           @c_2("benefitSubTitle") protected var _benefitSubTitle: String? = null,
                                           @c_2("offers") protected var _offers: ArrayList<OfferImageModel>? = null) {

        fun getBenefitTitle() = _benefitTitle ?: ""

        fun getLabel() = _label ?: ""

        fun getBenefitSubTitle() = _benefitSubTitle ?: ""

        fun getOffers() = _offers ?: arrayListOf()

    }

}
