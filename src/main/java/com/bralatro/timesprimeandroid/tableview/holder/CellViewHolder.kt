/*
 * Shows a CellItem's data as text in the layout's cell_data view, if present; a null item or null
 * data clears the text.
 */
package com.bralatro.timesprimeandroid.tableview.holder

import android.view.View
import android.widget.TextView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder.AbstractViewHolder
import model.CellItem

class CellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    private val cellTextView: TextView? = itemView.findViewById(R.id.cell_data)

    fun setCell(cellItem: CellItem?) {
        cellTextView?.text = cellItem?.data?.toString()
    }
}
