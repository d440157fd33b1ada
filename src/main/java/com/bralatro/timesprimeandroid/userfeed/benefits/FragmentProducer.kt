/*
 * Wraps a fixed Fragment as a no-argument function that returns that same instance on every call.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Returns received [Fragment]
 */
public class FragmentProducer(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
