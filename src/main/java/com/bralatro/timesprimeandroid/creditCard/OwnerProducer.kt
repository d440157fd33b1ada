/*
 * Calls the wrapped owner function again on every invoke and returns its result unchanged, with no
 * caching of its own.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
