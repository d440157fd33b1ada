package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Returns the [CreationExtras] from [extrasProducer] if given, otherwise the default
 * [CreationExtras] of the [ViewModelStoreOwner] from received delegate's getter when it is a
 * [HasDefaultViewModelProviderFactory], or [CreationExtras.Empty]
 */
public class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Copied to a local so the null check smart-casts.
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            extrasProducer()
        } else {
            // The owner is resolved only when no extras producer is supplied.
            val owner = ownerDelegate.value
            // Owners without default providers get CreationExtras.Empty, so factories reading
            // extras receive nothing from them.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
