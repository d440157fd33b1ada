/*
 * Fills the top header row from PaymentOfferOtherDetails: header and subheader text, discounted
 * price, total price, discount percentage, and a price-range row with an icon. Each field follows
 * the same rule. When the value is not blank, its text is set and the view is shown. Otherwise the
 * view is set to GONE, so it takes no space and a recycled holder keeps nothing from an earlier
 * bind.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails
import com.bralatro.timesprimeandroid.databinding.OdpLiteHeaderBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

class HeaderViewHolder(
    private val binding: OdpLiteHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(details : PaymentOfferOtherDetails?)
    {
        if (StringUtils.isNotBlank(details?.header)) {
            binding.headerTv.text = details?.header
            binding.headerTv?.visibility = View.VISIBLE
        } else {
            binding.headerTv?.visibility = View.GONE
        }

        if (StringUtils.isNotBlank(details?.subHeader)) {
            binding.subHeaderTv.text = details?.subHeader
            binding.subHeaderTv?.visibility = View.VISIBLE
        } else {
            binding.subHeaderTv?.visibility = View.GONE
        }

        // A null priceDetails makes every price value below null, so all price views are hidden.
        if (StringUtils.isNotBlank(details?.priceDetails?.discountedAmount)) {
            binding.discountedPriceTv.text = details?.priceDetails?.discountedAmount
            binding.discountedPriceTv?.visibility = View.VISIBLE
        } else {
            binding.discountedPriceTv?.visibility = View.GONE
        }

        if (StringUtils.isNotBlank(details?.priceDetails?.totalAmount)) {
            binding.actualPriceTv.text = details?.priceDetails?.totalAmount
            binding.actualPriceTv?.visibility = View.VISIBLE
        } else {
            binding.actualPriceTv?.visibility = View.GONE
        }

        if (StringUtils.isNotBlank(details?.priceDetails?.discountPercentageText)) {
            binding.percentageTv.text = details?.priceDetails?.discountPercentageText
            binding.percentageTv?.visibility = View.VISIBLE
        } else {
            binding.percentageTv?.visibility = View.GONE
        }

        // The range row needs both text and logo; if either is null or blank, the whole row is
        // hidden rather than shown half filled.
        if(StringUtils.isNotBlank(details?.priceDetails?.text) && StringUtils.isNotBlank(details?.priceDetails?.logo))
        {
            binding.rangeLayout?.visibility = View.VISIBLE
            binding.priceRangeTv?.text = details?.priceDetails?.text
            binding.icPriceRange?.loadUrl(details?.priceDetails?.logo)
        }else
        {
            binding.rangeLayout?.visibility = View.GONE
        }

    }
}
