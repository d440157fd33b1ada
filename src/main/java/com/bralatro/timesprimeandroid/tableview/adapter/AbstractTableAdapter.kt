/*
 * Keeps the column headers, row headers and cell rows, and builds them into plain LinearLayout
 * rows for TableView, creating and binding a fresh holder per item through the abstract methods on
 * every build. setAllItems and TableView.sortRowHeader both end in TableView.refresh, which calls
 * buildInto. Row i of cellItems belongs to rowHeaderItems[i], and sortRows moves both together.
 */
package com.bralatro.timesprimeandroid.tableview.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bralatro.timesprimeandroid.tableview.TableView
import com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.bralatro.timesprimeandroid.tableview.sort.SortState
import model.CellItem

/**
 * Feeds a TableView: column headers CH across the top, row headers RH down the side and a row of
 * cells C for each row header. Subclasses create and bind the views of each kind.
 */
abstract class AbstractTableAdapter<CH, RH : CellItem, C> {

    /**
     * Set by TableView's adapter setter and cleared when another adapter replaces this one; while
     * it is null, setAllItems stores the lists without drawing.
     */
    var tableView: TableView? = null
        internal set
    private var columnHeaderItems: List<CH> = emptyList()
    private var rowHeaderItems: List<RH> = emptyList()
    private var cellItems: List<List<C>> = emptyList()

    abstract fun getCellItemViewType(row: Int): Int
    abstract fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindCellViewHolder(holder: AbstractViewHolder, cellItem: C, columnPosition: Int, rowPosition: Int)
    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItem: CH, columnPosition: Int)
    abstract fun onCreateCornerView(parent: ViewGroup): View
    abstract fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItem: RH, rowPosition: Int)
    abstract fun getColumnHeaderItemViewType(position: Int): Int
    abstract fun getRowHeaderItemViewType(position: Int): Int

    fun setAllItems(columnHeaderItems: List<CH>?, rowHeaderItems: List<RH>?, cellItems: List<List<C>>?) {
        this.columnHeaderItems = columnHeaderItems ?: emptyList()
        this.rowHeaderItems = rowHeaderItems ?: emptyList()
        this.cellItems = cellItems ?: emptyList()
        tableView?.refresh()
    }

    /** Orders the rows, each with its cells, by the text of their row headers. */
    internal fun sortRows(sortState: SortState) {
        if (sortState == SortState.UNSORTED) return
        // Sorts indexes rather than items so that one order can be applied to both lists; null
        // header data sorts as if it were blank. Example: headers B, A, C give 1, 0, 2, and
        // descending reverses that to 2, 0, 1.
        var rows = rowHeaderItems.indices.sortedBy { rowHeaderItems[it].data?.toString() ?: "" }
        if (sortState == SortState.DESCENDING) rows = rows.reversed()
        val cells = cellItems
        // Cell rows follow the header order; a header with no cell row gets an empty one, and cell
        // rows past the last header are dropped.
        cellItems = rows.map { cells.getOrElse(it) { emptyList() } }
        rowHeaderItems = rows.map { rowHeaderItems[it] }
    }

    /**
     * Lays the table out in grid as rows of equal-width columns: the corner and the column
     * headers first, then each row header with its cells.
     */
    internal fun buildInto(grid: LinearLayout) {
        grid.removeAllViews()
        val header = newRow(grid)
        addColumn(header, onCreateCornerView(header))
        columnHeaderItems.forEachIndexed { column, item ->
            val holder = onCreateColumnHeaderViewHolder(header, getColumnHeaderItemViewType(column))
            onBindColumnHeaderViewHolder(holder, item, column)
            addColumn(header, holder.itemView)
        }
        rowHeaderItems.forEachIndexed { row, item ->
            val line = newRow(grid)
            val rowHolder = onCreateRowHeaderViewHolder(line, getRowHeaderItemViewType(row))
            onBindRowHeaderViewHolder(rowHolder, item, row)
            addColumn(line, rowHolder.itemView)
            // Every child has weight 1, so a row with fewer cells than there are column headers
            // spreads them wider than the header columns above it.
            cellItems.getOrNull(row)?.forEachIndexed { column, cell ->
                val holder = onCreateCellViewHolder(line, getCellItemViewType(row))
                onBindCellViewHolder(holder, cell, column, row)
                addColumn(line, holder.itemView)
            }
        }
    }

    private fun newRow(grid: LinearLayout) = LinearLayout(grid.context).also {
        grid.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun addColumn(row: LinearLayout, view: View) {
        row.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
}
