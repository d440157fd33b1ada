/*
 * Holds referral texts, error messages, share texts and flags as one mutable value; every property
 * has a default, so it can be built with no arguments and filled in field by field.
 */
package com.bralatro.timesprimeandroid.data.model

import java.util.ArrayList

data class ReferralMetaData (
    var infoReferrerHowItWorks: ArrayList<String>? = null,
    var cannotBeReferredErrorMsg: String? = null,
    var alreadyReferredErrorMsg: String? = null,
    var fallbackReferErrorMsg: String? = null,
    var loginReferralText: String? = null,
    var showLoginReferral: Boolean? = null,
    var promoText: String? = null,
    var v3: ReferralSlotNew? = null,
    var referralCampaign: Boolean = false,
    var shareImage: String? = null,
    var shareTextDefault: String? = null,
    var shareTextWithSavings: String? = null,
    var shareTextWithSavingsShortDuration: String? = null,
    var shareTextWithSavingsExpiredSubscription: String? = null
)
