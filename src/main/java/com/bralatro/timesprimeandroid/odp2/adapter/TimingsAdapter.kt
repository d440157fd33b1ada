/*
 * Shows key/value timing rows in a RecyclerView, one row per list element, with the key in tvLabel
 * and the value in tvValue. Rows are inflated from LayoutTimingsItemBinding and bound through the
 * inner holder. The holder reads the adapter's list by position.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.LayoutTimingsItemBinding
import com.bralatro.timesprimeandroid.models.odp2.KeyValueItemModel

class TimingsAdapter(private val timingList: ArrayList<KeyValueItemModel>) : RecyclerView.Adapter<TimingsAdapter.TimingsViewHolder>() {

    /**
     * Both debug calls in this adapter log under this tag.
     */
    private val TAG = "MenuItemsAdapter"

    override fun getItemCount(): Int {
        return timingList.size
    }

    override fun onBindViewHolder(holder: TimingsViewHolder, position: Int) {
        logging.Logger.debug(TAG, "onBindViewHolder() called , position : $position")
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingsViewHolder {
        logging.Logger.debug(TAG, "onCreateViewHolder() called , viewType : $viewType")
        val binding = LayoutTimingsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TimingsViewHolder(binding)
    }

    inner class TimingsViewHolder(private val binding: LayoutTimingsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            // A position past the end of the list leaves the row untouched.
            if (position < timingList.size) {
                val item = timingList[position]
                // A null key or value leaves that text view as it was. A recycled row can
                // therefore keep the text from its earlier position.
                item.key?.let {
                    binding.tvLabel.text = item.key
                }
                item.value?.let {
                    binding.tvValue.text = item.value
                }
            }
        }
    }
}
