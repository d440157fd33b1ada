/*
 * Hides the activity's errorL layout by setting it to GONE when invoked, and starts no retry.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class HideCreateOrderError(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { activity.binding.errorL.visibility = View.GONE }
}
