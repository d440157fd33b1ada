/*
 * Supplies CreationExtras for an activity-scoped ViewModel. Non-null extras from the caller's
 * producer are used first; otherwise the host activity's default extras are returned.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val activity = fragment.requireActivity()
        return activity.defaultViewModelCreationExtras
    }

}
