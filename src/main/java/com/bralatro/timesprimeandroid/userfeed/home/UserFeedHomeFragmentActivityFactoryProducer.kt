/*
 * Returns the host activity's default ViewModelProvider factory, so view models built through it
 * use the activity's factory instead of the fragment's.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class UserFeedHomeFragmentActivityFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
