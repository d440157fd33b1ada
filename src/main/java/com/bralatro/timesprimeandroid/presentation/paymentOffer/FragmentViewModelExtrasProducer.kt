/*
 * Picks the CreationExtras for a ViewModel scoped to a lazily resolved owner. Non-null extras from
 * the caller's producer come first. Otherwise the owner's default extras are used if it has a
 * default factory, else CreationExtras.Empty.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
