/*
 * Forwards each call to the given owner producer and returns its result without caching it.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.ViewModelStoreOwner

class UserFeedHomeFragmentViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
