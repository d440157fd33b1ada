/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.fragment.app.Fragment

class FragmentHostProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment =
        fragment

}
