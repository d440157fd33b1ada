package com.bralatro.timesprimeandroid.userfeed.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import callbacks.FeedActivityCallbacks
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.data.resource.Resource
import com.facebook.FacebookSdk
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.ParentBaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralCampaignActivity
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralActionAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.HomeFeedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import logging.Logger

class UserFeedHomeFragment : BaseUserFeedHomeFragment(),
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener,
    View.OnClickListener, ReferralActionAdapter.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener, OffersListener, ReferralApplyCodeView,
    BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener,
    o_2, ReferralAdapter.ReferralClickListener, FeedEventListener, RecyclerView.g_2, HeroBannerListener,
    SubscriptionAdapter.SubscriptionActionListener, AppBarLayout.b_2, ReferralWidgetListener, WidgetEventListener {

    private var activeChildWithHeroBanner: View? = null
    var adapter: HomeFeedAdapter? = null
    private var applyCodeBottomSheetDialog: ApplyCodeBottomSheet? = null
    private lateinit var binding: FragmentUserFeedHomeBinding
    private lateinit var cityUpdateScreenLauncher: ActivityResultLauncher<Intent>

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            // The listener is set on the instance, not in the arguments Bundle. A fragment the
            // system recreates through the no-arg constructor comes back without it.
            fragment.listener = listener
            return fragment
        }
    }

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    private fun handleCallBackReferralCampaignResponse(campaignResponse: ReferralCampaignResponse?) {
        // The response is dropped silently if the fragment is detached, the host is finishing or
        // destroyed, or the host does not implement FeedActivityCallbacks.
        if (activity != null && activity?.isDestroyed != true && activity?.isFinishing != true && isAdded) {
            val currentActivity = activity
            if (currentActivity != null && currentActivity is FeedActivityCallbacks) {
                currentActivity.referralCampaignResponseReceived(campaignResponse)
            }
        }
    }

    private fun handleLastActiveHeroBanner() {
        Logger.debug(
            TAG,
            "handleLastActiveHeroBanner() HERO_BANNER activeChildWithHeroBanner : $activeChildWithHeroBanner"
        )
        // Notify the adapter first, then clear the reference, so the same view is not reported
        // inactive twice. The reference is cleared even when adapter is null.
        activeChildWithHeroBanner?.let {
            adapter?.onChildViewNotActiveInWindow(it)
        }
        activeChildWithHeroBanner = null
    }

    private fun handleUIOnLocationFailure() {
        clearLocationManager()
    }

    private fun hidePayCta() {
        activityViewModel.showHidePayCta(false)
    }

    private fun hideReferralBottomSheet() {
        applyCodeBottomSheetDialog?.dismiss()
    }

    private fun hideShimmer() {
        binding.shimmerViewContainer.stopShimmer()
        // INVISIBLE keeps the shimmer's layout space, unlike GONE.
        binding.shimmerViewContainer.visibility = View.INVISIBLE
    }

    private fun homePageAdditionalWidgetsObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Errors, other
        // states and a Success with null data leave the adapter's current widgets unchanged.
        viewModel.homePageAdditionalWidgetsLiveData.observe(viewLifecycleOwner) { resource: Resource<HomePageAdditionalWidgets> ->
            when (resource) {
                is Resource.Error -> {}
                is Resource.Success -> {
                    resource.data?.let {
                        adapter?.setHomePageAdditionalWidgets(it)
                    }
                }
                else -> {}
            }
        }
    }

    private fun initializeOfferDto(
        originSource: String,
        ctaDetailsData: CtaDetails.Data?,
        campaignId: String = "",
        campaignName: String = ""
    ) {
        // Only these four fields are copied. A null ctaDetailsData still opens the detail flow
        // with an all-null DTO.
        val dto = OffersDTO()
        dto.name = ctaDetailsData?.offerName
        dto.type = ctaDetailsData?.type
        dto.journeyType = ctaDetailsData?.journeyType
        dto.subOfferType = ctaDetailsData?.subOfferType
        startOfferDetail(dto, originSource, campaignId, campaignName)
    }

    private fun internetConnection(): Boolean {
        // The application context lets the check run while the fragment is detached. The toast is
        // shown only when attached, but false is returned either way.
        if (!NetworkUtils.isConnected(FacebookSdk.getApplicationContext())) {
            if (isAdded && activity != null) {
                activity?.showCustomToast(getString(R.string.no_internet), false)
            }
            return false
        }
        return true
    }

    // An item is exclusive when either the event or the offer flag is "true" (case-insensitive)
    private fun isXclusive(extraInfoMap: HashMap<String, String>?): Boolean {
        // && binds tighter than ||, so this reads as a null guard AND (event key present, non-null
        // and "true") OR (offer key present, non-null and "true"). For example,
        // {isXclusiveEvent=false, isXclusiveOffer=TRUE} returns true.
        return extraInfoMap != null && (extraInfoMap.containsKey("isXclusiveEvent")
                && extraInfoMap["isXclusiveEvent"] != null
                && extraInfoMap["isXclusiveEvent"].equals("true", true)
                || extraInfoMap.containsKey("isXclusiveOffer") && extraInfoMap["isXclusiveOffer"] != null
                && extraInfoMap["isXclusiveOffer"].equals("true", true))
    }

    private fun makeUserFeedRequest(hardRefresh: Boolean) {
        viewModel.fetchUserFeedResponse(hardRefresh, activityViewModel.lvUserDetailsResponse)
    }

    private fun observeNonLoggedInUserFeedData() {
        viewModel.allStoryDataResponseLoggedOutLv.observe(viewLifecycleOwner) { response ->
            activityViewModel.setStoryDataOnSuccess(response)
        }
        viewModel.nonLoggedInUserFeed.observe(viewLifecycleOwner) { resource: Resource<UserFeedResponseNonLoggedIn> ->
            Logger.debug(TAG, resource.data?.smartCta?.label.toString())
            when (resource) {
                is Resource.Error -> {
                    apiFailure()
                    hideShimmer()
                }
                is Resource.Success -> {
                    // postValue delivers on the main thread later, so readers may briefly see the
                    // old smart CTA. A Success with null data posts null.
                    activityViewModel.smartCtaMeta.postValue(resource.data?.smartCta)
                }
                else -> {}
            }
        }
    }

    private fun observeUserFeedAPIsLiveData() {
        feedbackQuestionnaireObserver()
        feedbackAnswerFailedObserver()
        feedbackUpdatedQuestionnaireObserver()
        homePageAdditionalWidgetsObserver()
        userDetailUpdated()
        updateCityObserver()
        setClevertTapEnabledLiveDataObserver()
    }

    private fun offerClickedForTpExclusive(offersDTO: OffersDTO?, transitionV: View?, tpxOffers: ArrayList<OffersDTO>?) {
        val map = HashMap<String, String>()
        offersDTO?.name?.let {
            map[EventPropertyKeys.OFFER_NAME.keyName] = it
        }
        // The widget click is logged before the connectivity and null checks, so it is recorded
        // even when the detail page never opens.
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_TP_EXCLUSIVE.value,
            map,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // Short-circuit order matters: when offline, internetConnection() shows its toast and the
        // offer checks are skipped, so the toast appears even for a null offersDTO.
        if (activity != null && internetConnection() && offersDTO != null && offersDTO.viewType != null) {
            Logger.error("cardClicked offersDTO $offersDTO")
            Logger.error("transitionV ${transitionV?.transitionName}")
            if (activity != null && isAdded) {
                // The cast below throws ClassCastException if the host activity is not a
                // UserFeedActivity.
                val bundle = Bundle()
                bundle.putParcelable("OFFER_DTO", offersDTO)
                bundle.putParcelableArrayList("TPX_OFFERS", tpxOffers)
                // Only a null list counts as recommended. Any list, even an empty one, is tagged
                // as exclusive.
                if (tpxOffers == null) {
                    bundle.putString("SOURCE_ORIGIN", getString(R.string.ct_home_recommended_offers))
                } else {
                    bundle.putString("SOURCE_ORIGIN", getString(R.string.ct_home_xclusive_offers))
                }
                bundle.putString("TRANSITION_NAME", transitionV?.transitionName)
                (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle, transitionV, this)
            }
        }
    }

    private fun onAddManageSubsClicked() {
        activity?.let {
            RedirectionAppFlowsUtil.openManageExternalSubscriptionFlow(
                it,
                noResultActionCommonLauncher,
                activityViewModel.lvUserDetailsResponse,
                getString(R.string.subscription_management),
                PageTemplate.USER_FEED,
                SourcePageType.USER_FEED_HOME_PAGE.value
            )
        }
    }

    private fun onBannerViewPortAPIProcessedOrSkipped() {
        viewModel.handleAfterBannerRequestProcessed(true)
    }

    private fun openLocationSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, "openLocationSelectionFlow()")
        // cityUpdateScreenLauncher is lateinit and must be registered before this runs, or
        // UninitializedPropertyAccessException is thrown.
        TPOnBoardingFlowActivity.openActivity(
            requireActivity(),
            cityUpdateScreenLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            activityViewModel.lvUserDetailsResponse,
            "",
            loginSourceType = LoginSourceType.LOGIN,
            isCityUpdateFlow = true
        )
    }

    private fun openProfilePage() {
        // requireActivity() throws IllegalStateException when the fragment is detached, before the
        // null-safe let below is reached.
        if (!requireActivity().isFinishing) {
            activity?.let { currentActivity ->
                val map = HashMap<String, Any>()
                map[getString(R.string.ct_source)] = getString(R.string.explore_benefit_tab)
                CommonEvent.fireClevertapEvent(
                    activity,
                    getString(R.string.ct_profile_page_viewed),
                    map,
                    activityViewModel.lvUserDetailsResponse
                )
                // The profile-viewed event has already fired even if the host cannot open the
                // profile screen.
                if (currentActivity is FeedActivityCallbacks) {
                    currentActivity.openProfileScreen()
                }
            }
        }
    }

    private fun openReferralCampaign() {
        if (activity != null && isAdded) {
            val intent = Intent(activity, ReferralCampaignActivity::class.java)
            intent.putExtra("REFERRAL_CAMPAIGN_RESPONSE", getReferralCampaign())
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            // The result returns through onActivityResult and must be matched on request code 142.
            startActivityForResult(intent, 142)
        }
    }
}
