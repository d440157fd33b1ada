package com.bralatro.timesprimeandroid.utils

import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a horizontal list on its own: after delayMillis it moves scrollByPx pixels at
 * millisPerInch, step after step. At the end of the list it starts again from the first item when
 * loop is set, else it stops.
 */
class TpRecyclerAutoScrollManager(
    private val recyclerView: RecyclerView,
    private val delayMillis: Long,
    private val millisPerInch: Float,
    private val scrollByPx: Float,
    private val loop: Boolean
) {
    private val handler = Handler(Looper.getMainLooper())

    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!recyclerView.canScrollHorizontally(1)) {
                if (!loop) return
                recyclerView.scrollToPosition(0)
            }
            // Time for one step at the given speed, e.g. 300 px at 480 dpi and 8000 ms per inch
            // take 5000 ms.
            val duration = (scrollByPx / recyclerView.resources.displayMetrics.densityDpi * millisPerInch).toInt()
            recyclerView.smoothScrollBy(scrollByPx.toInt(), 0, LinearInterpolator(), duration)
            handler.postDelayed(this, duration.toLong())
        }
    }

    fun startAutoScroll() {
        removeScrollHandlerCallback()
        handler.postDelayed(scrollRunnable, delayMillis)
    }

    fun removeScrollHandlerCallback() {
        handler.removeCallbacks(scrollRunnable)
    }
}
