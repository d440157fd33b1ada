/*
 * Shows each parsed key point as one numbered row. keyPoints must be filled before the adapter is
 * attached, because nothing here calls a notify method when it changes.
 */
package com.bralatro.timesprimeandroid.exclusiveRewards

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.KeyPointsListItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class KeyPointsAdapter : RecyclerView.Adapter<KeyPointsAdapter.ERViewHolder>() {
    var keyPoints = ArrayList<String>()
    override fun getItemCount(): Int {
        return keyPoints.size
    }

    override fun onBindViewHolder(holder: ERViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ERViewHolder {
        val binding = KeyPointsListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ERViewHolder(binding, parent.context)
    }

    inner class ERViewHolder(
        private val binding: KeyPointsListItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val keyPointsTv = binding.keyPointTv
            val kp = keyPoints[position]
            // Numbering is one-based from the adapter position, and any leftover quotes are
            // stripped, so position 0 holding "Free delivery" shows "1. Free delivery".
            keyPointsTv.text = "${(position + 1)}. ${kp.replace("\"", "")}"
        }

    }
}
