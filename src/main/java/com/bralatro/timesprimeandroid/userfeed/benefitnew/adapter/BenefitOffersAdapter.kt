/*
 * Displays a flat list of benefit offers, choosing each row's layout from the offer's own template
 * names rather than from a container. getItemViewType reads the first key of templateDetailsMap.
 * onCreateViewHolder builds the big or small holder, or a blank one. onBindViewHolder binds the
 * template entry matching the holder and sets the offer click. updateList swaps the rows in place
 * and redraws the whole list.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.BenefitCardBigLayoutBinding
import com.bralatro.timesprimeandroid.databinding.BenefitCardSmallLayoutBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateDetails
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateType
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitOffer
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import logging.Logger
import java.util.ArrayList
import java.util.LinkedHashMap

class BenefitOffersAdapter(val context: Context,
                           private val listBenefitOffers: ArrayList<BenefitOffer>,
                           private val benefitsDataCallback: BenefitsDataAdapter.BenefitsDataCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "BenefitCardsAdapter"

    /**
     * Every entry is scanned, and each one whose key equals the holder's template type, ignoring
     * case, is bound. With keys "big" and "BIG", the big holder is bound twice and the later entry
     * wins. A map with no matching key leaves the holder unbound.
     */
    private fun handleUIForTemplate(holder: RecyclerView.ViewHolder, templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>) {
        if (holder is BenefitCardBigViewHolder) {
            for ((key, value) in templateDetailsMap.entries) {
                if (BenefitCardTemplateType.BIG.type.equals(key, true)) {
                    holder.onBind(value)
                }
            }
        } else if (holder is BenefitSmallCardViewHolder) {
            for ((key, value) in templateDetailsMap.entries) {
                if (BenefitCardTemplateType.SMALL.type.equals(key, true)) {
                    holder.onBind(value)
                }
            }
        } else {
            Logger.debug(TAG, "holder is : ${holder.javaClass.name}")
        }
    }

    private fun inflateBlankView(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        Logger.error("inflating blank view")

        val itemView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.blank_default_view, viewGroup, false)
        return PlainViewHolder(itemView)
    }

    private fun setClickForOfferCard(holder: RecyclerView.ViewHolder, benefitOffer: BenefitOffer) {
        holder.itemView.setOnClickListener {
            benefitsDataCallback.onBenefitOfferCardClick(benefitOffer, null)
        }
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, "getItemCount  >> ${listBenefitOffers.size}  ")
        return listBenefitOffers.size
    }

    /**
     * Returns the view type of a benefit offer, taken from the first template name in its templateDetailsMap.
     */
    override fun getItemViewType(position: Int): Int {
        Logger.debug(TAG, "getItemViewType()  position >> $position  ")
        val templateDetailsMap = listBenefitOffers[position].templateDetailsMap
        return if (templateDetailsMap != null && templateDetailsMap.isNotEmpty()) {
            // Only the first key in insertion order is examined, so keys Small then Big give a
            // small row. A null or empty map gives -1, and onCreateViewHolder then supplies the
            // blank view.
            when (templateDetailsMap.entries.iterator().next().key.uppercase()) {
                BenefitCardTemplateType.BIG.type -> BenefitCardTemplateType.BIG.viewTypeId
                BenefitCardTemplateType.SMALL.type -> BenefitCardTemplateType.SMALL.viewTypeId
                else -> {
                    Logger.debug(TAG, "getItemViewType() unknown template")
                    -1
                }
            }
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug(TAG, "onBindViewHolder() position : $position")
        val benefitOffer = listBenefitOffers[position]
        if (benefitOffer.templateDetailsMap != null) {
            handleUIForTemplate(holder, benefitOffer.templateDetailsMap)
        }
        // The click listener is set even when the map is null and on blank rows, replacing any
        // listener from the row's earlier position.
        setClickForOfferCard(holder, benefitOffer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(TAG, "onCreateViewHolder  viewType >> $viewType  ")
        return if (viewType == BenefitCardTemplateType.BIG.viewTypeId) {
            BenefitCardBigViewHolder(context,
                BenefitCardBigLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        } else if (viewType == BenefitCardTemplateType.SMALL.viewTypeId) {
            BenefitSmallCardViewHolder(context,
                BenefitCardSmallLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        } else {
            Logger.debug(TAG, "onCreateViewHolder() inflateBlankView()")
            inflateBlankView(parent)
        }
    }

    /**
     * The new items are copied into the list given to the constructor, so that list itself is
     * emptied and refilled. No per-item changes are computed, so notifyDataSetChanged redraws
     * every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(updatedListBenefitOffers: ArrayList<BenefitOffer>) {
        listBenefitOffers.clear()
        listBenefitOffers.addAll(updatedListBenefitOffers)
        notifyDataSetChanged()
    }
}
