/*
 * Supplies the hosting activity's default view model factory, looked up afresh at each call rather
 * than stored.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class CreditCardLandingFragmentActivityFactoryProducer(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
