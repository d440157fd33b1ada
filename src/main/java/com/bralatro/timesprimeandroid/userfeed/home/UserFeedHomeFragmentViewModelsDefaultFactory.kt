/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke resolves the lazy owner delegate and
 * uses that owner's default factory when the owner provides one; otherwise it falls back to the
 * fragment's own default factory.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UserFeedHomeFragmentViewModelsDefaultFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner, so invoke must run only once that owner can be
        // produced.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        } else fragment.defaultViewModelProviderFactory
    }
}
