package com.bralatro.timesprimeandroid.presentation.payment.subs

import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse

// Plan details request, run in parallel with the pre-order details request.
internal suspend fun TPSubscriptionViewModel.fetchPlanDetails(): ApiResult<PlanDetailsResponse> =
    tpSubscriptionPlansUseCase.executeGetPlanDetails()
