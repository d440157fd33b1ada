package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards each value to the wrapped function; equal to any observer adapting the same function.
internal class FunctionObserverOne(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any FunctionAdapter observer over an equal function is equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Matches equals by hashing only the function.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
