/*
 * Fills the top row of the offer details list from OtherDetails, putting the header, sub-header,
 * payable amount, product amount and discount text each into its own text view. Every field
 * follows the same rule: a non-blank value is written and shown, while a null or blank value, or
 * null details, hides the view with GONE and leaves its old text in place, unseen.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OtherDetails
import com.bralatro.timesprimeandroid.databinding.OdpLiteHeaderBinding
import org.apache.commons.lang3.StringUtils

class HeaderViewHolder(
    private val binding: OdpLiteHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(details: OtherDetails?) {
        if (StringUtils.isNotBlank(details?.header)) {
            binding.headerTv.text = details?.header
            binding.headerTv.visibility = View.VISIBLE
        } else {
            binding.headerTv.visibility = View.GONE
        }
        if (StringUtils.isNotBlank(details?.subHeader)) {
            binding.subHeaderTv.text = details?.subHeader
            binding.subHeaderTv.visibility = View.VISIBLE
        } else {
            binding.subHeaderTv.visibility = View.GONE
        }
        // The payable amount feeds the discounted price view and the product amount feeds the
        // actual price view, and either can appear without the other.
        if (StringUtils.isNotBlank(details?.payableAmount)) {
            binding.discountedPriceTv.text = details?.payableAmount
            binding.discountedPriceTv.visibility = View.VISIBLE
        } else {
            binding.discountedPriceTv.visibility = View.GONE
        }
        if (StringUtils.isNotBlank(details?.productAmount)) {
            binding.actualPriceTv.text = details?.productAmount
            binding.actualPriceTv.visibility = View.VISIBLE
        } else {
            binding.actualPriceTv.visibility = View.GONE
        }
        if (StringUtils.isNotBlank(details?.discountText)) {
            binding.percentageTv.text = details?.discountText
            binding.percentageTv.visibility = View.VISIBLE
        } else {
            binding.percentageTv.visibility = View.GONE
        }
    }
}
