/*
 * Hides the activity's errorL layout with View.GONE when invoked, and starts no request of its
 * own.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class HideTransactionDetailsError(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { activity.binding.errorL.visibility = View.GONE }
}
