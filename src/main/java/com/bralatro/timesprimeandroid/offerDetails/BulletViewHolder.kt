package com.bralatro.timesprimeandroid.offerDetails

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.OdpLiteBulletItemBinding

/** One row of BulletAdapter: the point's text beside its bullet. */
class BulletViewHolder(private val binding: OdpLiteBulletItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: String?) {
        binding.bulletDescriptionTv.text = content
    }
}
