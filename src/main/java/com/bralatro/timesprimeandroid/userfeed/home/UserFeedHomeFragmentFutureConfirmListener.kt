/*
 * Handles the two answers of a future-subscription confirmation sheet: "no" only logs, while "yes"
 * shows the fragment's loading state, asks the activity view model to activate the future
 * subscription and fires a user-feed click analytics event.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.utils.CommonEvent
import logging.Logger

class UserFeedHomeFragmentFutureConfirmListener(private val fragment: UserFeedHomeFragment) :
    FutureConfirmListener {
    override fun no() {
        Logger.error("FutureConfirmationBottomSheet no")
    }

    override fun yes() {
        Logger.error("FutureConfirmationBottomSheet yes")
        fragment.showLoading()
        fragment.activityViewModel.activateFuture()
        // Fired after the activation request has been started, with the activity view model's
        // current user details attached.
        CommonEvent.fireAnalyticsEvent(
            fragment.activity, Event.EVENT_FUTURE_PARKED_SUB_STARTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.USER_FEED,
            "", fragment.activityViewModel.lvUserDetailsResponse
        )
    }
}
