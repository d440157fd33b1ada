/*
 * Hides the error layout, then asks the view model to create an order and returns that call's
 * result.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.view.View

private class HideErrorAndCreateOrder(private val activity: ReviewOrderActivity) :
    Function0<Any> {
    override fun invoke(): Any {
        // The error view is cleared before the order request starts.
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.createOrder()
    }
}
