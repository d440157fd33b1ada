/*
 * Function object that resets the activity's callProceed flag to false whenever it is invoked.
 */
package com.bralatro.timesprimeandroid.presentation.payment

private class ClearCallProceed(private val activity: ReviewOrderActivity) : Function0<Unit> {
    override fun invoke() {
        activity.callProceed = false
    }
}
