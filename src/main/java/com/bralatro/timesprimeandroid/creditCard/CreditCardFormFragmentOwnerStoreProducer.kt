/*
 * Supplies the view model store of an owner that is resolved lazily.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CreditCardFormFragmentOwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner, so the owner is first needed only when the store is
     * requested.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
