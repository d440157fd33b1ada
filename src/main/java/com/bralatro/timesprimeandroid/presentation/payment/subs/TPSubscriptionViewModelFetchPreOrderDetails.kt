/*
 * Fetches pre-order details for the given variants and gcCode through the view model's
 * subscription plans use case.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response

internal suspend fun TPSubscriptionViewModel.fetchPreOrderDetails(
    variants: ArrayList<String>,
    gcCode: String
): ApiResult<GetPreOrderDetailsV2Response> {
    // The use case's ApiResult is returned as is, with no mapping or retry here.
    return tpSubscriptionPlansUseCase.executeGetPreOrderDetailsV2(variants, gcCode)
}
