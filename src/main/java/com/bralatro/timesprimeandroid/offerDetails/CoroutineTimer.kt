/*
 * Waits delayMillis. If repeatMillis is positive, it runs action maxRuns times, spaced
 * repeatMillis apart, and then calls onFinish. Otherwise it runs action once and never calls
 * onFinish.
 */
package com.bralatro.timesprimeandroid.offerDetails

import kotlinx.coroutines.delay
import logging.Logger

suspend fun runCoroutineTimer(
    delayMillis: Long,
    repeatMillis: Long,
    action: suspend () -> Unit,
    maxRuns: Long,
    onFinish: suspend () -> Unit
) {
    delay(delayMillis)
    if (repeatMillis > 0) {
        var counter = 0
        Logger.debug("PAYMENT_VIEW_MODEL - action 1")
        action()
        // Repeat the action until the counter reaches maxRuns, then finish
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
