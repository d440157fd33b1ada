/*
 * Holds optional referral and apply-code widgets plus floating call-to-action models keyed by
 * string.
 */
package com.bralatro.timesprimeandroid.data.model

import java.util.HashMap

data class UserFeedReferralWidgetModel(
    var referralWidget: ReferralWidgetModel? = null,
    var applyCodeWidget: ApplyCodeWidget? = null,
    var floatingCta: HashMap<String, FloatingCtaModel>? = null
)
