package com.bralatro.timesprimeandroid.creditCard

import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.views.CustomGlowButton
import kotlinx.coroutines.delay
import logging.Logger

// Hides the scroll-down button after a short delay, unless the host activity is going away.
internal suspend fun CreditCardDetailsFragment.hideGlowDownButton() {
    Logger.d(CreditCardDetailsFragment.TAG, "setOnScrollChangeListener beforeDelay")
    delay(400L)
    Logger.d(CreditCardDetailsFragment.TAG, "setOnScrollChangeListener afterDelay")
    // The fragment may be detached once the delay ends, so activity can be null.
    val activity = activity
    if (activity != null) {
        // Leave the binding alone while the activity is finishing or destroyed.
        if (!(activity.isFinishing() || activity.isDestroyed())) {
            val gbDown: CustomGlowButton = binding.gbDown
            gbDown.gone()
        }
    }
}
