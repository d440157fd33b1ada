/*
 * Binds each City to a list row: the name goes into cityTv, and a sold-out label appears only when
 * soldOut is true. The name's color marks whether the city is sold out, and tapping the row passes
 * that City to the OnCityClickListener given at construction.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.City

class CityAdapter(
    layoutResId: Int,
    data: List<City>?,
    internal var listner: OnCityClickListener
) :
    BaseQuickAdapter<City, BaseViewHolder>(layoutResId, data as MutableList<City>?) {

    interface OnCityClickListener {
        fun onClick(item: City)
    }

    override fun convert(helper: BaseViewHolder, item: City) {

        helper.setText(R.id.cityTv, item.city)
        helper.setVisible(R.id.soldoutTv, item.soldOut ?: false)
        // Only an explicit false gets the primary color. Both true and null take the sold color,
        // yet a null soldOut still keeps the sold-out label hidden because of the ?: false above.
        if (item.soldOut == false)
            helper.setTextColor(
                R.id.cityTv,
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.tp_primary_text_color_light,
                    null
                )
            )
        else
            helper.setTextColor(
                R.id.cityTv, ResourcesCompat.getColor(
                    context.resources,
                    R.color.venue_sold_color,
                    null
                )
            )
        helper.itemView.setOnClickListener { listner.onClick(item) }
    }
}
