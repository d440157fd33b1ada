package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData Observer; two adapters are equal when they wrap the same function.
internal class LiveDataObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * A fresh adapter around the same function compares equal to this one, so wrapping one
     * function twice gives interchangeable observers.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    /**
     * Hashes by the wrapped function so that equal adapters hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
