/*
 * Lists the sections of a FutureActivationData, one item per entry in content.section, and hands
 * each holder its section and its position.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.FutureSubDetailItemBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData

class FutureSectionAdapter(
    private val futureActivationData: FutureActivationData?,
) :
    RecyclerView.Adapter<FutureSectionViewHolder>() {
    /**
     * Any null along futureActivationData, content or section gives zero items.
     */
    override fun getItemCount() = futureActivationData?.content?.section?.size ?: 0
    override fun onBindViewHolder(holder: FutureSectionViewHolder, position: Int) {
        val section = futureActivationData?.content?.section?.get(position)
        // The position is passed on so the holder can alternate colours by row.
        holder.bind(section, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureSectionViewHolder {
        val view =
            FutureSubDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FutureSectionViewHolder(view, parent.context)
    }
}
