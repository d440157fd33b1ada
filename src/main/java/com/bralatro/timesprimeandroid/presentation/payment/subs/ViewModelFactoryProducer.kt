/*
 * Returns the activity's defaultViewModelProviderFactory on each call, for use where a factory
 * producer function is expected.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() : ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
