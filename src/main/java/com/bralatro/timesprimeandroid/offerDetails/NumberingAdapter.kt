/*
 * Shows a nullable list of strings as rows. Unlike BulletAdapter, it passes the row's position
 * along with its string to NumberingViewHolder.bind.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.OdpLiteNumberingItemBinding

class NumberingAdapter(private val content: ArrayList<String>?) :
    RecyclerView.Adapter<NumberingViewHolder>() {
    override fun getItemCount(): Int {
        // A null list means no rows.
        return content?.size ?: 0
    }

    override fun onBindViewHolder(holder: NumberingViewHolder, position: Int) {
        holder.bind(position, content?.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NumberingViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = OdpLiteNumberingItemBinding.inflate(layoutInflater, viewGroup, false)
        return NumberingViewHolder(binding)
    }
}
