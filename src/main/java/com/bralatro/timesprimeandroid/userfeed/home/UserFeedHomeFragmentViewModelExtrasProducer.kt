/*
 * Picks CreationExtras for a view model: the explicit producer's result when present, else the
 * lazily resolved owner's default extras, or CreationExtras.Empty when the owner offers no default
 * factory.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UserFeedHomeFragmentViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
