/*
 * Adapts a Kotlin () -> Boolean to AppBarConfiguration.OnNavigateUpListener; onNavigateUp simply
 * invokes the function.
 */
package com.bralatro.timesprimeandroid.creditReport

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpCallbackAdapter(private val function: Function0<Boolean>) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function.invoke()

    /**
     * Two wrappers count as equal when they hold the same function, and hashCode follows the same
     * delegate so hashed collections agree.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
