/*
 * Binds a referral widget in the home feed: optional header texts, a horizontal list of reward
 * catalog items, an optional unlocked-reward row, the user's referral code and a refer button.
 * bind fires a widget impression on the WidgetEventListener each time it runs, then fills the
 * views from ReferralWidgetResponse and the user's referral code. Clicks on the reward row and on
 * the refer button both go through handleCtaClick, which picks a ReferralWidgetListener method by
 * the CTA's action type. Taps on individual rewards arrive from RewardCatalogItemAdapter through
 * rewardClicked.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.LayoutReferralWidgetBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.referral.adapter.RewardCatalogItemAdapter
import logging.Logger

class ReferralWidgetViewHolder : BaseViewHolder, RewardCatalogItemAdapter.RewardClickListener {

    val binding: LayoutReferralWidgetBinding
    val context: Context
    private val callback: ReferralWidgetListener?
    private val feedInteration: WidgetEventListener?


    constructor(
        binding: LayoutReferralWidgetBinding,
        context: Context,
        callback: ReferralWidgetListener? = null,
        feedInteration: WidgetEventListener? = null,
    ) :
            super(binding.root, context) {
        this.binding = binding
        this.context = context
        this.callback = callback
        this.feedInteration = feedInteration
    }

    /**
     * CLAIM_NOW and REWARDS_CATALOG share one handler. Any other action type, including a null one
     * on non-null details, falls through to handleReferralWidgetCta, and null details trigger
     * nothing.
     */
    private fun handleCtaClick(ctaDetails: CtaDetails?) {
        val actionType = ctaDetails?.actionType
        if (actionType == OfferActionType.CLAIM_NOW.type || actionType == OfferActionType.REWARDS_CATALOG.type) {
            callback?.rewardClaimNowClicked()
        } else if (actionType == OfferActionType.REFER_NOW.type) {
            callback?.referNowClicked()
        }else{
            ctaDetails?.let { callback?.handleReferralWidgetCta(it) }
        }
    }

    fun bind(referralWidgetResponse: ReferralWidgetResponse, getUserDetailsResponse: GetUserDetailsResponse?, isShowHeaders : Boolean = true) {
        feedInteration?.widgetImpressionEvent(EventConstant.HOMETAB_REFERRAL_WIDGET)
        if(isShowHeaders) {
            binding.tvTitle.text = referralWidgetResponse.referralDetails?.header ?: ""
            binding.tvSubtitle.text = referralWidgetResponse.referralDetails?.subHeader ?: ""
            binding.ivUnderline.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvSubtitle.visibility = View.VISIBLE
        }else{
            binding.ivUnderline.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvSubtitle.visibility = View.GONE
            // With headers hidden, the container and the reward list lose their top and bottom
            // margins and the container loses its padding, so the widget sits flush in its parent.
            // These layout params are edited in place.
            val params = binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            params.bottomMargin = 0
            binding.clContainer.setPadding(0,0,0,0)
            val rvParams =  binding.rvRewards.layoutParams as ViewGroup.MarginLayoutParams
            rvParams.topMargin = 0
            rvParams.bottomMargin = 0
        }

        referralWidgetResponse.rewards?.let { rewards ->
            Logger.debug(
                "ReferralRewardWidgetViewHolder",
                " On Bind promotions size : " + rewards.size
            )
            // An empty or null rewards list attaches no layout manager or adapter.
            if (rewards.size > 0) {
                binding.rvRewards.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rvRewards.adapter = RewardCatalogItemAdapter(context, rewards, this, RewardCatalogItemAdapter.RewardCatalogType.REWARD_WIDGET_CATALOG)
            }
        }
        // The reward row shows only when userRewardDetails has a message; TextUtils.isEmpty treats
        // null and "" alike. Each hidden branch also clears the click listener, so a hidden row
        // keeps no listener from an earlier bind.
        if (referralWidgetResponse.referralDetails?.userRewardDetails != null) {
            if(!TextUtils.isEmpty(referralWidgetResponse.referralDetails?.userRewardDetails?.message)) {
                binding.clRewards.visibility = View.VISIBLE
                binding.tvClaimCta.text = referralWidgetResponse.referralDetails?.userRewardDetails?.label
                binding.tvRewardUnlocked.text = referralWidgetResponse.referralDetails?.userRewardDetails?.message
                binding.clRewards.setOnClickListener {
                    handleCtaClick(referralWidgetResponse.referralDetails?.userRewardDetails)
                }
            }else{
                binding.clRewards.visibility = View.GONE
                binding.clRewards.setOnClickListener(null)
            }
        } else {
            binding.clRewards.visibility = View.GONE
            binding.clRewards.setOnClickListener(null)
        }
        // When the user details or the referral code are missing, this sets null, which a TextView
        // shows as empty text.
        binding.tvCode.text = getUserDetailsResponse?.referralCodeResponse?.referralCode
        val ctaDetails = referralWidgetResponse.referralDetails?.cta
        // With no cta, the refer button and the code label keep whatever text and listener they
        // already had.
        if (ctaDetails != null) {
            binding.tvReferCta.text = ctaDetails.label
            binding.tvYourCodeLabel.text = ctaDetails.message
            binding.tvReferCta.setOnClickListener {
                Logger.debug(
                    "ReferralRewardWidgetViewHolder",
                    referralWidgetResponse.referralDetails?.cta?.label + "  clicked "
                )
                handleCtaClick(ctaDetails)
            }
        }
    }

    /**
     * Forwards a tap on a single reward from the catalog adapter to the widget listener unchanged.
     */
    override fun rewardClicked(rewards: Rewards) {
        callback?.rewardClicked(rewards)
    }
}
