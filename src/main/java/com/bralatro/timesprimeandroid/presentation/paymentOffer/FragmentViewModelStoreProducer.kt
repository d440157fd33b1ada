/*
 * Returns the ViewModelStore of the owner held in ownerDelegate; the first invoke forces the lazy
 * owner to resolve.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
