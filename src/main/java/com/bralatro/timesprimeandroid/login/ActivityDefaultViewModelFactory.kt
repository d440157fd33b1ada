/*
 * Wraps an activity as a function that returns its default ViewModel factory, read anew on each
 * call.
 */
package com.bralatro.timesprimeandroid.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityDefaultViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
