/*
 * Returns the view model store of the owner held by the lazy delegate, resolving that owner if it
 * has not been resolved yet.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerDelegateViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
