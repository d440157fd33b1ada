/*
 * Wraps a plain function as a LiveData Observer that passes each emitted value straight to it.
 * Equality and hash code follow the wrapped function, so two wrappers around one function compare
 * equal.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer], comparing equal by the wrapped function
 */
internal class LiveDataObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can match.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
