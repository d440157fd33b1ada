/*
 * Follows the same steps as PlanDetailsRetry: it hides errorL first, then calls fetchDataCalls on
 * the activity.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class PlanDetailsRetryAlt(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit>{
    override fun invoke() {
        activity.binding.errorL.visibility = View.GONE
        activity.fetchDataCalls()
    }
}
