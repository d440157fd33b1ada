/*
 * Supplies CreationExtras for building a ViewModel: the given producer's result when a producer is
 * passed, otherwise the activity's default creation extras.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(private val extrasProducer : Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
     override fun invoke() : CreationExtras
        = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
