/*
 * Adapts a one-argument function into a LiveData Observer that forwards every changed value to it.
 * Equality and hashing go through the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver constructor(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
