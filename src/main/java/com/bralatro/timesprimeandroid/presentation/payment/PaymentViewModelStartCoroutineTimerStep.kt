package com.bralatro.timesprimeandroid.presentation.payment

import kotlinx.coroutines.delay
import logging.Logger

internal suspend fun startCoroutineTimerStep(
    delayMillis: Long,
    repeatMillis: Long,
    action: suspend () -> Unit,
    maxRuns: Long,
    onFinish: suspend () -> Unit
) {
    // The initial delay applies in both branches.
    delay(delayMillis)
    // With repeatMillis zero or less, action runs once and onFinish is never called.
    if (repeatMillis > 0) {
        // For example, maxRuns 3 gives three actions with two repeat delays between them.
        var counter = 0
        Logger.debug("PAYMENT_VIEW_MODEL - action 1")
        action()
        // The first action counts as one run; repeat until maxRuns runs are done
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
