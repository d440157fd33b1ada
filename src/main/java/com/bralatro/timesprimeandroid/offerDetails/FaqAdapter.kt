/*
 * Lists FAQ entries as RecyclerView rows. Each row inflates the FAQ item layout, and FaqViewHolder
 * receives the whole list plus the position so it can tell whether its row is the last one.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPContent
import com.bralatro.timesprimeandroid.databinding.OdpLiteFaqItemBinding

class FaqAdapter(private val faqContent: ArrayList<OLPContent>?

) : RecyclerView.Adapter<FaqViewHolder>() {
    override fun getItemCount(): Int {
        // A null list yields no rows.
        return faqContent?.size ?: 0
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(faqContent, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FaqViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = OdpLiteFaqItemBinding.inflate(layoutInflater, viewGroup, false)
        return FaqViewHolder(binding)
    }


}
