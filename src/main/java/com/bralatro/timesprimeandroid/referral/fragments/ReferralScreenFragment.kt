/*
 * Shows a referral screen: once the view exists it registers observers, styles the loader, fires
 * page-view analytics, hooks up the back button and asks ReferralScreenViewModel for the referral
 * profile. Results come back as Resource states on referralProfileResponseLiveData. Loading shows
 * an opaque overlay, success renders a header, a ReferralWidgetViewHolder and a how-it-works list,
 * and a failure shows a retry view that requests the profile again. A refresh signal from the
 * activity-scoped HomeFeedViewModel stores newer user details in both shared view models and
 * reloads the profile. Widget clicks come back through ReferralWidgetListener and are routed to
 * RedirectionAppFlowsUtil flows using the user details held by
 * ReferralAndRewardFlowSharedViewModel.
 */
package com.bralatro.timesprimeandroid.referral.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksListItem
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksModel
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.FragmentReferralScreenBinding
import com.bralatro.timesprimeandroid.databinding.LayoutReferralWidgetBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.referral.adapter.HowItWorksItemAdapter
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModel
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.TpBaseFragment

@AndroidEntryPoint
class ReferralScreenFragment : Hilt_ReferralScreenFragment(), ReferralWidgetListener {

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    private lateinit var binding: FragmentReferralScreenBinding

    private val viewModel: ReferralScreenViewModel by viewModels()

    /**
     * Activity-scoped, so user details written here are visible to other fragments of the same
     * activity.
     */
    private val sharedViewModel: ReferralAndRewardFlowSharedViewModel by activityViewModels()

    private val userFeedSharedViewModel: HomeFeedViewModel by activityViewModels()

    companion object {

        const val TAG_FRAGMENT_TRANSACTION = "ReferralScreenFragment"

        // Arguments are assigned only when a bundle is passed; with null the fragment keeps no
        // arguments.
        fun newInstance(args: Bundle? = null) = ReferralScreenFragment().apply {
            args?.let {
                this.arguments = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferralScreenBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")

        // Observers are attached to viewLifecycleOwner before the request starts, so the request's
        // states reach this view and stop when the view is destroyed.
        setObservers()

        initView()

        setListeners()

        getReferralDetails()
    }

    private fun getReferralDetails() {
        viewModel.getReferralProfileDetails()
    }

    private fun setObservers() {
        observeUpdatedUserDetailsForRefreshPage()

        // Every state except Loading hides the overlay. ApiError and ErrorMessage open the retry
        // view only when a message is present; a null message just hides the loader and leaves the
        // content as it was.
        viewModel.referralProfileResponseLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val errorResponse = resource.errorResponse
                    errorResponse?.errorMessage?.let {
                        handleReferralProfileAPIFailure(it)
                    }
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    resource.data?.let { referralWidgetResponse ->
                        setUpUIAfterReferralResponse(referralWidgetResponse)
                    }
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    resource.errorString?.let {
                        handleReferralProfileAPIFailure(it)
                    }
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                else -> {}
            }
        }
    }

    private fun observeUpdatedUserDetailsForRefreshPage() {
        // The pair carries a StatePageRefresh in first and optional user details in second.
        userFeedSharedViewModel.updatedUserDetailsDataForPageRefresh.observe(viewLifecycleOwner) { dataPair ->
            Logger.debug(
                TAG_FRAGMENT_TRANSACTION,
                "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() getUserDetailsResponse : " + dataPair
            )
            dataPair?.let {
                // TP_REFRESH reloads even without new details and falls back to the stored ones.
                // Any other state reloads only when details are present, so (IDLE, null) does
                // nothing.
                if (HomeFeedViewModel.StatePageRefresh.TP_REFRESH == dataPair.first) {
                    refreshScreen(dataPair.second ?: sharedViewModel.getUserDetailsResponse)
                } else {
                    dataPair.second?.let { refreshScreen(it) }
                }
                // Posting (null, IDLE) consumes the signal, so a recreated view does not refresh
                // again. That reset comes back through this observer and is ignored by both
                // branches above.
                if (HomeFeedViewModel.StatePageRefresh.IDLE != dataPair.first) {
                    userFeedSharedViewModel.setUpdatedUserDetailsLiveDataForRefreshPage(
                        null,
                        HomeFeedViewModel.StatePageRefresh.IDLE
                    )
                }
            }
        }
    }


    /**
     * Null details leave the stored details untouched, but the profile is still requested again.
     */
    private fun refreshScreen(latestUserDetailsResponse: GetUserDetailsResponse?) {
        latestUserDetailsResponse?.let { getUserDetailsResponse ->
            sharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            userFeedSharedViewModel.lvUserDetailsResponse = getUserDetailsResponse
        }
        getReferralDetails()
    }

    private fun setUpUIAfterReferralResponse(referralWidgetResponse: ReferralWidgetResponse) {
        val referralDetails = referralWidgetResponse.referralDetails
        Logger.debug(
            TAG_FRAGMENT_TRANSACTION,
            "setUpUIAfterReferralResponse() header : ${referralDetails?.header}"
        )

        binding.tvTitle.text = referralDetails?.header

        // A new widget binding and view holder are built on every success, and the holder gets
        // this fragment as its ReferralWidgetListener.
        val referralWidgetBinding = LayoutReferralWidgetBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.frameReferralContainer,
            false
        )

