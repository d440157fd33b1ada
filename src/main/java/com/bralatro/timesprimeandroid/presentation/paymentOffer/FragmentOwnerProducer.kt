/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting; a result that is not
 * an owner throws ClassCastException.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke() as ViewModelStoreOwner

}
