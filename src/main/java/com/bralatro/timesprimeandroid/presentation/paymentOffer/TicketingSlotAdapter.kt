/*
 * Binds each TicketingSlot to a date chip in one of three looks: sold out, filling fast or plain,
 * with bold type and the active color marking the checked slot. Sold-out and filling-fast slots
 * use slotTvV2 together with the soldoutTv label, while plain slots use slotTv and hide the other
 * two views. A one-shot flag lets an autoSelect slot click its own row once, and resetPerformClick
 * re-arms that flag.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TicketingSlot

class TicketingSlotAdapter(layoutResId: Int, data: List<TicketingSlot>?) :
    BaseQuickAdapter<TicketingSlot, BaseViewHolder>(layoutResId, data as MutableList<TicketingSlot>?) {

    /**
     * Stays true until an autoSelect slot is bound. After that no automatic click fires until
     * resetPerformClick sets it back.
     */
    var perFormClick = true
    fun resetPerformClick() {
        perFormClick = true
    }

    override fun convert(helper: BaseViewHolder, item: TicketingSlot) {

        val dateLayout = helper.getView<View>(R.id.dateLayout)
        val slotTv = helper.getView<TextView>(R.id.slotTv)
        val soldoutTv = helper.getView<TextView>(R.id.soldoutTv)
        val slotTvV2 = helper.getView<TextView>(R.id.slotTvV2)



        // The checked state sets the layout's selected flag and the font weight of both text
        // views, whichever of them ends up visible.
        dateLayout.isSelected = item.isChecked
        if (item.isChecked) {
            slotTv.typeface = ResourcesCompat.getFont(context, R.font.muli_bold)
            slotTvV2.typeface = ResourcesCompat.getFont(context, R.font.muli_bold)
        } else {
            slotTv.typeface = ResourcesCompat.getFont(context, R.font.muli_regular)
            slotTvV2.typeface = ResourcesCompat.getFont(context, R.font.muli_regular)
        }
        // soldOut is checked before fillingFast, so a slot with both flags shows as sold out; a
        // null flag counts as not set.
        if (item.soldOut == true) {
            slotTvV2.text = item.date
            slotTvV2.visibility = View.VISIBLE
            soldoutTv.visibility = View.VISIBLE
            soldoutTv.text = context.getString(R.string.sold_out)
            slotTv.visibility = View.GONE
            slotTvV2.background = ContextCompat.getDrawable(context, R.drawable.slot_strike_through)
            slotTvV2.setTextColor(ContextCompat.getColor(context, R.color.venue_sold_color))
            soldoutTv.setTextColor(ContextCompat.getColor(context, R.color.sold_out_color))
        } else if (item.fillingFast == true) {
            slotTvV2.text = item.date
            slotTvV2.visibility = View.VISIBLE
            soldoutTv.text = item.fillingTag ?: "Filling Fast"
            // Clears any strike-through that a recycled view kept from an earlier sold-out
            // binding.
            slotTvV2.setBackgroundResource(0)

            soldoutTv.visibility = View.VISIBLE
            slotTv.visibility = View.GONE
            if (item.isChecked) {
                slotTvV2.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bottom_nav_active_light
                    )
                )
            } else {
                slotTvV2.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bottom_nav_inactive_light
                    )
                )
            }
            soldoutTv.setTextColor(ContextCompat.getColor(context, R.color.filling_fast_color))
        } else {
            slotTv.text = item.date
            slotTv.visibility = View.VISIBLE
            // Hiding the other two views matters because a recycled row may still show them from
            // an earlier sold-out or filling-fast binding.
            slotTvV2.visibility = View.GONE
            soldoutTv.visibility = View.GONE
            if (item.isChecked) {
                slotTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bottom_nav_active_light
                    )
                )
            } else {
                slotTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bottom_nav_inactive_light
                    )
                )

            }
        }

        // performClick runs whatever click handling is attached to the row, as if the user tapped
        // it. The flag is cleared first, so later binds of this slot or of other autoSelect slots
        // do not click again.
        if (item.autoSelect == true && perFormClick) {
            perFormClick = false
            helper.itemView.performClick()
        }
    }
}
