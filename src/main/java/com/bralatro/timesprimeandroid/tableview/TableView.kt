package com.bralatro.timesprimeandroid.tableview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.bralatro.timesprimeandroid.tableview.adapter.AbstractTableAdapter
import com.bralatro.timesprimeandroid.tableview.sort.SortState

/**
 * A table with a corner, column headers, row headers and cells, all made by its adapter. One column
 * can be selected; it is then drawn highlighted.
 */
class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /** Keeps the selected column; clearSelection() drops it. */
    inner class SelectionHandler {
        internal var selectedColumn = -1

        fun clearSelection() {
            selectedColumn = -1
            showSelection()
        }
    }

    private val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val selectionHandler: SelectionHandler? = SelectionHandler()
    var rowHeaderSortingStatus: SortState = SortState.UNSORTED
        private set

    var adapter: AbstractTableAdapter<*, *, *>? = null
        set(value) {
            field?.tableView = null
            field = value
            value?.tableView = this
            refresh()
        }

    init {
        isFillViewport = true
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    internal fun refresh() {
        adapter?.buildInto(grid) ?: grid.removeAllViews()
        showSelection()
    }

    fun sortRowHeader(sortState: SortState) {
        rowHeaderSortingStatus = sortState
        adapter?.sortRows(sortState)
        refresh()
    }

    fun setSelectedColumn(column: Int) {
        selectionHandler?.selectedColumn = column
        showSelection()
    }

    /** Scrolls so that the column's left edge shows, when the table is wider than the view. */
    fun scrollToColumnPosition(column: Int) {
        val header = grid.getChildAt(0) as? LinearLayout ?: return
        header.getChildAt(column + 1)?.let { smoothScrollTo(it.left, 0) }
    }

    // Child 0 of each row is the corner or the row header, so column c is child c + 1.
    private fun showSelection() {
        val selected = selectionHandler?.selectedColumn ?: -1
        for (r in 0 until grid.childCount) {
            val row = grid.getChildAt(r) as? LinearLayout ?: continue
            for (c in 1 until row.childCount) {
                val view = row.getChildAt(c)
                view.isSelected = c - 1 == selected
                view.setBackgroundColor(if (view.isSelected) SELECTED_COLOR else Color.TRANSPARENT)
            }
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.argb(48, 33, 150, 243)
    }
}
