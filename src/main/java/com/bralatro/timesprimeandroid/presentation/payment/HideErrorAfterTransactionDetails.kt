/*
 * Hides the activity's error layout by setting it to GONE, so it takes no layout space.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.view.View

private class HideErrorAfterTransactionDetails(private val activity: ReviewOrderActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.binding.errorL.visibility = View.GONE
    }
}
