/*
 * Renders the terms and conditions card as a collapsible section. bind() sets padding and theme
 * colour, then fills tncRv in one of two ways: a flat KeyPointsAdapter for a single uncategorised
 * group, or a TncAdapter that makes one TncItemViewHolder per category. It also installs a click
 * handler on the whole card. That handler uses tncRv's current visibility as the open or closed
 * state, animating the list and divider together and turning the arrow icon.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpTncBinding
import com.bralatro.timesprimeandroid.databinding.OdpTncItemBinding
import com.bralatro.timesprimeandroid.models.TermsConditionsDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class TncViewHolder(
    val binding: OdpTncBinding,
    context: Context
) :
    BaseViewHolder(binding.root, context) {

    /**
     * Padding follows the same rule as the other section cards: dimen_4 on top under a header and
     * dimen_8 otherwise, with dimen_8 at the bottom.
     */
    fun bind(tnCs: ArrayList<TermsConditionsDTO>, themeColor: String, belowHeader: Boolean) {
        if (belowHeader) {
            binding.tncCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_4).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        } else {
            binding.tncCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        }
        binding.tncParentCv.setCardBackgroundColor(Color.parseColor(themeColor))

        if (!CollectionUtils.isEmpty(tnCs)) {
            // Example: one group with a blank category is shown as plain points, while one group
            // with category "General", or any two groups, goes through TncAdapter.
            if (tnCs.size == 1 && StringUtils.isBlank(tnCs[0].category)) {
                binding.tncRv.adapter = KeyPointsViewHolder.KeyPointsAdapter(
                    tnCs[0].conditions,
                    true
                )
            } else {
                binding.tncRv.adapter = TncAdapter(tnCs)
            }
        }
        // Toggle the terms list open or closed
        binding.root.setOnClickListener {
            // No separate open flag is kept: the list's visibility alone decides whether this tap
            // closes or opens it.
            if (binding.tncRv.visibility == View.VISIBLE) {
                closeWithAnim(binding.tncRv, binding.tncDividerV)
                binding.tncIv.startAnimation(cloakWiseRotate(180f,0f))
                // Setting rotation after starting the animation fixes the icon's resting angle
                // once the animation ends: 0 degrees when closed and 180 when open.
                binding.tncIv.rotation = 0f
            } else {
                openWithAnim(binding.tncRv, binding.tncDividerV)
                binding.tncIv.startAnimation(antiCloakWiseRotate(180f,360f))
                binding.tncIv.rotation = 180f
            }
        }
    }

    class TncAdapter(private val tnCs: ArrayList<TermsConditionsDTO>) :
        RecyclerView.Adapter<TncAdapter.TncItemViewHolder>() {
        override fun getItemCount() = tnCs.size

        override fun onBindViewHolder(holder: TncItemViewHolder, position: Int) {
            holder.bind(position, tnCs)
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): TncItemViewHolder {
            return TncItemViewHolder(
                OdpTncItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), viewGroup.context
            )
        }

        class TncItemViewHolder(
            val binding: OdpTncItemBinding,
            context: Context
        ) :
            BaseViewHolder(binding.root, context) {
            fun bind(position: Int, tnCs: java.util.ArrayList<TermsConditionsDTO>) {
                val tnC = tnCs[position]
                binding.tncHeadingTv.text = tnC.category
                // The heading is shown only when there is more than one category, so a single
                // categorised group renders just its points without a title.
                if (tnCs.size > 1)
                    binding.tncHeadingTv.visibility = View.VISIBLE
                else
                    binding.tncHeadingTv.visibility = View.GONE
                // Groups with no conditions hide their nested list, so no empty gap remains.
                if (!CollectionUtils.isEmpty(tnC.conditions)) {
                    binding.tncListRv.adapter =
                        KeyPointsViewHolder.KeyPointsAdapter(tnC.conditions, true)
                    binding.tncListRv.visibility = View.VISIBLE
                } else {
                    binding.tncListRv.visibility = View.GONE
                }
            }

        }
    }
}
