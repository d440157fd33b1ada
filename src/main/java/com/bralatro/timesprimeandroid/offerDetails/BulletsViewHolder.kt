/*
 * Binds one bullet-type section row: sets the label, shows the logo only for a non-blank URL, and
 * hands the section's content to a new BulletAdapter for the nested list.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.databinding.OdpLiteBulletsBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

class BulletsViewHolder(
    private val binding: OdpLiteBulletsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(section: OLPSection?) {
        binding.bulletsTv.text = section?.label
        if (StringUtils.isNotBlank(section?.logo)) {
            binding.bulletsIv.loadUrl(section?.logo)
            binding.bulletsIv.visibility = View.VISIBLE
        } else {
            // The logo is hidden explicitly so that a reused row never keeps an earlier logo.
            binding.bulletsIv.visibility = View.GONE
        }
        binding.bulletsRv.adapter = BulletAdapter(section?.content)
    }
}
