/*
 * Supplies creation extras for a view model scoped to the hosting activity, letting a given
 * producer replace the activity's defaults.
 */
package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreditCardFormFragmentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The activity is read only when no producer was given, and requireActivity throws if the
     * fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
