package com.bralatro.timesprimeandroid.offerDetails

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.OdpLiteNumberingItemBinding

/** One row of NumberingAdapter: the point's number, counted from 1, beside its text. */
class NumberingViewHolder(private val binding: OdpLiteNumberingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, content: String?) {
        binding.numberingText.text = "${position + 1}."
        binding.numberingDescriptionTv.text = content
    }
}
