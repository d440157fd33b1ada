/*
 * Carries a gems count, display strings, a timer in seconds and a CtaDetails as one Parcelable
 * value, so it can pass through an Intent or Bundle.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, and only primaryImage is read-only.
 */
@Parcelize
data class GemsModel(
    var text: String? = null,
    var gems: Int? = null,
    var infoDetail: String? = null,
    var icon: String? = null,
    var popUpTitle: String? = null,
    var popUpSubtitle: String? = null,
    var popUpCollectMessage: String? = null,
    var successScreenSubtitle: String? = null,
    var successScreenCollectMessage: String? = null,
    var footerImage: String? = null,
    var backgroundImage: String? = null,
    var lottie: String? = null,
    val primaryImage: String? = null,
    var timerInSeconds: Long? = null,
    var ctaDetail: CtaDetails? = null
) : Parcelable
