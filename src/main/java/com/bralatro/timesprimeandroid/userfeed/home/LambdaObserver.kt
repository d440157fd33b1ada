/*
 * Adapts a lambda to the Observer interface and hands each changed value straight to it.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.Observer

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun equals(other: Any?): Boolean {
        // Equality and hash both defer to the wrapped function, so two wrappers around one
        // function count as the same observer.
        return other is LambdaObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
