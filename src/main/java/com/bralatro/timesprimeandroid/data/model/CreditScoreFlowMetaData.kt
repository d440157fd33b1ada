/*
 * Optional logo and loading-animation strings for the credit-score flow, both null by default.
 */
package com.bralatro.timesprimeandroid.data.model

data class CreditScoreFlowMetaData(
    var companyLogo : String? = null,
    var loadingLottie: String? = null
)
