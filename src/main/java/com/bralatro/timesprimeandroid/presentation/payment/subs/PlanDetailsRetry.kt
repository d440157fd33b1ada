/*
 * Hides the errorL layout, then calls the activity's fetchDataCalls to load the data again.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class PlanDetailsRetry(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        activity.binding.errorL.visibility = View.GONE
        activity.fetchDataCalls()
    }
}
