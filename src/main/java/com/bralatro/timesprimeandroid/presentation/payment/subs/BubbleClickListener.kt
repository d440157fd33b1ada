/*
 * Closes a BubbleShowCase tooltip when the user taps either the bubble or the dimmed background
 * around it.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

class BubbleClickListener internal constructor() : BubbleShowCaseListener {
    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
        bubbleShowCase.dismiss()
    }

    /**
     * Left empty, so taps on the highlighted target or the close icon do not dismiss the tooltip
     * here.
     */
    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {
        bubbleShowCase.dismiss()
    }
}
