/*
 * Shows a numbered list of how-it-works steps in a RecyclerView. onCreateViewHolder inflates one
 * row binding, and onBindViewHolder hands the item at each position to the inner holder. The
 * holder fills in the counter, title and subtitle. It is an inner class so that it can read the
 * adapter's context and themeSupported flag.
 */
package com.bralatro.timesprimeandroid.referral.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksListItem
import com.bralatro.timesprimeandroid.databinding.LayoutHowItWorksItemBinding
import logging.Logger

class HowItWorksItemAdapter(
    private val context: Context,
    private val listItems: ArrayList<HowItWorksListItem>,
    private val themeSupported: Boolean? = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        Logger.d("HowItWorksItemAdapter", "getItemCount  >> " + listItems.size + "  ")
        return listItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.d("HowItWorksItemAdapter", "onBindViewHolder() position : $position")
        val item = listItems[position]
        // onCreateViewHolder ignores viewType and always returns this holder type, so this check
        // passes for every row it creates.
        if (holder is HowItWorksItemViewHolder) {
            holder.onBind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.d("HowItWorksItemAdapter", "onCreateViewHolder  viewType >> $viewType")
        val binding = LayoutHowItWorksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HowItWorksItemViewHolder(binding)
    }

    inner class HowItWorksItemViewHolder(private val binding: LayoutHowItWorksItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(howItWorksListItem: HowItWorksListItem, position: Int) {
            // The counter is one-based, so position 0 shows "1" and position 2 shows "3".
            binding.tvCounter.text = (position+1).toString()
            binding.tvTitle.text = howItWorksListItem.title
            binding.tvSubtitle.text = howItWorksListItem.subTitle

            // Only an explicit false forces the light text colour. True, the default, and null
            // both keep the layout's own colours.
            if(themeSupported == false){
                binding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.tp_text_color_1_light))
                binding.tvSubtitle.setTextColor(ContextCompat.getColor(context,R.color.tp_text_color_1_light))
            }

        }
    }

}
