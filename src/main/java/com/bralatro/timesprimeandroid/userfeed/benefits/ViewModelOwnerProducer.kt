/*
 * Wraps an owner-producing function and calls it again on each invoke, so no owner is cached here.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Returns a received [ViewModelStoreOwner]
 */
public class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
