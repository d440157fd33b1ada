/*
 * Wraps a lambda as a LiveData Observer; equality and hashCode come from the wrapped function, so
 * two wrappers around the same lambda instance compare equal.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T: Any>(private val function: (T)->Unit):Observer<T>, FunctionAdapter
{
    override fun getFunctionDelegate(): kotlin.Function<*> = function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
