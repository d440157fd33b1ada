/*
 * Holds an item view for RecyclerView, with no binding or behavior of its own.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {}
}
