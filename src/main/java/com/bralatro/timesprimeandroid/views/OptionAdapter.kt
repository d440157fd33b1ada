/*
 * Binds answer options into rows and lets the user pick once. convert chooses the selector
 * background, restores each row's selected state from selectedOption, and wires a click handler.
 * That handler stores the choice, sets isAnswered and reports the adapter position to
 * OptionClickListener.
 */
package com.bralatro.timesprimeandroid.views

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.Option

class OptionAdapter(
    layoutResId: Int, data: List<Option>?, val supportTheme: Boolean,
    internal var listner: OptionClickListener
) : BaseQuickAdapter<Option, BaseViewHolder>(layoutResId, data as MutableList<Option>?) {
    /**
     * Public so callers can read or reset it; while true, every row ignores taps.
     */
    var isAnswered = false
    private var selectedOption: Option? = null
    override fun convert(holder: BaseViewHolder, item: Option) {
        // With supportTheme, the dark or light selector follows the global theme flag at bind
        // time; without it, the layout's background stays.
        if (supportTheme) if (BralaTroConstants.IS_DARK_THEME) holder.setBackgroundResource(
            R.id.rateOne,
            R.drawable.nps_scale_selector_dark
        )
        else holder.setBackgroundResource(R.id.rateOne, R.drawable.nps_scale_selector)
        val rate = holder.getView<ImageView>(R.id.rateOne)
        // Identity comparison marks a recycled row only if it holds the same Option instance, so
        // the selection survives rebinding.
        rate.isSelected = item === selectedOption
        holder.setText(R.id.optionTv, item.value)
        // Only the first tap on an option is accepted.
        holder.itemView.setOnClickListener {
            if (!isAnswered) {
                rate.isSelected = true
                selectedOption = item
                isAnswered = true
                listner.onClick(holder.adapterPosition, holder.itemView)
            }
        }
    }

    fun interface OptionClickListener {
        fun onClick(position: Int, view: View)
    }
}
