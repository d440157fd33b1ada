/*
 * Shows a nullable list of strings in a RecyclerView, one row per string. Each row is a new
 * bullet-item binding wrapped in a BulletViewHolder, which receives its string through bind.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.databinding.TicketBookingBulletItemBinding

class BulletAdapter(private val content: ArrayList<String>?) : RecyclerView.Adapter<BulletViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return content?.size ?: 0
    }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bind(content?.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BulletViewHolder {
        // attachToParent is false because RecyclerView attaches each row itself, and inflating
        // against viewGroup still applies the layout's own params.
        val binding: TicketBookingBulletItemBinding = TicketBookingBulletItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return BulletViewHolder(binding)
    }

}
