/*
 * Shows the user's available gems as a count with a title and an animated icon. It adds an
 * optional claim-now block and an optional footer, and reports an impression and clicks through
 * GemsWidgetListener. Each optional part is shown or hidden on every bind, based on whether its
 * text is present.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import com.bralatro.timesprimeandroid.data.model.GemsWidgetResponse
import com.bralatro.timesprimeandroid.databinding.GemsWidgetLayoutBinding
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl

class GemsWidgetViewHolder(val binding: GemsWidgetLayoutBinding,
                           context: Context?,
                           private val gemsCallback: GemsWidgetListener?):
    BaseViewHolder(binding.root, context) {

    fun bind(gemsWidget: GemsWidgetResponse){
        // Sent on every bind with the current count, so rebinding the same holder reports again.
        gemsCallback?.gemsWidgetImpressionEvent(gemsWidget.availableGems)
        binding.tvTitle.text = gemsWidget.gemsWidgetDisplayDetails.title
        binding.tvValue.text = gemsWidget.availableGems.toString()
        gemsWidget.gemsWidgetDisplayDetails.icon?.let { binding.icGems.loadAnimationFromFileName(it) }
        val ctaDetails = gemsWidget.gemsWidgetDisplayDetails.ctaDetails
        // The claim block, and the click listener on the whole gems layout, are set up only when
        // the call-to-action text is non-empty. A tap sends the claim request first, then the
        // click event.
        if (!ctaDetails.text.isNullOrEmpty()){
            binding.claimNowLayout.visibility = View.VISIBLE
            binding.tvClaimTile.text = ctaDetails.text
            binding.tvClaimCta.text = ctaDetails.label
            binding.gemsLayout.setOnClickListener {
                gemsCallback?.gemsClaimNowClicked(ctaDetails)
                gemsCallback?.gemsWidgetClickedEvent(gemsWidget.availableGems)
            }
        } else {
            binding.claimNowLayout.visibility = View.GONE
        }
        // The block inside let always ends in an assignment, so it never yields null. The run
        // branch therefore fires only when footerTag is null, and then hides the whole footer.
        // When a tag is present, the icon is shown only if footerIcon is non-null.
        gemsWidget.gemsWidgetDisplayDetails.footerTag?.let {
            binding.tvGemsTitle.text = it
            binding.footView.visibility = View.VISIBLE
            if (gemsWidget.gemsWidgetDisplayDetails.footerIcon != null){
                binding.icFooter.loadUrl(gemsWidget.gemsWidgetDisplayDetails.footerIcon)
                binding.icFooter.visibility = View.VISIBLE
            } else {
                binding.icFooter.visibility = View.GONE
            }
        }?: kotlin.run { binding.footView.visibility = View.GONE }
    }
}
