/*
 * Wraps a () -> Boolean as an AppBarConfiguration.OnNavigateUpListener whose onNavigateUp returns
 * the function's result.
 */
package com.bralatro.timesprimeandroid.creditReport

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpCallback(private val function: Function0<Boolean>) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function.invoke()

    /**
     * Equal to any listener that is also a FunctionAdapter over the same function, which matches
     * hashCode being built from that same delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
