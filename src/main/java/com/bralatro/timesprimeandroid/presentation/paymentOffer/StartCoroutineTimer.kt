/*
 * Waits delayMillis, then either runs action maxRuns times, repeatMillis apart, and calls
 * onFinish, or runs it once without onFinish when repeatMillis is not positive.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import kotlinx.coroutines.delay
import logging.Logger

suspend fun startCoroutineTimer(
    delayMillis: Long,
    repeatMillis: Long,
    action: suspend () -> Unit,
    maxRuns: Long,
    onFinish: suspend () -> Unit
) {

    delay(delayMillis)
    // For example, with maxRuns 3 and repeatMillis 1000, action runs at 0, 1000 and 2000 ms after
    // the first delay; a maxRuns below 2 still runs it once.
    if (repeatMillis > 0) {

            Logger.debug("PAYMENT_VIEW_MODEL - action 1")
            action()
            var counter = 0
            // The first run above counts, so action runs maxRuns times in total
            while (++counter < maxRuns) {
                delay(repeatMillis)
                Logger.debug("PAYMENT_VIEW_MODEL - action 1")
                action()
            }
            onFinish()

    } else {

        Logger.debug("PAYMENT_VIEW_MODEL - action 2")
        action()

    }

}
