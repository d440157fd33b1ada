/*
 * Handles the two answers of a future-subscription confirmation. A "no" is only logged. A "yes"
 * hides the benefit list, shows the loading state, asks the activity-scoped view model to activate
 * the future subscription, and fires a click analytics event for the benefits page.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.utils.CommonEvent
import logging.Logger

class BenefitsFutureConfirmListener(
    private val fragment: BenefitsFragment

) : FutureConfirmListener {

    override fun no() {
        Logger.error("FutureConfirmationBottomSheet no")
    }

    override fun yes() {
        Logger.error("FutureConfirmationBottomSheet yes")
        // The list is swapped for the loading view before activateFuture is called, so the old
        // list is not on screen while activation runs.
        fragment.hideBenefitList()
        fragment.showBenefitLoading()
        fragment.activityViewModel.activateFuture()
        CommonEvent.fireAnalyticsEvent(
            fragment.activity,
            Event.EVENT_FUTURE_PARKED_SUB_STARTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.BENEFITS_PAGE,
            "",
            fragment.activityViewModel.lvUserDetailsResponse
        )
    }
}
