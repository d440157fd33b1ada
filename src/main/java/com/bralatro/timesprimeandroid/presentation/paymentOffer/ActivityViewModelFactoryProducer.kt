/*
 * Returns the host activity's default ViewModel factory, read on each call; requireActivity throws
 * when the fragment is not attached.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
