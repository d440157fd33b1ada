package com.bralatro.timesprimeandroid.userfeed.home

import android.view.View
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import com.bralatro.timesprimeandroid.presentation.futureSub.BaseFragment2
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedHomeAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.utils.CommonEventListener
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import app.callbacks.ActivityLifecycleListener
import app.callbacks.FeedCallback
import app.callbacks.ArchiveClickListener
import app.callbacks.HomeFeedListener
import app.callbacks.FeedEventListener
import app.callbacks.OffersListener
import app.data.resource.Resource
import logging.Logger
import common.CollectionUtils

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener, UserFeedHomeOffersViewHolder.OfferClickListener,
  SavingsViewHolder.SavingsClickListener, PromoBannerViewHolder.BannerClickListener,
  RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
  PaymentOffersAdapter.PaymentOfferClickListener, OffersListener,
  ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback,
  UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback,
  HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
  BaseFragment2, o_2, SubscriptionManagementViewHolder.SubscriptionActionListener,
  ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener, RecyclerView.g_2,
  CommonEventListener, AppBarLayout.b_2, ReferralWidgetListener, GemsWidgetListener {
    private lateinit var binding: FragmentUserFeedHomeBinding
    var adapter: UserFeedHomeAdapter? = null

    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }

    /**
     * Badge rule: 1 to 9 shows the number, 10 or more shows "9+" (12 becomes "9+"), and 0 or less
     * hides it. INVISIBLE rather than GONE keeps the badge's layout space.
     */
    private fun updateAppInboxUnreadMsgCount(count: Int) {
        if (count > 0) {
            if (count <= 9) {
                binding.unreadCount.text = count.toString()
            } else {
                binding.unreadCount.text = "9+"
            }
            binding.unreadCount.visibility = View.VISIBLE
        } else {
            binding.unreadCount.visibility = View.INVISIBLE
        }
    }

    private fun updateCampaignResponseForAdapter() {
        Logger.debug(
            TAG,
            "update   updateCampaignResponseForAdapter  referralCampaign  $referralCampaign   adapter   $adapter "
        )
        adapter?.setCampaignResponse(referralCampaign)
        // The whole list is redrawn, because no single row position is tracked for the campaign.
        adapter?.notifyDataSetChanged()
    }

    private fun updateCityObserver() {
        // This is tied to the activity's lifecycle, so it keeps firing while the activity lives,
        // even when this fragment has no view. The user-details payload is ignored.
        activityViewModel.lvCityUpdated.observe(requireActivity()) { response: GetUserDetailsResponse? ->
            cityUpdated()
        }
    }

    private fun userDetailUpdated() {
        // A Resource with null data passes null details to the adapter before the savings widget
        // is refreshed.
        activityViewModel.updatedUserDetailResponse.observe(viewLifecycleOwner) { result: Resource<UpdatedUserDetailModel> ->
            adapter?.setUserDetailsResponse(result.data?.getUserDetailsResponse)
            adapter?.updateSavingWidget()
        }
    }

    companion object {
        val TAG = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is set on the instance only and is not put in the fragment arguments.
         */
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment {
            return UserFeedHomeFragment().apply {
                this.listener = listener
            }
        }
    }

    private fun viewModelHandling() {

        // Only non-null data counts. The feedback questionnaire is requested again after every
        // population.
        viewModel.populateUserFeed.observe(requireActivity()) { result: Resource<Boolean> ->
            result.data?.let {
                populateUserFeed(it)
                activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse, null)
            }

        }


        // Only ApiError takes action here. Loading, ErrorMessage and Success are observed but
        // deliberately ignored.
        viewModel.userFeedResponse.observe(requireActivity()) { result: Resource<UserFeedHomeResponse> ->
            if (result is Resource.ApiError) {
                apiFailure()
            } else if (result is Resource.ErrorMessage) {

            } else if (result is Resource.Loading) {

            } else if (result is Resource.Success) {

            }
        }

        // Nothing happens while the fragment is hidden. Only a true value, meaning the request was
        // skipped, moves the banner flow on.
        viewModel.bannerViewPortRequestSkip.observe(viewLifecycleOwner) { isSkippedRequest ->
            Logger.debug(
                TAG,
                "activityViewModel.bannerViewPortRequestSkip  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            if (isSkippedRequest) {
                onBannerViewPortAPIProcessedOrSkipped()
            }
        }

        // Success and both error kinds all end in the same handler, so the rest of the flow does
        // not wait on this API's outcome. Loading hides the story banner until then.
        viewModel.bannerViewPortResponse.observe(viewLifecycleOwner) { result: Resource<BannerViewPortResponse> ->
            Logger.debug(
                TAG,
                "activityViewModel.bannerViewPortResponse  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            if (result is Resource.ApiError) {
                onBannerViewPortAPIProcessedOrSkipped()
            } else if (result is Resource.ErrorMessage) {
                onBannerViewPortAPIProcessedOrSkipped()
            } else if (result is Resource.Loading) {
                binding.frameStoryBanner.visibility = View.GONE
            } else if (result is Resource.Success) {
                onBannerViewPortAPIProcessedOrSkipped()
            }
        }

        // The handler runs for any state, including errors and Loading.
        viewModel.benefitsListingResponse.observe(requireActivity()) { result: Resource<BenefitsListingResponse> ->
            fetchExclusiveRewardsSuccess()
        }
        // Null data is ignored, so an empty or failed result leaves the current payment offers in
        // place.
        viewModel.paymentOffers.observe(requireActivity()) { result: Resource<ArrayList<PaymentOffer>?> ->
            result.data?.let { paymentOffersSuccess(it) }
        }

        // Null data is passed through unchanged.
        viewModel.referralCampaignResponse.observe(requireActivity()) { result: Resource<ReferralCampaignResponse> ->
            setCampaignResponse(result.data)
        }

        // Only Success acts. The insert needs a non-empty list and no archives row already in the
        // adapter.
        viewModel.tpxArchives.observe(requireActivity()) { result: Resource<ArrayList<TPXArchive>?> ->
            if (result is Resource.ApiError) {

            } else if (result is Resource.ErrorMessage) {

            } else if (result is Resource.Loading) {

            } else if (result is Resource.Success) {
                // The archives widget is inserted only once
                if (!CollectionUtils.isEmpty(result.data) && adapter?.tpxArchivesVH == null) adapter?.insertTPXArchivesWidget(
                    result.data as java.util.ArrayList<TPXArchive?>?
                )
            }
        }

        activityViewModel.appInboxUnreadCountLiveData.observe(viewLifecycleOwner) { integer: Int ->
            updateAppInboxUnreadMsgCount(
                integer
            )
        }
        // Nothing happens while the fragment is hidden. On either error, the main view is restored
        // and a toast is shown, using a fixed fallback text when no message is given. Success
        // hands off to the host activity only if it implements ActivityLifecycleListener.
        // Otherwise nothing happens.
        activityViewModel.futureActivated.observe(viewLifecycleOwner) { result: Resource<String> ->
            Logger.debug(
                TAG,
                "activityViewModel.futureActivated  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            if (result is Resource.Loading) {
            } else if (result is Resource.ApiError) {
                showMainView()
                val errorResponse = result.errorResponse
                activity?.showCustomToast(errorResponse?.errorMessage ?: "Oops! Something went wrong", false)
            } else if (result is Resource.ErrorMessage) {
                showMainView()
                activity?.showCustomToast(
                    result.errorString ?: "Oops! Something went wrong", false
                )
            } else if (result is Resource.Success) {
                (activity as? ActivityLifecycleListener)?.openGratification()
            }
        }

    }
}
