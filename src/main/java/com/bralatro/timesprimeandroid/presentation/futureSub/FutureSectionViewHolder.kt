/*
 * Binds one section card. It picks a blue or pink background and divider colour from the row
 * position, sets the title, and nests a FutureDetailAdapter over the section's details in its own
 * RecyclerView.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FutureSubDetailItemBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureSection

class FutureSectionViewHolder(
    private val binding: FutureSubDetailItemBinding,
    private val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(section: FutureSection?, position: Int) {
        binding.apply {
            // Even positions get blue and odd ones get pink, so rows 0, 1 and 2 read blue, pink,
            // blue. Both branches set both views, so a recycled holder never keeps the wrong
            // colour.
            if (position % 2 == 0) {
                parentCl.setBackgroundResource(R.drawable.future_sub_blue)
                dividerV.setBackgroundColor(ContextCompat.getColor(context, R.color.fs_blue_divider))
            } else {
                parentCl.setBackgroundResource(R.drawable.future_sub_pink)
                dividerV.setBackgroundColor(ContextCompat.getColor(context, R.color.fs_pink_divider))
            }
            titleTv.text = section?.title
            val adapter = FutureDetailAdapter(section?.details)
            subtitleRv.adapter = adapter
        }
    }
}
