package com.bralatro.timesprimeandroid.offerDetails

import com.bralatro.timesprimeandroid.data.model.PromoCode

interface OfferDetailsActions {
    /**
     * planType defaults to empty, so callers that omit it must name sourcePage.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String, planType: String = "", sourcePage: String)
    fun getUserDetail()

}
