/*
 * Picks the view model factory for a lazily resolved owner. It uses the owner's default factory
 * when the owner offers one, and otherwise the fragment's default factory.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 0 and implements () -> Factory, so an instance passes wherever a
 * no-argument factory producer is taken.
 */
class CreditCardFormFragmentOwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * An owner that is not a HasDefaultViewModelProviderFactory falls through to the fragment's
     * factory.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
        owner as? HasDefaultViewModelProviderFactory
    }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
