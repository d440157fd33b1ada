/*
 * Displays a list of benefit containers. Each container points by id and card type at an offer or
 * a static card held in one shared response object. getItemViewType turns the container's template
 * name into a big or small view type, or -1. onCreateViewHolder builds the matching view holder,
 * or a blank placeholder for -1. onBindViewHolder then looks up the container's card in offersMap
 * or staticCardsMap, hands the card's template details to the holder, and wires item clicks to
 * benefitsDataCallback; offer cards also call grxOfferImpressionEvent on every bind.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.BenefitCardBigLayoutBinding
import com.bralatro.timesprimeandroid.databinding.BenefitCardSmallLayoutBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateDetails
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateType
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitContainer
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitContainerCardType
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitOffer
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitStaticCard
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import logging.Logger
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The container list and the response are read on every call and never changed here, so item count
 * and positions follow whatever they hold at the time. The base adapter is built with an empty
 * string, the callback and false.
 */
class BenefitContainersAdapter(val context: Context,
                               private val benefitResponseData: BenefitResponseData,
                               private val listCardContainers: ArrayList<BenefitContainer>,
                               private val benefitsDataCallback: BenefitsDataAdapter.BenefitsDataCallback) :
    TpBaseRecyclerAdapter<RecyclerView.ViewHolder>("", benefitsDataCallback, false) {
    private val TAG = "BenefitCardsAdapter"

    /**
     * The container's template name, with null treated as an empty key, selects one entry of the
     * card's templateDetailsMap. The match is exact, without the uppercasing that getItemViewType
     * applies. A big holder also receives tagMessage and a small holder does not, while any other
     * holder only logs. If no entry matches, nothing is bound.
     */
    private fun handleUIForTemplate(holder: RecyclerView.ViewHolder,
                                    benefitContainer: BenefitContainer,
                                    templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>, tagMessage: String = "") {
        var tempDetails: BenefitCardTemplateDetails? = null
        if (templateDetailsMap.containsKey(benefitContainer.template ?: "")) {
            tempDetails = templateDetailsMap[benefitContainer.template ?: ""]
        }
        if (tempDetails != null) {
            if (holder is BenefitCardBigViewHolder) {
                holder.onBind(tempDetails, tagMessage)
            } else if (holder is BenefitSmallCardViewHolder) {
                holder.onBind(tempDetails)
            } else {
                Logger.debug(TAG, "holder is : ${holder.javaClass.name}")
            }
        }
    }

    /**
     * Fallback for view type -1. Because it returns a PlainViewHolder, template binding on it only
     * logs, though onBindViewHolder may still attach a click listener.
     */
    private fun inflateBlankView(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        Logger.error("userfeed inflating blank view")
        val itemView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.blank_default_view, viewGroup, false)
        return PlainViewHolder(itemView)
    }

    /**
     * Setting the listener on every bind replaces the one left by an earlier position, so a
     * recycled row reports the offer it currently shows.
     */
    private fun setClickForOfferCard(holder: RecyclerView.ViewHolder, benefitOffer: BenefitOffer) {
        Logger.debug(TAG, "setClickForOfferCard() benefitOffer : $benefitOffer holder : $holder")
        holder.itemView.setOnClickListener {
            Logger.debug(TAG, "setClickForOfferCard() onclick() benefitOffer : $benefitOffer")
            benefitsDataCallback.onBenefitOfferCardClick(benefitOffer, null)
        }
    }

    private fun setClickForStaticCard(holder: RecyclerView.ViewHolder, ctaDetails: CtaDetails) {
        holder.itemView.setOnClickListener {
            benefitsDataCallback.onBenefitStaticCardClick(ctaDetails, null)
        }
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, "getItemCount  >> ${listCardContainers.size}  ")
        return listCardContainers.size
    }

    /**
     * Because the template is uppercased before comparing, "big" and "BIG" give the same view
     * type. A null or unmatched template gives -1, which onCreateViewHolder answers with the blank
     * view.
     */
    override fun getItemViewType(position: Int): Int {
        Logger.debug(TAG, "getItemViewType()  position >> $position  ")
        val itemTemplate = listCardContainers[position].template?.uppercase()
        return when {
            itemTemplate == BenefitCardTemplateType.BIG.type -> BenefitCardTemplateType.BIG.viewTypeId
            itemTemplate == BenefitCardTemplateType.SMALL.type -> BenefitCardTemplateType.SMALL.viewTypeId
            else -> {
                Logger.debug(TAG, "getItemViewType() unknown template")
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug(TAG, "onBindViewHolder() position : $position")

        val benefitContainer: BenefitContainer = listCardContainers[position]
        // A container without an id is skipped entirely: nothing is bound, and the click listener
        // the recycled row already has stays in place.
        val cardId = benefitContainer.id ?: return
        // Card type is also compared in upper case; a null or unknown type falls to the else
        // branch and only logs.
        when (benefitContainer.cardType?.uppercase()) {
            BenefitContainerCardType.OFFER.type -> {
                // for offer card fetching card details from response of offer cards
                if (benefitResponseData.offersMap != null && benefitResponseData.offersMap.containsKey(
                        cardId)) {
                    val benefitOffer = benefitResponseData.offersMap[cardId]
                    benefitOffer?.let {
                        if (benefitOffer.templateDetailsMap != null) {
                            // The tag message is the first element of the offer's tag list, or an
                            // empty string when the list is null or empty. For tags ["A", "B"],
                            // the big card gets "A".
                            handleUIForTemplate(holder,
                                benefitContainer,
                                benefitOffer.templateDetailsMap,
                                tagMessage = (if (benefitOffer.tag != null && benefitOffer.tag?.size ?: 0 > 0) benefitOffer.tag?.get(
                                    0) else "") ?: "")
                        }
                    }
                    // Click and impression run whenever the offer exists, even if it has no
                    // templateDetailsMap. The impression receives the adapter position and the
                    // container's template in lower case.
                    benefitOffer?.let {
                        setClickForOfferCard(holder, it)
                        // push event for offer cards impression
                        grxOfferImpressionEvent(it.name, position,
                            listCardContainers[position].template?.lowercase())
                    }
                }
            }
            BenefitContainerCardType.STATIC.type -> {
                // for static card fetching card details from response of static cards
                if (benefitResponseData.staticCardsMap != null && benefitResponseData.staticCardsMap.containsKey(
                        cardId)) {
                    val staticCard = benefitResponseData.staticCardsMap[cardId]
                    staticCard?.let {
                        if (staticCard.templateDetailsMap != null) {
                            handleUIForTemplate(holder, benefitContainer, staticCard.templateDetailsMap)
                        }
                    }

                    // The previous listener is cleared first, so a recycled row that showed an
                    // offer or another static card stops reacting when this card has no ctaDetail.
                    holder.itemView.setOnClickListener(null)
                    staticCard?.let { staticCardData ->
                        staticCardData.ctaDetail?.let { ctaDetails ->
                            setClickForStaticCard(holder, ctaDetails)
                        }
                    }
                }
            }
            else -> {
                Logger.debug(TAG, "onBind() position  unknown card type >> ${benefitContainer.cardType}  ")
            }
        }
    }

    /**
     * Holders receive the adapter's context, while layouts are inflated from the parent's context.
     * Any view type other than the two known ids, including -1, yields the blank view.
     */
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
}
