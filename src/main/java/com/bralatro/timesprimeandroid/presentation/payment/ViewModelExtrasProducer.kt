/*
 * Supplies CreationExtras for ViewModel creation. It prefers the caller's extras producer and
 * falls back to the activity's default extras.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: Function0<@JvmSuppressWildcards CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null extrasProducer selects the activity's default creation extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
