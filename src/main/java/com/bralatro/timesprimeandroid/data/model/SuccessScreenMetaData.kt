/*
 * Holds two optional texts, each defaulting to null when omitted.
 */
package com.bralatro.timesprimeandroid.data.model

data class SuccessScreenMetaData(
    var freeTrialText: String? = null,
    var futureSubscriptionText: String? = null,
)
