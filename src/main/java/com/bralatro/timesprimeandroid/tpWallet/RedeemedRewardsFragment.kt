/*
 * Loads the user's redeemed rewards through RedeemedRewardViewModel and shows them as a two-column
 * grid. The fetch result drives the display: a shimmer while loading, a retry view on an API
 * error, and either an empty state or the grid on success. The activity-scoped HomeFeedViewModel
 * can send a page-refresh signal. That signal stores any new user details in both shared view
 * models, fetches again, and is then reset to IDLE. Tapping a reward that has offer details opens
 * the offer detail flow with the cached user details.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.data.model.referralReward.RedeemedRewardsResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.RedeemedRewardsLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.referral.adapter.RewardCatalogItemAdapter
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import logging.Logger

@AndroidEntryPoint
class RedeemedRewardsFragment : Hilt_RedeemedRewardsFragment(), RewardCatalogItemAdapter.RewardClickListener {

    /**
     * Scoped to this fragment, while the two view models below are scoped to the activity and
     * shared with its other screens.
     */
    private val viewModel: RedeemedRewardViewModel by viewModels()

    private val sharedViewModel: ReferralAndRewardFlowSharedViewModel by activityViewModels()
    private val userFeedSharedViewModel: HomeFeedViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: RedeemedRewardsLayoutBinding

    companion object {
        fun newInstance(bundle: Bundle? = null): RedeemedRewardsFragment {
            val fragment = RedeemedRewardsFragment()
            // Calling newInstance() with no bundle leaves arguments null.
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }

        const val TAG_FRAGMENT_TRANSACTION = "GemsHistoryFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RedeemedRewardsLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they are registered again and a fresh fetch
        // runs each time the view is recreated, for example when returning from the back stack.
        setObserver()
        setListeners()
        viewModel.getRedeemedRewards()
    }

    private fun setListeners() {
        binding.icBackToolbar.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setObserver() {
        observeUpdatedUserDetailsForRefreshPage()
        viewModel.lvRedeemedRewards.observe(viewLifecycleOwner) {
            // Any Resource state other than these three leaves the UI unchanged.
            when (it) {
                is Resource.ApiError -> {
                    binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                    binding.tpxShimmerFl.isVisible = false
                    setErrorView()
                }
                is Resource.Loading -> {
                    binding.shimmer.subscriptionDetailShimmer.startShimmer()
                    binding.tpxShimmerFl.isVisible = true
                }
                is Resource.Success -> {
                    binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                    binding.tpxShimmerFl.isVisible = false
                    // A success after an error hides the retry view that setErrorView showed.
                    hideRetryView()
                    handleRedeemedRewardsResult(it.data)
                }
                else -> {}
            }
        }
    }

    private fun observeUpdatedUserDetailsForRefreshPage() {
        userFeedSharedViewModel.updatedUserDetailsDataForPageRefresh.observe(viewLifecycleOwner) { pair ->
            Logger.debug(
                "RedeemedRewardsFragment",
                "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() getUserDetailsResponse : $pair"
            )
            // A null pair triggers no refresh and no reset.
            if (pair != null) {
                when (pair.first) {
                    HomeFeedViewModel.StatePageRefresh.TP_REFRESH -> {
                        // For TP_REFRESH, a pair with no details falls back to the details already
                        // cached. For example, (TP_REFRESH, null) still refetches with
                        // sharedViewModel's copy, while any other state with null details does
                        // nothing.
                        refreshScreen(pair.second ?: sharedViewModel.getUserDetailsResponse)
                    }
                    else -> {
                        pair.second?.let {
                            refreshScreen(
                                it,
                            )
                        }
                    }
                }
                // Reset the refresh state once it has been consumed
                if (pair.first != HomeFeedViewModel.StatePageRefresh.IDLE) {
                    // This re-emits (IDLE, null) to this same observer. IDLE goes to the else
                    // branch, which does nothing because the details are null, and the guard skips
                    // a second reset, so the loop stops after one extra pass.
                    userFeedSharedViewModel.setUpdatedUserDetailsLiveDataForRefreshPage(
                        null,
                        HomeFeedViewModel.StatePageRefresh.IDLE,
                    )
                }
            }
        }
    }

    private fun refreshScreen(getUserDetailsResponse: GetUserDetailsResponse?) {
        if (getUserDetailsResponse != null) {
            // Only non-null details overwrite both cached copies; the rewards are refetched in
            // either case.
            sharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            userFeedSharedViewModel.lvUserDetailsResponse = getUserDetailsResponse
        }
        viewModel.getRedeemedRewards()
    }

    override fun rewardClicked(rewards: Rewards) {
        onUserRewardClickOpenODP(rewards = rewards)
    }

    private fun onUserRewardClickOpenODP(
        rewards: Rewards
    ) {
        // A reward with no offerDetails is ignored on click.
        rewards.offerDetails?.let { offerDetails ->
            RedirectionAppFlowsUtil.startODPFlow(
                activity = requireActivity(),
                launcher = noResultActionCommonLauncher,
                userDetailsResponse = sharedViewModel.getUserDetailsResponse,
                offersDTO = offerDetails,
                sourcePage = EventConstant.REDEEMED_REWARD,
                offerEntryPoint = OfferEntryPoint.REWARD_CATALOG

            )
        }
    }

    private fun setErrorView() {
        showRetryView()
        // setOnClickListener replaces any earlier listener, so repeated errors never stack retry
        // handlers.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            viewModel.getRedeemedRewards()
        }
    }

    private fun handleRedeemedRewardsResult(redeemedRewards: RedeemedRewardsResponse?) {
        // Falls back to a fixed title when the response or its header is null.
        binding.tvHeaderTitle.text = redeemedRewards?.header ?: "Redeemed rewards"

        // The elvis operator binds tighter than <=, so this reads (size ?: 0) <= 0. A null
        // response, a null list or an empty list all give 0 or less and show the empty state.
        if (redeemedRewards == null || redeemedRewards.rewards?.size?: 0 <= 0) {
            showNoResultsUI()
        } else {
            // Clears an empty state left over from an earlier empty result.
            binding.layoutNoResult.clNoResultContainer.gone()
            setAdapter(redeemedRewards)
        }
    }

    private fun showNoResultsUI() {
        binding.layoutNoResult.clNoResultContainer.visible()
        binding.layoutNoResult.tvTitle.text = getString(R.string.no_result)
        binding.layoutNoResult.tvSubTitle.text =
            getString(R.string.currently_you_don_t_have_any_claimed_rewards)
    }

    private fun setAdapter(rewards: RedeemedRewardsResponse?) {
        rewards?.let {
            // Repeats the size check, so an empty or null list leaves the RecyclerView untouched.
            if (it.rewards?.size ?: 0 > 0) {
                // A new layout manager and adapter are built on every success, replacing the
                // previous grid's contents.
                binding.rvRewards.layoutManager =
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                // Passing this as the listener routes item taps to rewardClicked.
                binding.rvRewards.adapter = it.rewards?.let { catalogs ->
                    RewardCatalogItemAdapter(
                        requireContext(),
                        catalogs,
                        this, RewardCatalogItemAdapter.RewardCatalogType.REDEEMED_REWARDS_CATALOG
                    )
                }
            }
        }
    }

    private fun showRetryView() {
        // Only errorL's visibility is toggled here; the retry button itself belongs to
        // errorLayout.
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }
}
