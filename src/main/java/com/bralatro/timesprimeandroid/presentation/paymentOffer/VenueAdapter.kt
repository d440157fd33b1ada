/*
 * Binds each booking venue to a row. It sets the venue name, marks the rateOne image selected from
 * isChecked, and replaces that image with a sold-out label when soldOut is true.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.BookingVenue

class VenueAdapter (layoutResId: Int, data: List<BookingVenue>?) : BaseQuickAdapter<BookingVenue, BaseViewHolder>(layoutResId, data as MutableList<BookingVenue>?) {

    override fun convert(helper: BaseViewHolder, item: BookingVenue) {
        helper.setText(R.id.venueTv, item.venue)
        val venueImage = helper.getView<ImageView>(R.id.rateOne)
        venueImage.isSelected = item.isChecked
        // Both visibilities are set in each branch so that a recycled row from a sold-out venue
        // does not keep its label. A null soldOut counts as available.
        if (item.soldOut == true){
            helper.setVisible(R.id.rateOne, false)
            helper.setVisible(R.id.soldoutTv, true)
        } else {
            helper.setVisible(R.id.rateOne, true)
            helper.setVisible(R.id.soldoutTv, false)
        }
    }
}
