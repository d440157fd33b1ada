/*
 * Does the same as PlanDetailsErrorHide: sets errorL on the activity's binding to GONE and
 * returns.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class PlanDetailsErrorHideAlt(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit>{
    override fun invoke() { activity.binding.errorL.visibility = View.GONE }
}
