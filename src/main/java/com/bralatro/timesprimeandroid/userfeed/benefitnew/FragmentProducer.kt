/*
 * Returns the same fragment on every call, giving a fixed owner wherever a producer function is
 * expected.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
