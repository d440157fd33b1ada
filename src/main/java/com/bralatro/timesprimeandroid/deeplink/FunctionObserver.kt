/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it.
 */
package com.bralatro.timesprimeandroid.deeplink

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both are FunctionAdapters with equal function delegates,
     * matching hashCode, which also uses the delegate.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other is Observer<*> && other is FunctionAdapter ->
                if (functionDelegate == other.functionDelegate) true else false
            else -> false
        }
}
