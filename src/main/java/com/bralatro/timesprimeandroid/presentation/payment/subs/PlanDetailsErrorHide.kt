/*
 * Hides the activity's errorL layout by setting it to GONE, and does nothing else.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class PlanDetailsErrorHide(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { activity.binding.errorL.visibility = View.GONE }
}
