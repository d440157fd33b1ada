/*
 * Picks the ViewModel factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public class OwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? = (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            // A null here lets an owner that implements HasDefaultViewModelProviderFactory but
            // yields no factory still fall back to the fragment.
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        // Reached, for example, when the owner is a plain ViewModelStoreOwner without defaults.
        return fragment.defaultViewModelProviderFactory
    }
}
