package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Returns the default [ViewModelProvider.Factory] of the [FragmentActivity]
 * retrieved from a source [Fragment]'s lookup of [requireActivity]
 */
public class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Uses the activity's default factory, not the fragment's; requireActivity throws
     * IllegalStateException while detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
