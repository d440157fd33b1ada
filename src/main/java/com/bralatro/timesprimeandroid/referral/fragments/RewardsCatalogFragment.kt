/*
 * Renders a rewards catalog for the reward source passed in the arguments, using a fragment-scoped
 * view model for that source and the reward list, and an activity-scoped view model for the user
 * details and the catalog response. Once the view exists, the source is read first, then the
 * shared catalog LiveData is observed, and then a page-view event is tracked. Each successful
 * response is routed by source: the referral source shows a message, a refer-now card,
 * how-it-works steps and a reward grid, while the gems source shows only the grid. Tapping a
 * reward opens offer details, and the refer CTA starts the referral share flow.
 */
package com.bralatro.timesprimeandroid.referral.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksListItem
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksModel
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.FragmentRewardsCatalogBinding
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.adapter.HowItWorksItemAdapter
import com.bralatro.timesprimeandroid.referral.adapter.RewardCatalogItemAdapter
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModel
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

/**
 * Acts as the click callback for the reward grid adapter, so reward taps arrive back here through
 * rewardClicked.
 */
@AndroidEntryPoint
class RewardsCatalogFragment : Hilt_RewardsCatalogFragment(), RewardCatalogItemAdapter.RewardClickListener {
    private lateinit var binding: FragmentRewardsCatalogBinding

    //scoped to current Fragment
    private val viewModel: RewardsCatalogViewModel by viewModels()

    //scoped to Activity
    private val sharedViewModel: ReferralAndRewardFlowSharedViewModel by activityViewModels()

    companion object {
        // A null bundle leaves arguments unset, so getDataFromIntent skips its work and the view
        // model keeps its default source.
        fun newInstance(bundle: Bundle? = null): RewardsCatalogFragment {
            return RewardsCatalogFragment().apply {
                bundle?.let { this.arguments = it }
            }
        }

        const val TAG_FRAGMENT_TRANSACTION = "RewardsCatalogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardsCatalogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        // The source must be set before observers are attached, because the LiveData can deliver a
        // cached value straight away and setUpUIFromRewardData branches on that source.
        getDataFromIntent()
        setObservers()
        initView()
    }

    private fun getDataFromIntent() {
        arguments?.apply {
            if (this.containsKey("REWARD_SOURCE")) {
                val sourceType =
                    getString("REWARD_SOURCE", "")
                // This runs only when the key is present, and the empty-string default covers a
                // key that maps to no string.
                viewModel.rewardSourceType = ReferralAndRewardFlowActivity.RewardSource.getRewardSource(sourceType)
                Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() viewModel.rewardSourceType : ${viewModel.rewardSourceType.source}")
            }
        }
    }

    private fun handleCtaClick(ctaDetails: CtaDetails?) {
        when (ctaDetails?.actionType) {
            // Only the refer-now action type is handled; a null CTA or any other action type does
            // nothing.
            OfferActionType.REFER_NOW.type -> {
                RedirectionAppFlowsUtil.triggerReferralShareFlow(
                    requireActivity(), sharedViewModel.getUserDetailsResponse, IMAGE_URL,
                    PageTemplate.REWARDS_CATALOG, sharedViewModel.rewardSource.sourceOriginForCatalogType)
            }
        }
    }

