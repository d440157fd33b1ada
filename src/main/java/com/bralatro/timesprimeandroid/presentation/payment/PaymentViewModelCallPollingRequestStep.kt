/*
 * Moves a payment-status poll forward one step. It either schedules the next callPollingRequest
 * or, after the last poll, redirects to pending.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import com.bralatro.timesprimeandroid.data.model.OrderStatus
import logging.Logger

fun PaymentViewModel.callPollingRequestStep(
    count: Int,
    totalPollCount: Int,
    orderStatus: List<OrderStatus>?
) {
    // With totalPollCount 3, count 1 polls again as step 2, and count 2 ends.
    val isApiInProgress = (count + 1) < totalPollCount
    if (isApiInProgress) {
        val nextPollCount = count + 1
        callPollingRequest(
            nextPollCount,
            orderStatus?.get(nextPollCount)?.intervalMs?.toLong() ?: 0,
            orderStatus
        )
    } else {
        Logger.debug("PAYMENT_VIEW_MODEL - Completed")
        redirectToPending()
    }
}
