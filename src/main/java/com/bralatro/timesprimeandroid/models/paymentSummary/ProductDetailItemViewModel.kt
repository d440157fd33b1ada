/*
 * One label/value product detail row, exposing the layout and view type its list binding uses.
 */
package com.bralatro.timesprimeandroid.models.paymentSummary

import androidx.databinding.BaseObservable
import app.ui.ItemViewModel
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.dataBinding.RecyclerItemType

/**
 * Gson fills label and value from JSON keys of the same name.
 */
data class ProductDetailItemViewModel(
    val label: String,
    val value: String
) : BaseObservable(), ItemViewModel {
    override val layoutId: Int
        get() = R.layout.product_detail_item
    override val viewType: Int
        get() = RecyclerItemType.PRODUCT_DETAIL_ITEM.value
}
