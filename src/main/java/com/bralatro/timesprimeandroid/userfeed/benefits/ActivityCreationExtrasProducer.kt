package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Returns the [CreationExtras] from [extrasProducer] if given, otherwise the
 * default [CreationExtras] of the [FragmentActivity] retrieved
 * from a source [Fragment]'s lookup of [requireActivity].
 */
public class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Copied to a local so the null check smart-casts.
        val extrasProducer = extrasProducer
        // A supplied producer replaces the activity defaults entirely; those are read only when
        // none is given.
        return if (extrasProducer != null) {
            extrasProducer()
        } else {
            // Throws IllegalStateException if the fragment is detached.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
