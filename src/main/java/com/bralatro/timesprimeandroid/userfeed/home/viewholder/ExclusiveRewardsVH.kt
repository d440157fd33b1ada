/*
 * Binds the exclusive-rewards card: it loads a fixed gift image, makes the whole card clickable
 * and records the card's screen coordinates after its first layout. A click logs those coordinates
 * and calls the optional callback with showCircularRevealAnim set to false.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.databinding.ExclusiveRewardsWidgetBinding
import logging.Logger
import com.bralatro.timesprimeandroid.utils.setImageFromURL

class ExclusiveRewardsVH(val binding: ExclusiveRewardsWidgetBinding,
                         context: Context,
                         private val onExclusiveRewardsClick: ExclusiveRewardsCallback?)
    : BaseViewHolder(binding.root, context), View.OnClickListener {

    /**
     * getLocationOnScreen fills index 0 with x and index 1 with y; both stay 0 until the first
     * layout after bind completes.
     */
    var startPosition = IntArray(2)

    fun bind() {
        binding.root.setOnClickListener(this)
        binding.erIv.setImageFromURL(Images.ER_GIFT)

        // Record the item's on-screen position once, after the first layout pass
        itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                itemView.getLocationOnScreen(startPosition)
                // Removing the listener inside its own callback makes it fire once, and each call
                // to bind registers a fresh one.
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onClick(v: View?) {
        Logger.error("onClick - " + startPosition[0] + "," + startPosition[1])
        onExclusiveRewardsClick?.onExclusiveRewardsClick(false)
    }

    interface ExclusiveRewardsCallback {
        fun onExclusiveRewardsClick(showCircularRevealAnim: Boolean)
    }
}
