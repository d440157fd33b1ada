/*
 * Fills the small benefit card from one set of template details: an image or logo, a background
 * color and a subtitle.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.BenefitCardSmallLayoutBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateDetails
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForLogo
import com.bralatro.timesprimeandroid.utils.setBgColor

class BenefitSmallCardViewHolder(private val context: Context,
                                 private val binding: BenefitCardSmallLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
    fun onBind(templateDetails: BenefitCardTemplateDetails) {
        // The image takes priority; the logo loader is used only when image is null or empty.
        if (TextUtils.isEmpty(templateDetails.image)) {
            templateDetails.logo?.let { binding.ivOffer.loadUrlForLogo(it) }
        } else {
            templateDetails.image?.let { binding.ivOffer.loadUrl(it) }
        }
        // A missing hexCode falls back to white and a missing subtitle to empty text, so values
        // from a row's earlier binding are overwritten.
        binding.ivOffer.setBgColor(templateDetails.hexCode ?: "#FFFFFF")
        binding.tvSubtitle.text = templateDetails.subTitle ?: ""
    }
}
