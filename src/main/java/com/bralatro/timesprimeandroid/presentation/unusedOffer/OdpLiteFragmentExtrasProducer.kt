/*
 * Supplies CreationExtras for ViewModel creation. Non-null extras from the caller's producer win;
 * otherwise the lazily resolved owner's default extras are used, or empty extras.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OdpLiteFragmentExtrasProducer(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            // The cast throws if the producer returns a non-null value that is not CreationExtras.
            val extras = extrasProducer() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is only touched here, after the producer gave nothing.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
