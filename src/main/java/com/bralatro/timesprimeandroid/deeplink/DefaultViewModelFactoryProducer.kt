/*
 * Hands out the activity's default ViewModel factory as a function object, reading it again on
 * each call.
 */
package com.bralatro.timesprimeandroid.deeplink

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
