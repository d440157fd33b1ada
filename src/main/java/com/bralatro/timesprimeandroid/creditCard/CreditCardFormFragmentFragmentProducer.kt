/*
 * Returns the fragment it was built with, as a no-argument function where a fragment producer is
 * expected.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class CreditCardFormFragmentFragmentProducer(private val fragment: Fragment) :
    Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
