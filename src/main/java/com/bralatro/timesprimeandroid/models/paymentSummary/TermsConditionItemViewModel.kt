/*
 * A single terms bullet text, with the layout and view type its list binding uses.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import app.ui.ItemViewModel
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.dataBinding.RecyclerItemType

/**
 * TermsConditionModel stores its points as plain strings, not as this type.
 */
data class TermsConditionItemViewModel(
    val value: String
) : BaseObservable(), ItemViewModel {
    override val layoutId: Int
        get() = R.layout.terms_condition_bullet_item
    override val viewType: Int
        get() = RecyclerItemType.TERMS_CONDITION_ITEM.value
}
