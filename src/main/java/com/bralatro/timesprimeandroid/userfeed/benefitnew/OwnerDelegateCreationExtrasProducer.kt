/*
 * Picks creation extras in order: the explicit producer's result, then the lazily resolved owner's
 * default extras, then CreationExtras.Empty.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerDelegateCreationExtrasProducer(
    val extrasProducer: Function0<CreationExtras>?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // An owner that is not a HasDefaultViewModelProviderFactory casts to null and ends at
        // Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let {
            val hasDefaultProviderFactory =
                it as? HasDefaultViewModelProviderFactory
            hasDefaultProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
