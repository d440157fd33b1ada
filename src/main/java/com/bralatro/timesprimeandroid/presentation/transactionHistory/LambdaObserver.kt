package com.bralatro.timesprimeandroid.presentation.transactionHistory

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData Observer around a lambda. Equality and hash follow the wrapped function, so two
 * wrappers of one lambda match, for example in removeObserver.
 */
internal class FunctionObserver2 constructor(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(function: Any?): Boolean {
        return function is Observer<*> && function is FunctionAdapter && this.functionDelegate == (function as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
