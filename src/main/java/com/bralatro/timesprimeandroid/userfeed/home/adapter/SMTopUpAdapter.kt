/*
 * Shows top-up offer cards, one per OffersDTO, each with a background image or logo, background
 * color, title, discount, prices and plan span. The flow matches SMBundlePackAdapter: one holder
 * type, bound with the offer at its position and the shared currency. Taps forward the offer's
 * ctaDetails to the SubscriptionActionListener. Unlike that adapter, both the struck-through price
 * and the payable price carry the currency text, and there is no separate symbol view.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.TopUpItemCardBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForLogo
import com.bralatro.timesprimeandroid.utils.setBgColor
import logging.Logger
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder.SubscriptionActionListener

internal class SMTopUpAdapter(
    private var offersDTO: ArrayList<OffersDTO>,
    private val currency: String?,
    private val subscriptionManagementCallback: SubscriptionActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TopUpItemCardBinding =
            TopUpItemCardBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        // viewType is always 0, because getItemViewType is not overridden.
        Logger.d(
            DeeplinkUtil.getTAG(), " onCreateViewHolder banners  viewType  !!!!  ${viewType}"
        )
        return BundlePackItemViewHolder(binding, viewGroup.context)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BundlePackItemViewHolder)
            holder.bind(offersDTO[position], currency, position)
    }

    override fun getItemCount(): Int {
        return offersDTO.size
    }

    inner class BundlePackItemViewHolder internal constructor(
        val binding: TopUpItemCardBinding, context: Context
    ) : BaseViewHolder(binding.root, context) {

        fun bind(offerDto: OffersDTO, currency: String?, position: Int) {
            // Positions 0 and 1 get the dimen_90 top margin, and every later position gets 0; for
            // example, position 2 gets 0. Setting 0 explicitly resets a margin kept from an
            // earlier bind of a recycled holder.
            val topMargin = if (position <= 1) {
                context.resources.getDimension(R.dimen.dimen_90).toInt()
            } else {
                0
            }
            (binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                topMargin
            // A null or empty image falls back to the logo through loadUrlForLogo. If the logo is
            // also null, no load call is made on this bind.
            if (TextUtils.isEmpty(offerDto.image)) {
                offerDto.logo?.let { binding.ivOfferBg.loadUrlForLogo(it) }
            } else {
                offerDto.image?.let { binding.ivOfferBg.loadUrl(it) }
            }
            // A null hexCode falls back to white, "#FFFFFF".
            binding.ivOfferBg.setBgColor(offerDto.hexCode ?: "#FFFFFF")
            // Each optional field is shown when non-null and hidden when null, so a recycled card
            // keeps nothing from an earlier offer. The let block ends with an assignment and so
            // returns Unit, never null, which means run only executes when the field itself is
            // null.
            offerDto.title?.let {
                binding.tvCompanyName.text = it
                binding.tvCompanyName.visibility = View.VISIBLE
            } ?: run {
                binding.tvCompanyName.visibility = View.GONE
            }
            offerDto.discountPercentage?.let {
                binding.tvDiscountedPercentage.text = it
                binding.tvDiscountedPercentage.visibility = View.VISIBLE
            } ?: run {
                binding.tvDiscountedPercentage.visibility = View.GONE
            }
            // With a non-empty currency, the price is formatted through
            // R.string.currency_contatinate, currency first and price second. With a null or empty
            // currency, the raw string is shown.
            offerDto.strikethroughPrice?.let {
                if (currency.isNullOrEmpty()) {
                    binding.tvStrikeThroughAmount.text = it
                } else {
                    binding.tvStrikeThroughAmount.text =
                        context.getString(R.string.currency_contatinate, currency, it)
                }
                binding.tvStrikeThroughAmount.visibility = View.VISIBLE
            } ?: run {
                binding.tvStrikeThroughAmount.visibility = View.GONE
            }
            // The payable price follows the same currency rule as the struck-through price above.
            offerDto.payablePrice?.let {
                if (currency.isNullOrEmpty()) {
                    binding.tvAmount.text = it
                } else {
                    binding.tvAmount.text =
                        context.getString(R.string.currency_contatinate, currency, it)
                }
                binding.tvAmount.visibility = View.VISIBLE
            } ?: run {
                binding.tvAmount.visibility = View.GONE
            }

            offerDto.planSpan?.let {
                binding.tvAmountPerUnit.text = it
                binding.tvAmountPerUnit.visibility = View.VISIBLE
            } ?: run {
                binding.tvAmountPerUnit.visibility = View.GONE
            }
            // The listener is replaced on each bind, so a tap always sends the ctaDetails of the
            // offer currently bound.
            binding.root.setOnClickListener {
                subscriptionManagementCallback.onSubscriptionWidgetCtaClicked(offerDto.ctaDetails)
            }
        }
    }
}
