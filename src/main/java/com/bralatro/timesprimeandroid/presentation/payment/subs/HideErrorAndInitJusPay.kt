/*
 * Hides the errorL layout, then runs the view model's initJustPayBackend and passes its return
 * value back to the caller.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.view.View

internal class HideErrorAndInitJusPay(private val activity: TPSubscriptionActivity) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        activity.binding.errorL.visibility = View.GONE
        return activity.viewModel.initJustPayBackend()
    }
}
