/*
 * Base RecyclerView adapter that turns item visibility into throttled callbacks. When it is
 * attached to a RecyclerView with a LinearLayoutManager and at least one item, it installs a
 * scroll listener that reports each completely visible position through handleEventForPosition.
 * That method and the two impression methods share one position-to-timestamp map. So a report for
 * a position from any of them blocks the others for that position for one second.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.analytics.Event
import logging.Logger

/**
 * Subclasses supply the view holder type. The tag only appears in debug logs, and observeScroll
 * false skips the scroll listener entirely.
 */
abstract class TpBaseRecyclerAdapter<T : RecyclerView.ViewHolder>(
    private val tag: String = "",
    private val tpBaseAdapterCallback: Callback? = null,
    private val observeScroll: Boolean = true
) :
    RecyclerView.Adapter<T>() {

    /**
     * Last report time in milliseconds for each adapter position. Entries are never removed, and
     * they are keyed by position, not by item.
     */
    private val mapPositionToTimeStamp = HashMap<Int, Long>()

    private var scrollListener: RecyclerView.OnScrollListener? = null

    // True when the position was last reported more than a second ago
    private fun checkForTDiffInMap(pos: Int): Boolean {
        val diff = System.currentTimeMillis() - (mapPositionToTimeStamp[pos] ?: 0L)
        return diff > 1000L
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface Callback {
        fun onItemVisible(position: Int) {}
        fun offerImpressionCallback(offerName: String?, cardType: String?, pos: Int) {}
        fun widgetImpressionCallback(
            event: Event,
            widgetId: String?,
            pos: Int,
            offerName: String? = null
        ) {
        }
    }

    internal fun handleEventForPosition(visiblePosition: Int) {
        // A position fires when it has never been seen or was seen over 1000 ms ago. Example:
        // position 3 is reported at 5000 ms. A scroll at 5600 gives a difference of 600 and is
        // dropped. One at 6200 gives 1200, so it fires and stores 6200 as the new mark.
        if (!mapPositionToTimeStamp.containsKey(visiblePosition) || checkForTDiffInMap(visiblePosition)) {
            mapPositionToTimeStamp[visiblePosition] = System.currentTimeMillis()
            Logger.debug("BASE_RECYCLER_ADAPTER", "handleEventForPosition() $tag visiblePosition $visiblePosition")
            tpBaseAdapterCallback?.onItemVisible(visiblePosition)
        }
    }

    fun grxOfferImpressionEvent(offerName: String?, pos: Int, cardType: String?) {
        if (!mapPositionToTimeStamp.containsKey(pos) || checkForTDiffInMap(pos)) {
            mapPositionToTimeStamp[pos] = System.currentTimeMillis()
            tpBaseAdapterCallback?.offerImpressionCallback(offerName, cardType, pos)
        }
    }

    fun grxWidgetImpressionEvent(pos: Int, widgetId: String?, event: Event) {
        if (!mapPositionToTimeStamp.containsKey(pos) || checkForTDiffInMap(pos)) {
            mapPositionToTimeStamp[pos] = System.currentTimeMillis()
            tpBaseAdapterCallback?.widgetImpressionCallback(event, widgetId, pos)
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (observeScroll) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // The listener is added only if items exist at attach time. An adapter attached
                // while empty gets no scroll reporting until it is attached again.
                if (itemCount > 0) {
                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val firstVisibleItemPosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisibleItemPosition =
                                layoutManager.findLastCompletelyVisibleItemPosition()
                            // Both finders return -1 when no item is completely visible, and in
                            // that case nothing is reported. Partially visible items are never
                            // counted.
                            if (firstVisibleItemPosition > -1 && lastVisibleItemPosition > -1 && firstVisibleItemPosition <= lastVisibleItemPosition) {
                                for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                                    handleEventForPosition(index)
                                }
                            }
                        }
                    }
                    // Removing any earlier listener first keeps a re-attach from leaving two
                    // listeners that would both report.
                    scrollListener?.let { recyclerView.removeOnScrollListener(it) }
                    scrollListener = listener
                    recyclerView.addOnScrollListener(listener)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removing the listener on detach stops reports from a view that no longer shows this
        // adapter.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

}
