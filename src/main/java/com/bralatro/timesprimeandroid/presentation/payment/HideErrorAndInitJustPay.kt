/*
 * Hides the error layout, then calls the view model's initJustPayBackend and returns its result.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.view.View

private class HideErrorAndInitJustPay(private val activity: ReviewOrderActivity) :
    Function0<Any> {
    override fun invoke(): Any {
        // The error view is cleared before the backend call starts.
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.initJustPayBackend()
    }
}