        val referralViewHolder = ReferralWidgetViewHolder(
            referralWidgetBinding, requireContext(), this
        )

        referralViewHolder.bind(referralWidgetResponse, sharedViewModel.getUserDetailsResponse, false)
        // The container is cleared before adding, so a second success, for example after a
        // refresh, replaces the widget instead of stacking a copy.
        binding.frameReferralContainer.removeAllViews()
        binding.frameReferralContainer.addView(referralViewHolder.itemView)

        // Without howItWorksData, the how-it-works header and list keep whatever an earlier
        // response set.
        referralDetails?.howItWorksData?.let {
            setAdapterHowItWorks(it)
        }
    }

    private fun setAdapterHowItWorks(howItWorksModelData: HowItWorksModel) {
        binding.tvHowItWorksHeader.text = howItWorksModelData.header

        // The items are copied into a new list; null listItems gives an empty list and an empty
        // RecyclerView.
        val howItWorksListItemsList: ArrayList<HowItWorksListItem> = ArrayList()
        howItWorksModelData.listItems?.let { howItWorksListItemsList.addAll(it) }

        val adapter = HowItWorksItemAdapter(requireContext(), howItWorksListItemsList)
        // A new layout manager and adapter are set on every call, replacing the previous ones.
        binding.rvHowItWorks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHowItWorks.adapter = adapter

    }

    private fun handleReferralProfileAPIFailure(errorMessage: String) {
        showRetryView(errorMessage, true)
    }

    private fun setListeners() {
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initView() {
        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.tp_bg_overlay_color_2)
        )
        // The indeterminate drawable is tinted white so the spinner shows against the overlay
        // background set above.
        binding.layoutLoader.progressBar.indeterminateDrawable.let {
            KtxUtils.setColorFilter(it, R.color.colorWhite)
        }
        // Both analytics calls run on every view creation, including when the view is rebuilt
        // after returning from the back stack.
        firebaseScreenView(
            requireActivity(),
            EventConstant.PROFILE_SCREEN,
            "",
            sharedViewModel.getUserDetailsResponse
        )

        CommonEvent.fireAnalyticsEvent(
            context = activity,
            event = Event.CDP_PAGE_VIEWED,
            eventType = AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            pageTemplate = PageTemplate.REFER_N_EARN,
            sourceOrigin = EventConstant.PROFILE_SCREEN,
            userDetailsResponse = userFeedSharedViewModel.lvUserDetailsResponse
        )
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun showRetryView(errorMessage: String, isReferralProfileAPIFailure: Boolean = false) {
        UiUtils.getInstance().setErrorResources(
            errorMessage, binding.errorLayout.errorIv, binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv,
        )
        // Overwrites whatever setErrorResources put in the sub text, so the raw message is always
        // shown there.
        binding.errorLayout.errorSubTv.text = errorMessage
        // The click listener is replaced on each call, so only the flag from the latest failure
        // applies. Retry hides the error view before the new request, and the Loading state then
        // shows the overlay.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()

            // Every call in this fragment passes true, so retry always requests the referral
            // profile again.
            if (isReferralProfileAPIFailure) {
                getReferralDetails()
            }

        }

        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Called by the widget view holder through ReferralWidgetListener and starts the share flow
     * with the stored user details.
     */
    override fun referNowClicked() {
        RedirectionAppFlowsUtil.triggerReferralShareFlow(
            activity = requireActivity(),
            getUserDetailsResponse = sharedViewModel.getUserDetailsResponse,
            imageUrl = IMAGE_URL,
            pageTemplate = PageTemplate.REFER_N_EARN,
            sourceOrigin = AnalyticsEventConstants.REFERRAL_INFO_SCREEN.value
        )
    }

    /**
     * Opens the reward catalog with RewardSource.REFERRAL, reusing the same launcher as the
     * offer-details flow below.
     */
    override fun rewardClaimNowClicked() {
        RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
            requireActivity(),
            noResultActionCommonLauncher,
            getUserDetailsResponse = sharedViewModel.getUserDetailsResponse,
            rewardSource = ReferralAndRewardFlowActivity.RewardSource.REFERRAL,
            sourceOrigin = EventConstant.PROFILE_SCREEN,
        )
    }

    override fun rewardClicked(rewards: Rewards) {
        // A reward without offerDetails is ignored, so tapping it does nothing.
        rewards.offerDetails?.let { offerDetails ->
            RedirectionAppFlowsUtil.startODPFlow(
                requireActivity(),
                noResultActionCommonLauncher,
                sharedViewModel.getUserDetailsResponse,
                offerDetails,
                sourcePage = SourcePageType.PROFILE_PAGE.value,
                sourceOrigin = EventConstant.PROFILE_SCREEN,
                offerEntryPoint = OfferEntryPoint.REWARD_CATALOG
            )
        }
    }

    /**
     * Widget CTAs are intentionally not handled on this screen.
     */
    override fun handleReferralWidgetCta(ctaDetails: CtaDetails) {
        //no op
        //do nothing
    }


}
