/*
 * Wraps a plain function as a LiveData Observer. Equality and hashing go through the wrapped
 * function, so two wrappers around the same function compare equal wherever observers are matched
 * by equals.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int =
        functionDelegate.hashCode()
}
