/*
 * Binds each order-detail row's label and value, and styles the value together with its sub-value
 * when one exists.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OrderDetailModel
import com.bralatro.timesprimeandroid.utils.KtxUtils

class OrderDetailAdapter(layoutResId: Int, data: List<OrderDetailModel>) : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(layoutResId, data as MutableList<OrderDetailModel>) {

    override fun convert(helper: BaseViewHolder, item: OrderDetailModel) {
        helper.setText(R.id.labelTv, item.label)

        val valueTv = helper.getView<TextView>(R.id.valueTv)
        // A null or empty subValue falls through to plain text; otherwise
        // KtxUtils.setSpannableString renders value and subValue into valueTv using the adapter's
        // context.
        if (item.subValue?.isNotEmpty() == true) {
            item.subValue?.let {
                KtxUtils.setSpannableString(item.value, it, valueTv, context)
            }
        } else {
            valueTv.text = item.value
        }}
}
