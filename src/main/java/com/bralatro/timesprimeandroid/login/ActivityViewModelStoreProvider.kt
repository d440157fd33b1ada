/*
 * Wraps an activity as a function returning its ViewModelStore, looked up again each time it is
 * invoked.
 */
package com.bralatro.timesprimeandroid.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
