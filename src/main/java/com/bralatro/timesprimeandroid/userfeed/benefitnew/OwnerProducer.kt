/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting each result, which
 * throws ClassCastException for a non-null result of any other type.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducer(val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
