package com.bralatro.timesprimeandroid.utils

import android.view.View

/**
 * A click listener that debounces multiple clicks posted in the given interval.
 * All clicks within the interval will be discarded.
 *
 * @property interval The interval for this view's debounce filter.
 * @property listenerBlock The method to call when this view is clicked.
 */
class DebouncedClickListener(
    private val interval: Long,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()

        // Dropped clicks do not move the window. With interval 500, clicks at 1000, 1300 and 1600
        // ms fire at 1000 and 1600.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            listenerBlock(v)
        }
    }
}
