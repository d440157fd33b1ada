package com.bralatro.timesprimeandroid.userfeed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CallbackObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two observers wrapping the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
