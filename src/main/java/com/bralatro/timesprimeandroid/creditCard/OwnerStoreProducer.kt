/*
 * Returns the ViewModelStore of the lazily resolved owner; reading the Lazy resolves that owner on
 * first use.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
