/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each changed value to it. Equality
 * and hash code follow the wrapped function, so two wrappers around the same function count as the
 * same observer.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BenefitsObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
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
