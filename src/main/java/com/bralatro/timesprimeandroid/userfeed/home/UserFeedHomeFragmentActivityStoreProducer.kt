/*
 * Returns the host activity's ViewModelStore, so view models fetched through it live at activity
 * scope rather than per fragment.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class UserFeedHomeFragmentActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
