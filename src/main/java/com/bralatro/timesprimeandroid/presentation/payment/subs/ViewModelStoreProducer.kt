/*
 * Returns the activity's ViewModelStore on each call, for code that expects a store producer
 * function.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() : ViewModelStore = activity.viewModelStore
}
