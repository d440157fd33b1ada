/*
 * Pairs a code detail response with a referral code, either possibly null.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.CodeDetailResponse

data class PaymentFlowModel(val codeDetailResponse: CodeDetailResponse?, val referralCode: String?)
