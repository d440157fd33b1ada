/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.fragment.app.Fragment

class UserFeedHomeFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
