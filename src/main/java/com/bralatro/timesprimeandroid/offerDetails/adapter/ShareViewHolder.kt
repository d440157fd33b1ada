/*
 * Renders the share card of the offer detail screen. The constructor decides once whether the
 * share button is shown. bind() applies padding, theme colour and the availed count, and routes
 * button taps to the listener's onShare().
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpShareBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class ShareViewHolder(
    private val binding: OdpShareBinding,
    context: Context,
    hideShareFlag: Boolean?,
    private val clickLister: OfferDetailAdapter.OfferDetailClickListener
) : BaseViewHolder(binding.root, context) {
    init {
        // A null flag counts as false, so the button is hidden only when the flag is explicitly
        // true.
        binding.shareCv.visibility =
            if (hideShareFlag != null && hideShareFlag) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun bind(availed: Int?, themeColor: String, belowHeader: Boolean) {
        if (belowHeader) {
            binding.shareCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_4).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        } else {
            binding.shareCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        }
        binding.shareParentCv.setCardBackgroundColor(Color.parseColor(themeColor))
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when the
        // count is null or zero. For example, availed = 3 shows "3 times unlocked".
        binding.availedTv.visibility = if (availed != null && availed > 0) View.VISIBLE else View.INVISIBLE
        binding.availedTv.text = "$availed times unlocked"
        binding.shareCv.setOnClickListener {
            clickLister.onShare()
        }

    }
}
