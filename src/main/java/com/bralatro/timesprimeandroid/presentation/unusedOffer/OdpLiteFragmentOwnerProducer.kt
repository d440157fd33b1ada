/*
 * Gives an untyped producer a ViewModelStoreOwner type; each call runs it and casts the result,
 * throwing otherwise.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OdpLiteFragmentOwnerProducer(private val ownerProducer: () -> Any?) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
