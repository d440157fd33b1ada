/*
 * No-argument action that forwards each call to the held fragment's handleApplyCtaClick, keeping a
 * reference to that fragment.
 */
package com.bralatro.timesprimeandroid.creditCard

import kotlin.jvm.internal.Lambda

internal class HandleApplyCtaClickAction(
    private val fragment: CreditCardDetailsFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    public override operator fun invoke() {
        fragment.handleApplyCtaClick()
    }
}
