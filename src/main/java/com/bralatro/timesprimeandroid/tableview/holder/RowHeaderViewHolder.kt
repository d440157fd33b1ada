/*
 * Exposes the layout's row_header_textview, or null if the layout lacks it, as a plain Java field
 * for callers to fill.
 */
package com.bralatro.timesprimeandroid.tableview.holder

import android.view.View
import android.widget.TextView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder.AbstractViewHolder

class RowHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    @JvmField
    val row_header_textview: TextView? = itemView.findViewById(R.id.row_header_textview)
}
