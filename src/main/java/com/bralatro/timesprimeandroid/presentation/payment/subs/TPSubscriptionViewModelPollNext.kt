package com.bralatro.timesprimeandroid.presentation.payment.subs

import com.bralatro.timesprimeandroid.data.model.OrderStatus
import logging.Logger

// Schedules the next poll with the next entry's interval, or redirects to pending once all polls are used.
internal fun TPSubscriptionViewModel.pollNext(
    count: Int,
    totalPollCount: Int,
    orderStatus: List<OrderStatus>?
) {
    // count is zero-based: with totalPollCount 3, polls 0, 1 and 2 run, then pending.
    if (count + 1 < totalPollCount) {
        // A null list or null interval schedules the next poll with no delay.
        val interval = orderStatus?.get(count + 1)?.intervalMs?.toInt()?.toLong() ?: 0L
        callPollingRequest(count + 1, interval, orderStatus)
    } else {
        Logger.debug("PAYMENT_VIEW_MODEL - Completed")
        redirectToPending()
    }
}
