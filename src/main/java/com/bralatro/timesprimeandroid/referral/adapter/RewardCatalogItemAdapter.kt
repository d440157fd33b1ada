/*
 * Shows reward cards in a RecyclerView, using one of four card styles picked by the constructor's
 * catalog type. Because getItemViewType returns that type's id for every row, the whole list
 * shares one style: onCreateViewHolder maps the id to a layout binding and holder class, and
 * onBindViewHolder sends each Rewards item to that holder. Each holder fills the logo, name and
 * description, shows or hides extra labels, and forwards taps to the shared RewardClickListener.
 * updateList swaps the list contents in place and redraws every row.
 */
package com.bralatro.timesprimeandroid.referral.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.ChooseRewardCatalogCardLayoutBinding
import com.bralatro.timesprimeandroid.databinding.RedeemedRewardCatalogCardLayoutBinding
import com.bralatro.timesprimeandroid.databinding.RewardCatalogCardLayoutBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

/**
 * rewardsList is kept by reference, not copied, so updateList clears and refills the caller's own
 * ArrayList as well.
 */
class RewardCatalogItemAdapter(
    private val context: Context,
    private val rewardsList: ArrayList<Rewards>,
    private val callback: RewardClickListener,
    private val rewardCatalogType: RewardCatalogType = RewardCatalogType.REWARD_WIDGET_CATALOG
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only viewTypeId is read in this file. GEMS_REWARD_CATALOG and CHOOSE_REWARD_CATALOG inflate
     * the same layout but bind it through different holders.
     */
    enum class RewardCatalogType(val type: String, val viewTypeId: Int) {
        REWARD_WIDGET_CATALOG("WIDGET_CATALOG", 1),
        CHOOSE_REWARD_CATALOG("CHOOSE_REWARD_CATALOG", 2),
        GEMS_REWARD_CATALOG("GEMS_REWARD_CATALOG", 3),
        REDEEMED_REWARDS_CATALOG("REDEEMED_REWARDS_CATALOG", 4),
    }

    /**
     * The position is ignored, so an adapter built with GEMS_REWARD_CATALOG reports 3 for every
     * row and never mixes card styles.
     */
    override fun getItemViewType(position: Int): Int {
        return rewardCatalogType.viewTypeId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug("RewardCatalogItemAdapter","onBindViewHolder() position : $position")
        val model = rewardsList[position]
        // A PlainViewHolder from inflateBlankView falls into the else branch and gets no data.
        when (holder) {
            is RewardCardViewHolder -> {
                holder.onBind(model)
            }
            is ChooseRewardCardViewHolder -> {
                holder.onBind(model, position)
            }
            is GemsRewardCardViewHolder -> {
                holder.onBind(model, position)
            }
            is RedeemedRewardsCardViewHolder -> {
                holder.onBind(model, position)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug("RewardCatalogItemAdapter","onCreateViewHolder  viewType >> $viewType  ")
        // The incoming id is compared with each enum's viewTypeId, from 1 to 4. Any other id falls
        // back to the blank layout.
        return when (viewType) {
            RewardCatalogType.REWARD_WIDGET_CATALOG.viewTypeId -> {
                val containerBinding = RewardCatalogCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RewardCardViewHolder(context, containerBinding)
            }
            RewardCatalogType.CHOOSE_REWARD_CATALOG.viewTypeId -> {
                val containerBinding = ChooseRewardCatalogCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChooseRewardCardViewHolder(context, containerBinding)
            }
            RewardCatalogType.GEMS_REWARD_CATALOG.viewTypeId -> {
                val containerBinding = ChooseRewardCatalogCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GemsRewardCardViewHolder(context, containerBinding)
            }
            RewardCatalogType.REDEEMED_REWARDS_CATALOG.viewTypeId -> {
                val containerBinding = RedeemedRewardCatalogCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RedeemedRewardsCardViewHolder(context, containerBinding)
            }
            else -> inflateBlankView(parent)
        }
    }

    /**
     * Returns a holder with no binding, so the blank row stays empty and cannot be tapped.
     */
    private fun inflateBlankView(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        Logger.error("userfeed inflating blank view")
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.blank_default_view, viewGroup, false)
        return PlainViewHolder(view)
    }

    override fun getItemCount(): Int {
        Logger.debug("RewardCatalogItemAdapter","getItemCount  >> ${rewardsList.size}  ")
        return rewardsList.size
    }


    inner class RewardCardViewHolder(
        private val context: Context,
        private val binding: RewardCatalogCardLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(rewards: Rewards) {
            rewards.companyLogo?.let { binding.ivLogo.loadUrl(it) }
            binding.tvCompanyName.text = rewards.companyName ?: ""
            binding.tvDesc.text = rewards.description ?: ""
            // The strip is hidden first because holders are recycled: a row that earlier showed a
            // locked strip would otherwise keep it for an unlocked item.
            binding.llLockedStrip.visibility = View.GONE
            // The lambda captures this row's Rewards object, and a new listener replaces the
            // previous one on each bind, so a tap always reports the item bound last.
            binding.root.setOnClickListener {
                callback.rewardClicked(rewards)
            }

            // A null locked counts as unlocked. A locked item whose tag is null or empty also
            // shows no strip.
            if (rewards.locked == true) {
                if(!rewards.tag.isNullOrEmpty()) {
                    binding.llLockedStrip.visibility = View.VISIBLE
                    binding.tvLockedStrip.text = rewards.tag
                }
            }
        }
    }

    inner class ChooseRewardCardViewHolder(
        private val context: Context,
        private val binding: ChooseRewardCatalogCardLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(rewards: Rewards, position: Int) {
            rewards.companyLogo?.let { binding.ivLogo.loadUrl(it) }
            binding.tvCompanyName.text = rewards.companyName ?: ""
            binding.tvDesc.text = rewards.description ?: ""
            binding.llLockedStrip.visibility = View.GONE
            binding.root.setOnClickListener(null)
            binding.root.setOnClickListener {
                Logger.debug("RewardCatalogItemAdapter","ChooseRewardCardViewHolder.onBind() :  pos : $position")
                callback.rewardClicked(rewards)
            }

            if (rewards.locked == true) {
                if(!rewards.tag.isNullOrEmpty()) {
                    binding.llLockedStrip.visibility = View.VISIBLE
                    binding.tvLockedStrip.text = rewards.tag
                }
            }
        }
    }

    inner class GemsRewardCardViewHolder(
        private val context: Context,
        private val binding: ChooseRewardCatalogCardLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(rewards: Rewards, position: Int) {
            rewards.companyLogo?.let { binding.ivLogo.loadUrl(it) }
            binding.tvCompanyName.text = rewards.companyName ?: ""
            binding.tvDesc.text = rewards.description ?: ""
            // The same hide-then-show reset as in the other holders, because this layout is shared
            // with ChooseRewardCardViewHolder.
            binding.llLockedStrip.visibility = View.GONE
            binding.root.setOnClickListener(null)
            // Here tag drives the expiring label for every item. For a locked item with a tag, the
            // same text also appears in the locked strip below.
            if(!rewards.tag.isNullOrEmpty()) {
                binding.tvExpiring.text = rewards.tag
                binding.tvExpiring.visibility = View.VISIBLE
            } else {
                binding.tvExpiring.visibility = View.GONE
            }
            // The gems footer needs both a non-empty footer tag and tpGemsDetails. With details
            // present but gems null, the count reads "0".
            if(!rewards.rewardCardfooterTag.isNullOrEmpty() && rewards.tpGemsDetails != null) {
                // The safe calls and the 0 default handle a null gems field even after the null
                // check on tpGemsDetails.
                binding.tvGemsCount.text = (rewards.tpGemsDetails?.gems?:0).toString()
                binding.icGems.loadUrl(rewards.tpGemsDetails?.icon)
                binding.tvGemsTitle.text = rewards.rewardCardfooterTag
                binding.gemsLayout.visibility = View.VISIBLE
            } else {
                binding.gemsLayout.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                Logger.debug("RewardCatalogItemAdapter","GemsRewardCardViewHolder.onBind() :  pos : $position")
                callback.rewardClicked(rewards)
            }

            if (rewards.locked == true) {
                if(!rewards.tag.isNullOrEmpty()) {
                    binding.llLockedStrip.visibility = View.VISIBLE
                    binding.tvLockedStrip.text = rewards.tag
                }
            }
        }
    }

    inner class RedeemedRewardsCardViewHolder(
        private val context: Context,
        private val binding: RedeemedRewardCatalogCardLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(rewards: Rewards, position: Int) {
            // This holder has no locked strip; only the expiring and claimed-on labels change per
            // item.
            rewards.companyLogo?.let { binding.ivLogo.loadUrl(it) }
            binding.tvCompanyName.text = rewards.companyName ?: ""
            binding.tvDesc.text = rewards.description ?: ""

            binding.root.setOnClickListener(null)
            // Both labels are set to VISIBLE or GONE on every bind, so a recycled card never keeps
            // an earlier item's text.
            if(!rewards.tag.isNullOrEmpty() ) {
                binding.tvExpiring.text = rewards.tag
                binding.tvExpiring.visibility = View.VISIBLE
            } else {
                binding.tvExpiring.visibility = View.GONE
            }

            // Here the footer tag fills the claimed-on label, where the gems card uses it as the
            // gems title.
            if(!rewards.rewardCardfooterTag.isNullOrEmpty() ) {
                binding.tvClaimedOn.text = rewards.rewardCardfooterTag
                binding.tvClaimedOn.visibility = View.VISIBLE
            }else {
                binding.tvClaimedOn.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                Logger.debug("RewardCatalogItemAdapter","GemsRewardCardViewHolder.onBind() :  pos : $position")
                callback.rewardClicked(rewards)
            }
        }
    }

    /**
     * Every row is redrawn. If the argument is the same ArrayList as rewardsList, clear empties it
     * before addAll, and the adapter ends up empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(rewardsListUpdated: ArrayList<Rewards>) {
        this.rewardsList.clear()
        this.rewardsList.addAll(rewardsListUpdated)
        notifyDataSetChanged()
    }

    /**
     * The callback gets the bound Rewards object, not its position, so taps stay tied to the item
     * even if rows shift before a rebind.
     */
    interface RewardClickListener {
        fun rewardClicked(rewards: Rewards)
    }
}
