/*
 * Shows a ColumnHeaderItem's data as text in the layout's column_header_textView, if present, and
 * clears it on a null item or data; the TableView passed in is only exposed as a property.
 */
package com.bralatro.timesprimeandroid.tableview.holder

import android.view.View
import android.widget.TextView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.tableview.TableView
import com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder.AbstractViewHolder
import model.ColumnHeaderItem

class ColumnHeaderViewHolder(itemView: View, val tableView: TableView?) : AbstractViewHolder(itemView) {
    private val columnHeaderTextView: TextView? = itemView.findViewById(R.id.column_header_textView)

    fun setColumnHeader(columnHeaderItem: ColumnHeaderItem?) {
        columnHeaderTextView?.text = columnHeaderItem?.data?.toString()
    }
}
