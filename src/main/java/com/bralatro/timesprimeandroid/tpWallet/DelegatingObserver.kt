package com.bralatro.timesprimeandroid.tpWallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; equality follows that function.
internal class DelegatingObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Equality uses the function instance, so two separate lambdas with the same body are not
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) = function.invoke(value)
}
