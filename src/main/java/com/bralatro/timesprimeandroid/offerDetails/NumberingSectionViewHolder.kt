/*
 * Binds one numbered-list section row: sets the label, shows the logo only for a non-blank URL,
 * and hands the section's content to a new NumberingAdapter for the nested list.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.databinding.OdpLiteNumberingBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

class NumberingSectionViewHolder(private val binding: OdpLiteNumberingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(section: OLPSection?) {
        // A null section gives null text here, so the label shows empty.
        binding.numberingTv.text = section?.label
        if (StringUtils.isNotBlank(section?.logo)) {
            binding.numberingIv.loadUrl(section?.logo)
            binding.numberingIv.visibility = View.VISIBLE
        } else {
            binding.numberingIv.visibility = View.GONE
        }

        binding.numberingRv.adapter = NumberingAdapter(section?.content)
    }
}
