/*
 * Holds referral content: titles, an image, how-it-works steps, share app names, error messages
 * and share texts, each nullable and defaulting to null so any subset can be passed.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.HowItWorksDTO

/**
 * The first four fields are fixed once built; the rest are var and can be reassigned, and equality
 * and copy() cover every field.
 */
data class ReferralModel(
        val referrerTitle1: String? = null,
        val referrerTitle2: String? = null,
        val referrerImage:  String? = null,
        val referrerHowItWorks:  ArrayList<HowItWorksDTO>? = null,
        var shareApps: ArrayList<String>? = null,
        var alreadyReferredErrorMsg: String? = null,
        var cannotBeReferredErrorMsg: String? = null,
        var referralCampaign: String? = null,
        var showLoginReferral: String? = null,
        var successHeader: String? = null,
        var ufReferedText: String? = null,
        var successSubHeader: String? = null,
        var emailSubjectShareText: String? = null,
        var referralText: String? = null,
        var shareImage: String? = null,
        var fallbackReferErrorMsgdd: String? = null,
        var shareTextDefault: String? = null,
        var shareTextWithSavingsShortDurationd: String? = null,
        var shareTextWithSavingsExpiredSubscription: String? = null

)
