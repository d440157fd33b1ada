/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared by that
 * activity's fragments.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
