/*
 * Yields view model creation extras: the given producer's result, or else the host activity's
 * default extras.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back only when extrasProducer is null; requireActivity throws if the fragment is
        // not attached when this runs.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
