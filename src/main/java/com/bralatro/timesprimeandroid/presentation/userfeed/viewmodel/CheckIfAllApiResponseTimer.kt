/*
 * Waits once for the delay held in the passed Ref.LongRef, then asks UserFeedHomeViewModel to
 * populate the feed, passing on the hardRefresh flag.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * The delay is read once, at construction, and used as both duration and tick interval, so onTick
 * only logs while onFinish does the work.
 */
class CheckIfAllApiResponseTimer(
    diff: Ref.LongRef,
    private val viewModel: UserFeedHomeViewModel,
    private val hardRefresh: Boolean
) : CountDownTimer(diff.element, diff.element) {
    override fun onFinish() {
        Logger.debug(viewModel.TAG, "Timer : countDownTimerAfterFeedResponse , onFinish()")
        viewModel.populateUserFeed(hardRefresh)
    }

    override fun onTick(millisUntilFinished: Long) {
        Logger.debug(
            viewModel.TAG,
            "Timer : countDownTimerAfterFeedResponse , onTick() : $millisUntilFinished "
        )
    }

}
