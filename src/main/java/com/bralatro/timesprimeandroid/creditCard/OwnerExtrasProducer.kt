/*
 * Chooses creation extras for a ViewModel: the optional producer's result first, then the owner's
 * default extras, and CreationExtras.Empty when the owner offers no defaults.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        val invoke: CreationExtras? = extrasProducer?.invoke()
        return invoke ?: run {
            // Reading ownerDelegate.value resolves the owner on first access; a plain
            // ViewModelStoreOwner has no default extras.
            if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                return (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }
    }
}
