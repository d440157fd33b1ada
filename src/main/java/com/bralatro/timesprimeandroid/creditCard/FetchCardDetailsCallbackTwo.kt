/*
 * Behaves like FetchCardDetailsCallbackOne: each invoke calls fetchCardDetails on the held
 * fragment.
 */
package com.bralatro.timesprimeandroid.creditCard

import kotlin.jvm.internal.Lambda

internal class FetchCardDetailsCallbackTwo(
    private val fragment: CreditCardDetailsFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    public override operator fun invoke() {
        fragment.fetchCardDetails()
    }
}
