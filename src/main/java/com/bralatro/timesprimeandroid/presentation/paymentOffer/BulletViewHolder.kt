package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.TicketBookingBulletItemBinding

/** One row of BulletAdapter: the point's text beside its bullet. */
class BulletViewHolder(private val binding: TicketBookingBulletItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: String?) {
        binding.bulletDescriptionTv.text = content
    }
}
