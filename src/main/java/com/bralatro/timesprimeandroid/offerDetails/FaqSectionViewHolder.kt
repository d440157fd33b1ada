/*
 * Binds one FAQ section row: sets the label, shows the logo only for a non-blank URL, and gives
 * the section's faqContent, not its content, to a new FaqAdapter.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.databinding.OdpLiteFaqBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

class FaqSectionViewHolder(private val binding: OdpLiteFaqBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(section: OLPSection?) {

        binding.faqTv.text = section?.label
        if (StringUtils.isNotBlank(section?.logo)) {
            binding.faqIv.loadUrl(section?.logo)
            binding.faqIv.visibility = View.VISIBLE
        } else {
            binding.faqIv.visibility = View.GONE
        }

        // A new adapter is set on every bind, which replaces the previous section's entries.
        binding.faqRv.adapter = FaqAdapter(section?.faqContent)
    }
}
