/*
 * Supplies the host activity's default ViewModelProvider.Factory, looked up from the fragment each
 * time it is invoked.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelProviderFactoryProducer(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Needs the fragment attached at call time, or requireActivity throws.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
