/*
 * Hides the errorL layout, then calls the view model's hitCreateOrder and returns its result, so
 * the error is cleared before the order request starts.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class HideErrorAndCreateOrder(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.hitCreateOrder()
    }
}
