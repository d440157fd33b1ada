/*
 * Supplies ViewModel creation extras for an activity, using a caller-given producer when there is
 * one and otherwise the activity's defaults.
 */
package com.bralatro.timesprimeandroid.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * An absent producer and a producer that returns null both lead to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
