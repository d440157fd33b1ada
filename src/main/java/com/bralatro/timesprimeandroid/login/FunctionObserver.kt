/*
 * Adapts a Kotlin function into a LiveData Observer. Its equality and hash follow the wrapped
 * function, so two wrappers of the same function count as one observer.
 */
package com.bralatro.timesprimeandroid.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit):
    Observer<Any?>, FunctionAdapter {

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this one's.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
