package com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one table view: a cell, a column header or a row header. */
abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
