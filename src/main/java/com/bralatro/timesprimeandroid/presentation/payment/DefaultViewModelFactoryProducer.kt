/*
 * Supplies the activity's default ViewModel factory on demand, so the factory is read from the
 * activity only when the caller invokes this producer.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