    private fun initView() {
        // Tracking needs the source origin from the fragment view model, which getDataFromIntent
        // has already filled by this point.
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            sharedViewModel.getUserDetailsResponse,
            viewModel.rewardSourceType.sourceOriginForCatalogType, pageTemplate = PageTemplate.REWARDS_CATALOG)
    }

    private fun onUserRewardClickOpenODP(rewards: Rewards) {
        // A reward without offer details ignores the tap and opens nothing.
        rewards.offerDetails?.let {
            RedirectionAppFlowsUtil.startODPFlow(
                activity = requireActivity(),
                launcher = noResultActionCommonLauncher,
                userDetailsResponse = sharedViewModel.getUserDetailsResponse,
                offersDTO = it,
                sourceOrigin = viewModel.rewardSourceType.sourceOriginForCatalogType,
                offerEntryPoint = OfferEntryPoint.REWARD_CATALOG,
                sourcePage = SourcePageType.REWARD_CATALOG.value
            )
        }
    }

    private fun setAdapter(rewards: ArrayList<Rewards>?, type: RewardCatalogItemAdapter.RewardCatalogType) {
        rewards?.apply {
            Logger.debug(TAG_FRAGMENT_TRANSACTION, "setAdapter() rewardList size  : ${this.size}")
            // A null or empty list leaves the adapter and layout manager from any earlier response
            // in place.
            if (this.size > 0) {
                // The incoming rewards are copied into the view model's list, and the adapter is
                // given that same list instance.
                viewModel.rewardList.clear()
                viewModel.rewardList.addAll(this)
                // The grid has two columns and scrolls vertically, so six rewards fill three rows.
                binding.rvRewards.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                binding.rvRewards.adapter = RewardCatalogItemAdapter(
                    context = requireContext(),
                    rewardsList = viewModel.rewardList,
                    callback = this@RewardsCatalogFragment,
                    rewardCatalogType = type
                )
            }
        }
    }

    private fun setAdapterHowItWorks(howItWorksModel: HowItWorksModel?) {
        howItWorksModel?.let {
            // The card is shown whenever the model is non-null, even when it has no steps.
            binding.cardHowItWorks.visibility = View.VISIBLE
            binding.tvHowItWorksHeader.text = howItWorksModel.header
            val howItWorksListForSteps: ArrayList<HowItWorksListItem> = arrayListOf()
            // When the step list is null, the adapter gets an empty list instead of a null one.
            it.listItems?.let {
                howItWorksListForSteps.addAll(it)
            }
            binding.rvHowItWorks.adapter = HowItWorksItemAdapter(
                context = requireContext(),
                howItWorksListForSteps
            )
            binding.rvHowItWorks.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        } ?: run {
            binding.cardHowItWorks.visibility = View.GONE
        }
    }

    /**
     * This is called by RewardCatalogItemAdapter when a reward tile is tapped.
     */
    override fun rewardClicked(rewards: Rewards) {
        onUserRewardClickOpenODP(rewards)
    }

    private fun setObservers() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // gets the latest value again when the view is recreated.
        sharedViewModel.rewardCatalogResponseLiveData.observe(viewLifecycleOwner) { rewardCatalogResponseForRewardsData ->
            when (rewardCatalogResponseForRewardsData) {
                //API call is success
                is Resource.Success -> {
                    // Only Success updates the screen; any other state leaves the last rendered UI
                    // as it is.
                    setUpUIFromRewardData(rewardCatalogResponseForRewardsData.data)
                }
                else -> {
                }
            }
        }
    }

    private fun setReferralCta(infoDetails: ReferralDetails?) {
        infoDetails?.let {
            binding.clReferNow.visibility = View.VISIBLE
            // The code comes from the shared user details, not from the catalog response, so it is
            // null when those details are absent.
            binding.tvCode.text = sharedViewModel.getUserDetailsResponse?.referralCodeResponse?.referralCode
            // Without a CTA the card stays visible, but its label, message and click listener are
            // not set.
            infoDetails.cta?.let { cta ->
                binding.tvReferCta.text = cta.label
                binding.tvYourCodeLabel.text = cta.message
                binding.tvReferCta.setOnClickListener {
                    Logger.debug(TAG_FRAGMENT_TRANSACTION, "${infoDetails.cta?.label}  clicked ")
                    handleCtaClick(cta)
                }
            }
        } ?: run {
            binding.clReferNow.visibility = View.GONE
        }
    }

    private fun setUpReferralDetails(rewardCatalogAPIResponse: RewardCatalogAPIResponse?) {
        // Because let returns Unit, the run block hides the message only when some part of this
        // chain is null.
        rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.message?.let {
            if (!TextUtils.isEmpty(it)) {
                binding.tvMessage.visibility = View.VISIBLE
                binding.tvMessage.text = it
            }
        } ?: run {
            binding.tvMessage.visibility = View.GONE
        }

        //refer now card
        val infoDetails = rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.infoDetails
        // The how-it-works data below is read from this same infoDetails, so a null infoDetails
        // hides both the refer card and the steps card.
        setReferralCta(infoDetails)

        //how it works
        val howItWorksData: HowItWorksModel? = rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.infoDetails?.howItWorksData
        setAdapterHowItWorks(howItWorksData)
    }

    private fun setUpUIFromRewardData(rewardCatalogAPIResponse: RewardCatalogAPIResponse?) {
        //set UI according to source
        when (viewModel.rewardSourceType) {
            // The referral source draws the referral sections first and then fills the grid from
            // the referral rewards.
            ReferralAndRewardFlowActivity.RewardSource.REFERRAL -> {
                //referral
                setUpReferralDetails(rewardCatalogAPIResponse)
                //rewards list
                setAdapter(rewardCatalogAPIResponse?.rewardDetails?.referralRewardDetail?.rewards, RewardCatalogItemAdapter.RewardCatalogType.CHOOSE_REWARD_CATALOG)
            }

            // The gems source shows only the grid, and its rewards come from the gem branch of the
            // same response.
            ReferralAndRewardFlowActivity.RewardSource.GEMS -> {
                //gems
                setAdapter(rewardCatalogAPIResponse?.rewardDetails?.gemRewardDetail?.rewards, RewardCatalogItemAdapter.RewardCatalogType.GEMS_REWARD_CATALOG)
            }
            else -> {}
        }
    }
}
