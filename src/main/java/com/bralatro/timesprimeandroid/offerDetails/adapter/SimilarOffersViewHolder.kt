/*
 * Shows a list of similar offers under a heading on a themed background. The outer holder receives
 * the heading, the offers and the click listener at construction, and bind() only applies the
 * colour and attaches a SimilarOffersAdapter. That adapter reserves position 0 for a
 * SimilarHeadingViewHolder and maps every later position to an offer in a SimilarOfferViewHolder.
 * Each offer row forwards taps to SimilarOfferClickListener.offerClicked with its offer.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.databinding.OdpSimilarHeadingItemBinding
import com.bralatro.timesprimeandroid.databinding.OdpSimilarItemBinding
import com.bralatro.timesprimeandroid.databinding.OdpSimilarOffersBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class SimilarOffersViewHolder(
    val binding: OdpSimilarOffersBinding,
    context: Context,
    private val heading: String,
    private val offerList: ArrayList<OffersDTO>,
    private val similarOfferClickListener: SimilarOfferClickListener
) : BaseViewHolder(binding.root, context) {
    fun bind(themeColor: String) {
        binding.similarParentCl.setBackgroundColor(Color.parseColor(themeColor))
        // With a null or empty list no adapter is attached here, so neither the heading nor any
        // rows are shown by this bind.
        if (!CollectionUtils.isEmpty(offerList))
            binding.similarRv.adapter = SimilarOffersAdapter(offerList, heading, similarOfferClickListener)
    }

    interface SimilarOfferClickListener {
        fun offerClicked(offersDTO: OffersDTO)
    }

    class SimilarOffersAdapter(
        private val offerList: ArrayList<OffersDTO>,
        private val heading: String,
        private val similarOfferClickListener: SimilarOfferClickListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Position 0 is the heading, the rest are offers
        override fun getItemViewType(position: Int): Int {
            // View type 0 selects the heading layout in onCreateViewHolder and 1 selects an offer
            // row, so these two values must stay in step.
            return if (position == 0) 0 else 1
        }

        /**
         * The extra item is the heading: three offers give four items, at positions 0 to 3.
         */
        override fun getItemCount() = offerList.size + 1

        /**
         * The when dispatches on the holder class created for each view type, so each holder
         * receives only the data it needs.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SimilarOfferViewHolder -> {
                    holder.bind(position, offerList)
                }
                is SimilarHeadingViewHolder -> {
                    holder.bind(heading)
                }
            }
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == 0) SimilarHeadingViewHolder(
                OdpSimilarHeadingItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), viewGroup.context
            ) else SimilarOfferViewHolder(
                OdpSimilarItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                viewGroup.context,
                similarOfferClickListener
            )
        }

        class SimilarHeadingViewHolder(
            val binding: OdpSimilarHeadingItemBinding,
            context: Context
        ) : BaseViewHolder(binding.root, context) {
            fun bind(heading: String) {
                binding.similarHeadingTv.text = heading
            }
        }

        class SimilarOfferViewHolder(
            val binding: OdpSimilarItemBinding,
            context: Context,
            private val similarOfferClickListener: SimilarOfferClickListener
        ) : BaseViewHolder(binding.root, context) {
            fun bind(position: Int, offerList: ArrayList<OffersDTO>) {
                // Subtracting one undoes the heading slot, so position 3 reads offerList[2].
                val offerDetails = offerList[position.minus(1)]
                setBoxImageFromURL(binding.offerLogoIv, offerDetails.getLogoUrl())
                // companyColor must be a colour string that Color.parseColor accepts; otherwise
                // binding throws IllegalArgumentException.
                val color = Color.parseColor(offerDetails.companyColor)
                setCompanyColorInt(binding.similarCv, color)
                binding.similarOfferTv.text = offerDetails.header
                // The listener is reset on every bind, so a recycled row always reports the offer
                // it currently shows.
                binding.root.setOnClickListener {
                    similarOfferClickListener.offerClicked(offerDetails)
                }
            }
        }

    }
}
