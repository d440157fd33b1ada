/*
 * Moves an order-status poll forward one step. While polls remain, it schedules the next one using
 * that entry's interval; otherwise it logs completion and redirects to the pending state.
 */
package com.bralatro.timesprimeandroid.offerDetails

import com.bralatro.timesprimeandroid.data.model.OrderStatus
import logging.Logger

suspend fun OfferDetailLiteViewModel.pollNextStatus(
    count: Int,
    totalPollCount: Int,
    orderStatus: List<OrderStatus?>?,
) {
    if (count + 1 < totalPollCount) {
        val nextPollCount = count + 1
        // Example: count 0 with 3 polls in total uses entry 1's intervalMs. A null list, entry or
        // interval gives a delay of 0.
        val nextTime = orderStatus?.let { it[nextPollCount]?.intervalMs?.toLong() } ?: 0L
        callPollingRequest(nextPollCount, nextTime, orderStatus)
    } else {
        Logger.debug("PAYMENT_VIEW_MODEL - Completed")
        redirectToPending()
    }
}
