/*
 * Moves polling one step: schedules the next callPollingRequest with that step's interval, or
 * calls redirectToPending once no polls remain.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import com.bralatro.timesprimeandroid.data.model.OrderStatus
import logging.Logger

suspend fun PaymentOfferViewModel.callPollingRequestNext(
    count: Int,
    totalPollCount: Int,
    orderStatus: List<OrderStatus>?
) {

    // For example, with totalPollCount 3, count 1 schedules poll 2 and count 2 ends polling.
    if (count+1 < totalPollCount) {

        val nextCallNum = count+1
        var time: Long = 0

        if (orderStatus != null) {
            // A null list or a missing interval gives a zero wait.
            time = orderStatus[count+1]?.intervalMs?.toLong() ?: 0
        }

        callPollingRequest(
            nextCallNum,
            time,
            orderStatus
        )
    } else {
        Logger.debug("PAYMENT_VIEW_MODEL - Completed")
        redirectToPending()
    }

}
