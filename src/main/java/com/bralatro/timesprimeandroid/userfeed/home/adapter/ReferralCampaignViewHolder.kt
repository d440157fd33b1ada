package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.graphics.Color
import com.bralatro.timesprimeandroid.databinding.ReferralCampaignWidgetBinding
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.setImageFromURL

class ReferralCampaignViewHolder(val binding: ReferralCampaignWidgetBinding,
                                 context: Context,
                                 private val click: RefereeViewHolder.ReferralActionListener)
    : BaseViewHolder(binding.root, context) {

    fun bind(referralCampaignResponse: ReferralCampaignResponse?) {
        // A null response or missing bgColor falls back to the same default used for the date
        // label below, so the card and the label always match. A malformed color string also
        // falls back to that default.
        val bgColor = runCatching { Color.parseColor(referralCampaignResponse?.displayInfo?.bgColor ?: "#32174e") }
                .getOrDefault(Color.parseColor("#32174e"))
        binding.referralCampaignCv.setCardBackgroundColor(bgColor)
        binding.referralCampaignTv.text = referralCampaignResponse?.displayInfo?.title
        binding.campaignDateTv.text = referralCampaignResponse?.displayInfo?.displayDate

        binding.campaignDateTv.setBackgroundColor(bgColor)

        binding.referralCampaignIv.setImageFromURL(referralCampaignResponse?.displayInfo?.image
                ?: "")
        binding.referNowB.setOnClickListener {
            click.shareClicked()
        }

        binding.knowMoreB.setOnClickListener {
            click.campaignKnowMore()
        }

        // A tap anywhere on the card outside the two buttons acts the same as "know more".
        binding.root.setOnClickListener {
            click.campaignKnowMore()
        }
    }
}
