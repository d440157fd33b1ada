/*
 * Returns the host activity's default ViewModel factory on each call, so ViewModels built through
 * it use the activity's defaults.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

public class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        // Throws when the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
