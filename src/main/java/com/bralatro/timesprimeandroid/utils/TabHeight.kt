/*
 * Resizes a ViewPager2 to fit its current page and interpolates toward the next page's height
 * while swiping. Pages are found through the pager's LinearLayoutManager and measured at their own
 * width.
 */
package com.bralatro.timesprimeandroid.utils

import com.bralatro.timesprimeandroid.utils.DeeplinkUtil.TAG
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import logging.Logger

/**
 * Measures at the view's current width with no height limit, which gives the content's natural
 * height.
 */
private fun getMeasuredViewHeightFor(view: View): Int {
    val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
    val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    view.measure(wMeasureSpec, hMeasureSpec)
    return view.measuredHeight
}

fun recalculateTabHeight(position: Int, positionOffset: Float = 0f,
                         linearLayoutManager: LinearLayoutManager?, viewPager: ViewPager2){
    Logger.d(TAG, " recalculateTabHeight .....   $position ")
        linearLayoutManager?.let {
            // If the current page has no laid-out view, the height is left unchanged.
            val currView: View = it.findViewByPosition(position) ?: return@let
            val nextView: View? = it.findViewByPosition(position + 1)

            val oldHeight = getMeasuredViewHeightFor(currView)
            val params: ViewGroup.LayoutParams = viewPager.layoutParams
            params.height =
                if (nextView != null) {
                    val newHeight = getMeasuredViewHeightFor(nextView)
                    // With old height 400, new height 600 and offset 0.25, this gives 400 + 50 =
                    // 450; an offset of 0 keeps the current page's height.
                    oldHeight + ((newHeight - oldHeight) * positionOffset).toInt()
                } else {
                    oldHeight
                }
            viewPager.layoutParams = params
            viewPager.invalidate()
        }
}
