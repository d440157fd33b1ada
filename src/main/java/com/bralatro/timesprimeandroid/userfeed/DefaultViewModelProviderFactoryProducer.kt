/*
 * Function object that returns the activity's default ViewModelProvider.Factory, reading it at
 * each invocation rather than at construction.
 */
package com.bralatro.timesprimeandroid.userfeed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryProducer(private val activity: ComponentActivity): (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
