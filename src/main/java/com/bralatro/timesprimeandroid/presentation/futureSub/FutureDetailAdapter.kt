/*
 * Lists FutureDetail rows in a RecyclerView, inflating one item layout per holder and passing each
 * row to FutureDetailViewHolder.bind.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.FutureSubItemBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureDetail

class FutureDetailAdapter(
    private val details: ArrayList<FutureDetail>?
) :
    RecyclerView.Adapter<FutureDetailViewHolder>() {
    /**
     * A null list counts as empty, so no rows are bound and get is never called on null.
     */
    override fun getItemCount() = details?.size ?: 0
    override fun onBindViewHolder(holder: FutureDetailViewHolder, position: Int) {
        holder.bind(details?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureDetailViewHolder {
        val view = FutureSubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FutureDetailViewHolder(view)
    }
}
