/*
 * Returns the same fragment it was built with on every call, wherever a no-argument producer of
 * the owning fragment is expected.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

public class FragmentOwnerProducer(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    public override operator fun invoke(): Fragment {
        return fragment
    }
}
