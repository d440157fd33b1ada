/*
 * Exposes the activity's ViewModelStore as a function that reads it again on every call.
 */
package com.bralatro.timesprimeandroid.deeplink

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
