/*
 * Shows plan detail entries as rows, each pairing a key label with its value.
 */
package com.bralatro.timesprimeandroid.views

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.PlanDetailValue

class PlanDetailAdapter(layoutResId: Int, offerDtoList: List<PlanDetailValue>) :
    BaseQuickAdapter<PlanDetailValue, BaseViewHolder>(layoutResId, offerDtoList as MutableList<PlanDetailValue>) {

    /**
     * Both texts are set on every bind, so a recycled row never keeps text from a previous entry.
     */
    override fun convert(holder: BaseViewHolder, item: PlanDetailValue) {
        holder.setText(R.id.attributeKeyTv, item.key)
        holder.setText(R.id.attributeValueTv, item.value)
    }
}
