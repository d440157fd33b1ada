package com.bralatro.timesprimeandroid.tpWallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; equality follows that function.
internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Wrappers around the same function instance are equal, so a new wrapper can remove an
     * observer added earlier.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) = function.invoke(value)
}
