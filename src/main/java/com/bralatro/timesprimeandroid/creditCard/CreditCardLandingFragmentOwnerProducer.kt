/*
 * Wraps an owner-producing function in a named function object, and each call delegates straight
 * to that function with no caching.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CreditCardLandingFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
