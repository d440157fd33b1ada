package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Returns the default [ViewModelProvider.Factory] of the [ViewModelStoreOwner] from received
 * delegate's getter when it is a [HasDefaultViewModelProviderFactory], otherwise the received
 * [Fragment]'s default factory
 */
public class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Unlike the extras producers, there is no caller-supplied override; the factory comes from
     * the owner or the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Forces the lazy owner delegate.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Falls back to the fragment's factory even when the store belongs to another owner.
            fragment.defaultViewModelProviderFactory
        }
    }
}
