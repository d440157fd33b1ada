/*
 * Binds each ticketing date slot to a date cell. It shows the day and month, marks the cell
 * selected from isChecked, and styles it as disabled or selectable from soldOut. A slot flagged
 * autoSelect can click its own row, so any click listener attached to the rows runs as if the user
 * tapped it. perFormClick lets only one such click through, and resetPerformClick allows the next
 * one.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TicketingDateSlot

/**
 * The list is cast to a MutableList for the base adapter, and a null list is passed on as null.
 */
class TicketDateAdapter (layoutResId: Int, data: List<TicketingDateSlot>?) : BaseQuickAdapter<TicketingDateSlot, BaseViewHolder>(layoutResId, data as MutableList<TicketingDateSlot>?) {

    /**
     * True while an auto-selection may still fire, and set false by the first autoSelect slot that
     * clicks itself.
     */
    var perFormClick = true

    fun resetPerformClick(){
        perFormClick = true
    }

    override fun convert(helper: BaseViewHolder, item: TicketingDateSlot) {

        val dateViewPanel = helper.getView<View>(R.id.dateLayout)
        val dateMonthTv = helper.getView<TextView>(R.id.monthTv)
        val dateTv = helper.getView<TextView>(R.id.dateTv)
        dateTv.text = item.date
        dateMonthTv.text = item.month
        dateViewPanel.isSelected = item.isChecked

        // Each branch sets the background, the font and both text colours, because a recycled cell
        // would otherwise keep the styling of the slot it showed before. A null soldOut is styled
        // as available.
        if (item.soldOut == true){
            dateViewPanel.background = ContextCompat.getDrawable(context, R.drawable.ticket_date_disabled_bg)
            dateTv.typeface = ResourcesCompat.getFont(context, R.font.muli_regular)
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.venue_sold_color))
            dateMonthTv.setTextColor(ContextCompat.getColor(context, R.color.venue_sold_color))
        }else{
            dateViewPanel.background = ContextCompat.getDrawable(context, R.drawable.ticket_date_selector)
            dateTv.typeface = ResourcesCompat.getFont(context, R.font.muli_extra_bold)
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))
            dateMonthTv.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))
        }

        // Auto-select only once until resetPerformClick() is called
        if (item.autoSelect == true && perFormClick) {
            perFormClick = false
            // convert runs again each time a row is rebound, so without the flag an autoSelect
            // slot would click itself on every scroll or refresh.
            helper.itemView.performClick()
        }

    }
}
