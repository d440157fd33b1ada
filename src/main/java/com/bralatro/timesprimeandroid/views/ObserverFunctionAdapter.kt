/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it. Equality and
 * hashCode both come from the wrapped function, so adapters around the same function are equal.
 */
package com.bralatro.timesprimeandroid.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; equality follows that function.
internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter to compare equal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
