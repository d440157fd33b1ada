/*
 * Picks the ViewModel factory for the owner held in ownerDelegate. That owner's default factory is
 * used when it implements HasDefaultViewModelProviderFactory, and the fragment's default factory
 * otherwise. The owner is only resolved when invoke runs.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
