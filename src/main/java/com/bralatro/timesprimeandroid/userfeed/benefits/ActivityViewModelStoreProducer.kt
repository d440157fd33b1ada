package com.bralatro.timesprimeandroid.userfeed.benefits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Returns a [ViewModelStore] scoped to a [FragmentActivity] retrieved
 * from a source [Fragment]'s lookup of [requireActivity]
 */
public class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Resolved on every call; requireActivity throws IllegalStateException while the fragment is
     * not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
