/*
 * Handles the yes/no answer of a future confirmation prompt for the benefits fragment. A "no" is
 * only logged. A "yes" swaps the benefit cards for a loading state, then asks the activity-level
 * view model to activate the future, then fires a click analytics event for the benefits page.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.utils.CommonEvent
import logging.Logger

class BenefitsFutureConfirmListener(private val fragment: BenefitsNewFragment) : FutureConfirmListener {
    override fun no() {
        Logger.error("FutureConfirmationBottomSheet no")
    }

    override fun yes() {
        Logger.error("FutureConfirmationBottomSheet yes")
        // The cards are hidden and the loader is shown before activateFuture is called, so the
        // loading state is already on screen when activation begins.
        with(fragment) {
            hideBenefitCards()
            showBenefitCardsLoading()
        }
        fragment.activityViewModel.activateFuture()
        CommonEvent.fireAnalyticsEvent(
            fragment.activity,
            Event.EVENT_FUTURE_PARKED_SUB_STARTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.BENEFITS_PAGE, "",
            fragment.activityViewModel.lvUserDetailsResponse
        )
    }
}
