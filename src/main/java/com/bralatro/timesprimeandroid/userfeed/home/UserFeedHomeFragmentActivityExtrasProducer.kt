/*
 * Supplies CreationExtras for a view model: the given producer's result when one is set, otherwise
 * the host activity's default extras.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class UserFeedHomeFragmentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment has no activity, so invoke only while attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
