/*
 * Sets the activity's callProceed flag to false when invoked.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

internal class ResetCallProceed(private val activity: TPSubscriptionActivity) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { activity.callProceed = false }
}
