/*
 * Hides the error layout, then requests transaction order details from the view model and returns
 * whatever that call returns.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.view.View

private class HideErrorAndFetchTransactionOrderDetails(
    private val activity: ReviewOrderActivity
) : Function0<Any> {
    override fun invoke(): Any {
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.getTransactionOrderDetails()
    }
}
