/*
 * Declares offer-detail callbacks: implementers must supply openPayments and getUserDetail, while
 * the three selection callbacks have empty default bodies and may be left out.
 */
package com.bralatro.timesprimeandroid.offerDetails

import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO

interface OfferDetailsActions {
    fun openPayments(promoCode: PromoCode?, screenName: String, planType: String = "", sourcePage: String)
    fun getUserDetail()
    fun onBenefitSelected(offersDTO: OffersDTO?, benefitInfo: String?) {}
    fun onArticleSelected(offersDTO: OffersDTO?) {}
    fun onEventPlannerSelected(offersDTO: OffersDTO?) {}

}
