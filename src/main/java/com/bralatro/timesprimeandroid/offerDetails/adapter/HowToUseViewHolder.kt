/*
 * Shows an offer's how-to-use steps as a themed card holding a numbered list. bind pads the card,
 * replaces the default heading only when a usable title is given, tints the card and attaches a
 * new HowToUseAdapter over the steps. That adapter makes one HowToUseItemViewHolder per step,
 * which renders the step as HTML next to its 1-based number.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpHowToUseBinding
import com.bralatro.timesprimeandroid.databinding.OdpHowToUseItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class HowToUseViewHolder(private val binding: OdpHowToUseBinding, context: Context)
    : BaseViewHolder(binding.root, context) {
    /**
     * Top padding is dimen_4 below the header and dimen_8 elsewhere; bottom padding is dimen_8 in
     * both cases. A title that is empty or the literal text "null" leaves the layout's own heading
     * in place, and any other string replaces it.
     */
    fun bind(conditions: ArrayList<String>, themeColor: String, belowHeader: Boolean, title: String) {
        if (belowHeader) {
            binding.howToUseCl.setPadding(0, context.resources.getDimension(R.dimen.dimen_4).toInt(), 0, context.resources.getDimension(R.dimen.dimen_8).toInt())
        } else {
            binding.howToUseCl.setPadding(0, context.resources.getDimension(R.dimen.dimen_8).toInt(), 0, context.resources.getDimension(R.dimen.dimen_8).toInt())
        }
        if (title != "" && title != "null") {
            binding.htuTv.text = title
        }
        // Color.parseColor throws if themeColor is not in a format it can parse.
        binding.htuCv.setCardBackgroundColor(Color.parseColor(themeColor))
        val htuAdapter = HowToUseAdapter(conditions)
        binding.htuRv.adapter = htuAdapter
    }

    /**
     * The item count follows conditions.size, and the list is read by reference each time a row is
     * bound.
     */
    class HowToUseAdapter(val conditions: ArrayList<String>)
        : RecyclerView.Adapter<HowToUseAdapter.HowToUseItemViewHolder>() {
        override fun getItemCount(): Int {
            return conditions.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
                HowToUseItemViewHolder {
            val binding = OdpHowToUseItemBinding.inflate(LayoutInflater.from(viewGroup.context),
                    viewGroup, false)
            return HowToUseItemViewHolder(binding, viewGroup.context)
        }

        override fun onBindViewHolder(holder: HowToUseItemViewHolder, position: Int) {
            holder.bind(position, conditions)
        }


        class HowToUseItemViewHolder(private val binding: OdpHowToUseItemBinding, context: Context)
            : BaseViewHolder(binding.root, context) {

            /**
             * Conditions are HTML with tappable links. A blank condition clears the text
             * but still gets its number.
             */
            fun bind(position: Int, conditions: ArrayList<String>) {
                val condition = conditions[position]
                if (StringUtils.isNotBlank(condition)) {
                    binding.htuItemTv.text = HtmlCompat.fromHtml(condition, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.htuItemTv.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.htuItemTv.text = ""
                }
                // Positions start at 0, so the first step shows "1" and the third shows "3".
                binding.htuItemNoTv.text = (position + 1).toString()
            }
        }
    }
}
