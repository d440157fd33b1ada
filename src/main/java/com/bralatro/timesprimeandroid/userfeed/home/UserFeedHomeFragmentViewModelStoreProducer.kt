/*
 * Returns the lazily resolved owner's ViewModelStore; the first call resolves the Lazy and later
 * calls reuse that owner.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UserFeedHomeFragmentViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
