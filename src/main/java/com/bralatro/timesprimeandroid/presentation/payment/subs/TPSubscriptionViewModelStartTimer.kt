package com.bralatro.timesprimeandroid.presentation.payment.subs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger

// Timer: runs the action after the initial delay, then repeats it until the maximum count is reached.
internal suspend fun CoroutineScope.startTimer(
    delayMillis: Long,
    repeatMillis: Long,
    maxRuns: Long,
    action: suspend () -> Unit,
    onFinish: suspend () -> Unit
) {
    delay(delayMillis)
    // A non-positive repeat runs the action once and never calls onFinish.
    if (repeatMillis <= 0) {
        Logger.debug("PAYMENT_VIEW_MODEL - action 2")
        action()
        return
    }

    var count = 0
    Logger.debug("PAYMENT_VIEW_MODEL - action 1")
    action()

    while (true) {
        // maxRuns caps runs, not time: with 3, action runs three times before onFinish.
        count++
        if (count >= maxRuns) break
        delay(repeatMillis)
        Logger.debug("PAYMENT_VIEW_MODEL - action 1")
        action()
    }
    onFinish()
}
