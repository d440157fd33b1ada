/*
 * Binds one benefit card template to the big-card layout. It loads the logo and offer image from
 * their URLs, sets the title and subtitle, and shows the tag label only for a non-empty message.
 * Each call resets every view it touches, so a recycled holder keeps nothing from its previous
 * card.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.BenefitCardBigLayoutBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCardTemplateDetails
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForLogo

class BenefitCardBigViewHolder constructor(
    private val context: Context,
    private val binding: BenefitCardBigLayoutBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        templateDetails: BenefitCardTemplateDetails,
        tagMessage: String = ""
    ) {
        // The dimension is read in pixels and truncated to Int, so 12.5 becomes 12. It is applied
        // only when an offer image is loaded.
        val cornerRadius = context.resources.getDimension(R.dimen.corner_radius_1).toInt()
        templateDetails.let {

            // A null logo or image skips loading entirely. The view is cleared instead.
            it.logo?.let {
                binding.ivLogo.loadUrlForLogo(it)
            }
            if (it.logo == null) binding.ivLogo.setImageDrawable(null)
            it.image?.let {
                binding.ivOffer.loadUrl(it)
                binding.ivOffer.setRoundedCorners(cornerRadius)
            }
            if (it.image == null) binding.ivOffer.setImageDrawable(null)


            // A null title or subtitle becomes empty text, so a recycled holder does not keep the
            // previous card's text.
            binding.tvTitle.text = it.title ?: ""
            binding.tvSubtitle.text = it.subTitle ?: ""

            //handler for tag view in case tagMessage is not empty
            if (tagMessage.isNotEmpty()) {
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.text = tagMessage
            } else {
                binding.tvTag.visibility = View.GONE
            }


        }
    }
}
