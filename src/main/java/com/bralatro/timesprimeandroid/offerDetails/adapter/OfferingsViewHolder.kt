/*
 * Renders an offer's offerings section as a themed card. bind() sets the card padding and
 * background colour, then chooses between two nested lists. A single group with a blank category
 * goes straight to a KeyPointsAdapter in singleOfferingsRv. Any other shape goes to
 * OfferingsAdapter in multipleOfferingsRv, which creates one OfferingItemViewHolder per group, and
 * each of those shows the group's category as a heading and its offerings through another
 * KeyPointsAdapter. After a non-empty bind only one of the two lists is visible.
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
import com.bralatro.timesprimeandroid.databinding.OdpOfferingsBinding
import com.bralatro.timesprimeandroid.databinding.OdpTncItemBinding
import com.bralatro.timesprimeandroid.models.OfferingsDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class OfferingsViewHolder(
    val binding: OdpOfferingsBinding,
    context: Context
) :
    BaseViewHolder(binding.root, context) {

    /**
     * belowHeader changes only the top padding: dimen_4 when the card sits under a header and
     * dimen_8 otherwise, with dimen_8 at the bottom either way. themeColor goes to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    fun bind(arrayList: ArrayList<OfferingsDTO>, themeColor: String, belowHeader: Boolean) {
        if (belowHeader) {
            binding.offeringsCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_4).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        } else {
            binding.offeringsCl.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt()
            )
        }
        binding.offeringsCv.setCardBackgroundColor(Color.parseColor(themeColor))
        // A null or empty list skips this block, so both lists keep whatever visibility and
        // adapter they already had.
        if (!CollectionUtils.isEmpty(arrayList)) {
            // A single uncategorised group is shown as a flat list
            if (arrayList.size == 1 && StringUtils.isBlank(arrayList[0].category)) {
                binding.singleOfferingsRv.visibility = View.VISIBLE
                binding.multipleOfferingsRv.visibility = View.GONE
                binding.singleOfferingsRv.adapter = KeyPointsViewHolder.KeyPointsAdapter(
                    arrayList[0].offerings,
                    true
                )
            } else {
                binding.singleOfferingsRv.visibility = View.GONE
                binding.multipleOfferingsRv.visibility = View.VISIBLE
                // Example: two groups, or a single group with category "Food", take this branch
                // and produce one row per group.
                binding.multipleOfferingsRv.adapter = OfferingsAdapter(arrayList)
            }
        }
    }

    class OfferingsAdapter(private val offerings: ArrayList<OfferingsDTO>) :
        RecyclerView.Adapter<OfferingsAdapter.OfferingItemViewHolder>() {
        override fun getItemCount() = offerings.size

        override fun onBindViewHolder(holder: OfferingItemViewHolder, position: Int) {
            holder.bind(position, offerings)
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): OfferingItemViewHolder {
            return OfferingItemViewHolder(
                OdpTncItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), viewGroup.context
            )
        }

        class OfferingItemViewHolder(
            val binding: OdpTncItemBinding,
            context: Context
        ) :
            BaseViewHolder(binding.root, context) {
            /**
             * The category text is set as it is, even when blank. The nested list is hidden when
             * the group has no offerings, so an empty list takes no space.
             */
            fun bind(position: Int, offerings: java.util.ArrayList<OfferingsDTO>) {
                val offer = offerings[position]
                binding.tncHeadingTv.text = offer.category
                if (!CollectionUtils.isEmpty(offer.offerings)) {
                    binding.tncListRv.adapter =
                        KeyPointsViewHolder.KeyPointsAdapter(offer.offerings, true)
                    binding.tncListRv.visibility = View.VISIBLE
                } else {
                    binding.tncListRv.visibility = View.GONE
                }
            }

        }
    }
}
