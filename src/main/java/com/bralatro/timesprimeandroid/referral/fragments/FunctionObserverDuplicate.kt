/*
 * Adapts a function over Any? into a LiveData Observer; wrappers holding the same function are
 * equal and share a hash code.
 */
package com.bralatro.timesprimeandroid.referral.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverDuplicate(private val function: (Any?)->Unit) : Observer<Any?>,
    FunctionAdapter {
  override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  override fun getFunctionDelegate(): Function<*> = function
  override fun hashCode() = functionDelegate.hashCode()
  override fun onChanged(value: Any?) = function(value)
}
