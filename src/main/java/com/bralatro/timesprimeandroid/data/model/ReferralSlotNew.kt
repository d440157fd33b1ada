/*
 * Holds referral texts and image strings, each nullable and defaulting to null, so callers can
 * build an instance from any subset of named arguments.
 */
package com.bralatro.timesprimeandroid.data.model

/**
 * Only the first four properties are var and can be reassigned; two image fields have a Dark
 * counterpart.
 */
data class ReferralSlotNew(
    var ufReferedText: String? = null,
    var successHeader: String? = null,
    var successSubHeader: String? = null,
    var referrerImage: String? = null,
    val referrerImageDark: String? = null,
    val referrerText: String? = null,
    val referrerHowItWorks: java.util.ArrayList<String>? = null,
    val ufReferrerImage: String? = null,
    val ufReferrerImageDark: String? = null,
    val ufRefereeImage: String? = null,
    val ufReferrerText: String? = null,
    val ufReferrerSubText: String? = null,
    val ufReferredText: String? = null,
    val ufRefereeText: String? = null,
    val ufRefereeSubText: String? = null,
)
