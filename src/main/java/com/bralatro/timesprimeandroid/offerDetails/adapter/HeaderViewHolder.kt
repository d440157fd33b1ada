/*
 * A view holder for the offer page header; its bind only writes a log entry and sets no views.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.view.View
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import logging.Logger

class HeaderViewHolder(view: View, context: Context?)
    : BaseViewHolder(view, context) {

    fun bind() {
        Logger.error("HeaderViewHolder")
    }
}
