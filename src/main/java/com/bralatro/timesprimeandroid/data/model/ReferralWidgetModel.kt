/*
 * Carries one image string and three title texts, all read-only and null unless given.
 */
package com.bralatro.timesprimeandroid.data.model

data class ReferralWidgetModel(
    val ufReferrerImage: String? = null,
    val ufReferrerTitle: String? = null,
    val ufReferrerSubTitle1: String? = null,
    val ufReferrerSubTitle2: String? = null,
)
