/*
 * A shared no-op callback that accepts a Boolean and discards it.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

internal object IgnoreBooleanChange : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) { }
}
