package com.bralatro.timesprimeandroid.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels after every item but the last, below it in a vertical list and to its right in
 * a horizontal one.
 */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        val manager = parent.layoutManager
        if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space
        } else {
            outRect.bottom = space
        }
    }
}
