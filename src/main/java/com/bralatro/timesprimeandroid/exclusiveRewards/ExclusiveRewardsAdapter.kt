/*
 * Binds a list of offer records into rows showing a brand-coloured logo card, a name, a header
 * line and a collapsible list of key points. Each holder's bind reads exclusiveRewards by
 * position, so the list must be set before the adapter is attached or refreshed. The key points
 * arrive as one bracketed string in extraInfoMap. The holder parses that string into a fresh
 * KeyPointsAdapter and makes the row clickable to expand or collapse it only when the parse yields
 * at least one entry.
 */
package com.bralatro.timesprimeandroid.exclusiveRewards

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.databinding.ExclusiveRewardsListItemBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import logging.Logger
import org.apache.commons.lang3.StringUtils

class ExclusiveRewardsAdapter : RecyclerView.Adapter<ExclusiveRewardsAdapter.ERViewHolder>() {
    /**
     * Read directly by getItemCount, bind and onClick; after replacing or changing it, the adapter
     * must be notified for rows to update.
     */
    var exclusiveRewards: ArrayList<OffersDTO> = ArrayList()

    override fun getItemCount(): Int {
        return exclusiveRewards.size
    }

    override fun onBindViewHolder(viewHolder: ERViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ERViewHolder {
        val binding = ExclusiveRewardsListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ERViewHolder(binding, viewGroup.context)
    }

    inner class ERViewHolder(
        private val binding: ExclusiveRewardsListItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context), View.OnClickListener {
        fun bind(position: Int) {
            if (!CollectionUtils.isEmpty(exclusiveRewards)) {
                val offersDTO = exclusiveRewards[position]
                val companyColor = offersDTO.companyColor
                if (StringUtils.isNotBlank(companyColor)) {
                    val color = Color.parseColor(companyColor)
                    binding.erLogoCv.setCardBackgroundColor(color)
                    // Same colour with a lower alpha for the background layers
                    val darkBgColor = Color.parseColor(companyColor.replace("#", "#26"))
                    binding.darkBgCv.setCardBackgroundColor(darkBgColor)
                    val bgColor = Color.parseColor(companyColor.replace("#", "#0F"))
                    binding.lightestBgCv.setCardBackgroundColor(bgColor)
                }
                val erLogoIv = binding.erLogoIv
                if (StringUtils.isNotBlank(offersDTO.logoUrl)) {
                    setBoxImageFromURL(erLogoIv, offersDTO.logoUrl)
                    erLogoIv.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the logo's space, so the row layout does
                    // not shift.
                    erLogoIv.visibility = View.INVISIBLE
                }

                val erNameTv = binding.erNameTv
                // displayName wins over companyName; it is checked with isNotEmpty, so a
                // whitespace-only display name is still shown, while companyName must be
                // non-blank.
                if (offersDTO.extraInfoMap != null && StringUtils.isNotEmpty(
                        offersDTO.extraInfoMap!!["displayName"]
                    )
                ) {
                    erNameTv.text = offersDTO.extraInfoMap!!["displayName"]
                    erNameTv.visibility = View.VISIBLE
                } else if (StringUtils.isNotBlank(offersDTO.companyName)) {
                    erNameTv.text = offersDTO.companyName
                    erNameTv.visibility = View.VISIBLE
                } else {
                    erNameTv.visibility = View.GONE
                }


                val erDesTv = binding.erDesTv
                if (StringUtils.isNotBlank(offersDTO.header)) {
                    erDesTv.text = offersDTO.header
                    erDesTv.visibility = View.VISIBLE

                } else {
                    erDesTv.visibility = View.GONE
                }

                // This branch builds a new child adapter on every bind and leaves headerTv and
                // keyPointsRv visibility as it stands, so their expanded or collapsed state comes
                // from the layout or an earlier toggle.
                if (StringUtils.isNotBlank(
                        offersDTO.extraInfoMap?.get("keyPoints")
                    )
                ) {

                    val adapter = KeyPointsAdapter()
                    adapter.keyPoints =
                        keyPoints(offersDTO.extraInfoMap?.get("keyPoints") ?: "")
                    binding.keyPointsRv.adapter = adapter
                } else {
                    binding.keyPointsRv.adapter = null
                    binding.headerTv.visibility = View.GONE
                    binding.keyPointsRv.visibility = View.GONE
                }

                // This parses the string a second time. A value such as "[]" is non-blank and gets
                // an empty child adapter above, but it parses to no entries, so the row gets no
                // listener and cannot expand.
                if (!CollectionUtils.isEmpty(keyPoints(offersDTO.extraInfoMap?.get("keyPoints") ?: ""))) {
                    itemView.setOnClickListener(this)
                } else {
                    itemView.setOnClickListener(null)
                }

            }
        }

        override fun onClick(v: View?) {
            if (!CollectionUtils.isEmpty(exclusiveRewards)) {
                // The header and the list always toggle together, keyed only on the header's
                // visibility.
                if (binding.headerTv.visibility == View.VISIBLE) {
                    binding.headerTv.visibility = View.GONE
                    binding.keyPointsRv.visibility = View.GONE
                } else {
                    binding.headerTv.visibility = View.VISIBLE
                    binding.keyPointsRv.visibility = View.VISIBLE
                }

            }
        }

        // Splits a bracketed, quoted list string ("[\"a\",\"b\"]") into its trimmed entries
        private fun keyPoints(kp: String): ArrayList<String> {
            val kpList = ArrayList<String>()
            // Trace for "[\"Free delivery\",\"10% off\"]": stripping brackets and splitting on the
            // quote-comma-quote separator gives "\"Free delivery" and "10% off\"", and removing
            // quotes and trimming yields Free delivery and 10% off. Brackets inside an entry are
            // removed too.
            val kp1 = kp.replace("\\[|\\]".toRegex(), "").trim().trim(' ')
            val kp2 = kp1.split("\",\"")
            for (s in kp2) {
                if (s.isNotEmpty()) {
                    kpList.add(s.replace("\"", "").trim())
                }
            }

            // An empty result is logged and answered with a new empty list, never null.
            if (!CollectionUtils.isEmpty(kpList)) {
                return kpList
            } else {
                Logger.error("keyPoints $kpList")
                return ArrayList<String>()
            }
        }
    }

}
