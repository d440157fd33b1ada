/*
 * Supplies CreationExtras when invoked: the given producer's result if a producer was passed,
 * otherwise the activity's default creation extras.
 */
package com.bralatro.timesprimeandroid.userfeed

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity): (() -> CreationExtras) {

    override fun invoke(): CreationExtras =  extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
