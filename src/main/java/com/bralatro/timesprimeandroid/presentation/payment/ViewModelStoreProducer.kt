/*
 * Supplies the activity's ViewModelStore on demand, so ViewModels obtained through it are kept in
 * that activity's store.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
