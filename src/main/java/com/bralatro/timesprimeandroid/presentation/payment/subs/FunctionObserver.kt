/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each changed value to it.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) { function(value) }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality compares the wrapped function of any Observer that is also a FunctionAdapter, and
     * hashCode below uses that same function, so the two stay consistent.
     */
    override fun equals(other : Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
