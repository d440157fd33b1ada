/*
 * Supplies the host activity's ViewModelStore, so view models kept in it live with the activity
 * rather than with the fragment.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
