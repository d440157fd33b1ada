/*
 * Shows a list of bundle-pack offer cards, one per OffersDTO, each holding its own horizontal row
 * of logos fed by SMLogoAdapter. The adapter creates one kind of holder and binds it with the
 * offer at that position and the shared currency. A tap on any card passes that offer's ctaDetails
 * to the SubscriptionActionListener given at construction.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.BundlePackCardItemCardBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.LeftSpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder.SubscriptionActionListener

internal class SMBundlePackAdapter(
    private var offersDTO: ArrayList<OffersDTO>,
    private var currency: String?,
    private val subscriptionManagementCallback: SubscriptionActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BundlePackCardItemCardBinding =
            BundlePackCardItemCardBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        // viewType is always 0 here, because getItemViewType is not overridden and RecyclerView's
        // default returns 0.
        Logger.d(
            DeeplinkUtil.getTAG(), " onCreateViewHolder banners  viewType  !!!!  ${viewType}"
        )
        return BundlePackItemViewHolder(binding, viewGroup.context)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The check always passes, since onCreateViewHolder only returns BundlePackItemViewHolder.
        if (holder is BundlePackItemViewHolder)
            holder.bind(offersDTO[position], currency, position)
    }

    override fun getItemCount(): Int {
        return offersDTO.size
    }

    /**
     * Declared inner so the click handler can reach the adapter's subscriptionManagementCallback.
     */
    inner class BundlePackItemViewHolder internal constructor(
        val binding: BundlePackCardItemCardBinding, context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(offerDto: OffersDTO, currency: String?, position:Int) {
            // Only position 0 gets the dimen_90 top margin. The explicit 0 for other positions
            // clears a margin left over when a recycled holder moves from position 0 to a later
            // one.
            val topMargin = if(position==0){
                context.resources.getDimension(R.dimen.dimen_90).toInt()
            }else{
                0
            }
            (binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin=topMargin
            // A new SMLogoAdapter is built on each bind, so the inner row always shows the
            // offerLogos of the offer now bound.
            binding.recyclerView.adapter = SMLogoAdapter(offerDto.offerLogos)
            // Item decorations add up on a RecyclerView, so without this guard each rebind of a
            // recycled holder would add another LeftSpacingItemDecoration(10).
            if (binding.recyclerView.itemDecorationCount == 0)
                binding.recyclerView.addItemDecoration(LeftSpacingItemDecoration(10))
            // If currency is set, the price is formatted through R.string.currency_contatinate,
            // with the currency first and the price second. If currency is null or empty, the raw
            // string is shown.
            if (offerDto.strikethroughPrice != null) {
                if (currency.isNullOrEmpty()) {
                    binding.tvStrikeThroughAmount.text =
                        offerDto.strikethroughPrice
                } else {
                    binding.tvStrikeThroughAmount.text =
                        context.getString(
                            R.string.currency_contatinate,
                            currency,
                            offerDto.strikethroughPrice
                        )
                }
                binding.tvStrikeThroughAmount.visibility = View.VISIBLE
            } else {
                binding.tvStrikeThroughAmount.visibility = View.GONE
            }
            // The payable price below is shown without currency, because the symbol has its own
            // view here.
            if (currency.isNullOrEmpty()) {
                binding.tvPriceSymbol.gone()
            } else {
                binding.tvPriceSymbol.text =
                    currency
                binding.tvPriceSymbol.visible()
            }
            // Each optional field is shown when non-null and hidden when null, so a recycled card
            // never keeps an earlier offer's text. An empty string still counts as present.
            if (offerDto.discountPercentage != null) {
                binding.tvDiscountedPercentage.text = offerDto.discountPercentage
                binding.tvDiscountedPercentage.visibility = View.VISIBLE
            } else {
                binding.tvDiscountedPercentage.visibility = View.GONE
            }
            if (offerDto.payablePrice != null) {
                binding.tvAmount.text = offerDto.payablePrice
                binding.tvAmount.visibility = View.VISIBLE
            } else {
                binding.tvAmount.visibility = View.GONE
            }
            if (offerDto.planSpan != null) {
                binding.tvAmountPerUnit.text = offerDto.planSpan
                binding.tvAmountPerUnit.visibility = View.VISIBLE
            } else {
                binding.tvAmountPerUnit.visibility = View.GONE
            }
            if (offerDto.title != null) {
                binding.tvBundlePackDetail.text = offerDto.title
                binding.tvBundlePackDetail.visibility = View.VISIBLE
            } else {
                binding.tvBundlePackDetail.visibility = View.GONE
            }
            // If Color.parseColor throws, the error is logged and the card keeps its previous
            // tint. Binding goes on, and the click listener is still set.
            try {

                val color = Color.parseColor(offerDto.bgColor)
                binding.root.backgroundTintList = ColorStateList.valueOf(color)

            } catch (e: Exception) {
                Logger.e("bg image fatal ex e = $e")
            }
            binding.root.setOnClickListener {
                subscriptionManagementCallback.onSubscriptionWidgetCtaClicked(offerDto.ctaDetails)
            }
        }
    }
}
