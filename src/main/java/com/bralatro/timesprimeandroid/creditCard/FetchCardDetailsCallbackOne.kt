/*
 * No-argument callback that runs fetchCardDetails on the CreditCardDetailsFragment it holds a
 * reference to.
 */
package com.bralatro.timesprimeandroid.creditCard

import kotlin.jvm.internal.Lambda

internal class FetchCardDetailsCallbackOne(
    private val fragment: CreditCardDetailsFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    public override operator fun invoke() {
        fragment.fetchCardDetails()
    }
}
