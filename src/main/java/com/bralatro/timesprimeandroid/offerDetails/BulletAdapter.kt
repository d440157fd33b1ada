/*
 * Shows a nullable list of strings as RecyclerView rows. Each row inflates the bullet item layout
 * and hands its string to BulletViewHolder.bind.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.OdpLiteBulletItemBinding

/* The bullet points adapter */
class BulletAdapter(private val content: ArrayList<String>?) :
    RecyclerView.Adapter<BulletViewHolder>() {
    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called with a null list.
        return content?.size ?: 0
    }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bind(content?.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BulletViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = OdpLiteBulletItemBinding.inflate(layoutInflater, viewGroup, false)
        return BulletViewHolder(binding)
    }
}
