/*
 * Zero-argument function that returns the fragment given to its constructor on every call.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class OdpLiteFragmentFragmentProducer(private val fragment: Fragment) :
    Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
