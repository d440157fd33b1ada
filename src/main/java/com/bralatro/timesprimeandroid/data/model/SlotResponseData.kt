/*
 * Carries a slot response: a success flag defaulting to false, an optional message, slot metadata
 * and referral data, all nullable.
 */
package com.bralatro.timesprimeandroid.data.model

data class SlotResponseData(
        var success: Boolean? = false,
        var responseMessage: String? = null,
        var slotMetaData: SlotMetaData? = null,
         var userFeedData: UserFeedReferralWidgetModel? = null,
        var referral: ReferralModel? = null

)
