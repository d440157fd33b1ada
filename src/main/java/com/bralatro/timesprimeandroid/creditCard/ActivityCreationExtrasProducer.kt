/*
 * Supplies ViewModel creation extras for a fragment: it uses the optional producer's result when
 * that is non-null, and otherwise falls back to the host activity's defaults.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only after attachment.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
