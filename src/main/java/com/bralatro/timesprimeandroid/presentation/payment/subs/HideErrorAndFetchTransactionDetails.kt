/*
 * Hides the errorL layout before calling the view model's getTransactionOrderDetails, and returns
 * whatever that call returns to the invoker.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class HideErrorAndFetchTransactionDetails(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() : Any? {
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.getTransactionOrderDetails()
    }
}
