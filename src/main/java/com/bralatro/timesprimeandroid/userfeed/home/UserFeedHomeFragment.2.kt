package com.bralatro.timesprimeandroid.userfeed.home

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import common.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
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
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import logging.Logger

class UserFeedHomeFragment() : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener,
    RefereeViewHolder.ReferralActionListener,
    RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener, OffersListener,
    ReferralApplyCodeView,
    BackInterceptEditText.KeyboardBackListener, FeedCallback,
    ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback,
    ReferralWidgetListener,
    HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener, o_2, ReferralWidgetViewHolder.ReferralClickListener,
    FeedEventListener, RecyclerView.g_2, HeroBannerListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2, GemsWidgetListener {
    private lateinit var binding: FragmentUserFeedHomeBinding

    var adapter: UserFeedHomeAdapter? = null

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.name

        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }

        // Result handler of the future subscription launcher
        private fun futureLauncherResult(
            fragment: UserFeedHomeFragment, result: ActivityResult
        ) {
            // Only a RESULT_OK result opens the confirm dialog. The extra may be missing, so a
            // null FutureAction can reach the dialog, and confirming reloads the user feed.
            if (result.resultCode == Activity.RESULT_OK) {
                val future: FutureAction? =
                    result.data?.getParcelableExtra<FutureAction>("FUTURE_SUB_ACTION")
                FutureConfirmDialog(fragment.requireContext(),
                    future,
                    { fragment.makeUserFeedRequest(true) }).show()
            }
        }
    }

    private fun feedbackQuestionnaireObserver() {
        // The activity is the lifecycle owner here, so this observer stays registered until the
        // activity is destroyed, not just the fragment view.
        activityViewModel.getFeedbackQuestionnaire().observe(requireActivity()) { resource ->
            val data = resource.data ?: return@observe
            // A questionnaire is shown only when its questions map holds an entry for
            // currentQuestionId. When that fails but a questionnaire exists, it is requested again
            // from the view model. A null questionnaire is dropped silently.
            if (data.questionnaire == null || data.questionnaire?.questions == null || data.questionnaire?.questions?.containsKey(
                    data.questionnaire?.currentQuestionId
                ) != true
            ) {
                if (data.questionnaire != null) {
                    activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse,
                        data.questionnaire)
                }
            } else {
                adapter?.setQuestionnaire(data)
            }
        }
    }

    private fun feedbackUpdatedQuestionnaireObserver() {
        activityViewModel.getLvUpdatedQuestionnaire().observe(requireActivity()) { resource ->
            val data = resource.data ?: return@observe
            // A currentQuestionId of "-1" is handled like a missing question. A
            // nextQuestionnaireId chains to the next questionnaire; without one, the widget is
            // removed from the feed.
            if (data.questionnaire == null || data.questionnaire?.questions == null || data.questionnaire?.questions?.containsKey(
                    data.questionnaire?.currentQuestionId
                ) != true || data.questionnaire?.currentQuestionId == "-1"
            ) {
                if (data.questionnaire?.nextQuestionnaireId != null) {
                    activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse,
                        data.questionnaire)
                    Logger.error("NPS feedbackUpdatedQuestionnaireObserver getFeedbackQuestionnaire $data")
                } else {
                    adapter?.removeQuestionnaireFromFeed()
                    Logger.error("NPS feedbackUpdatedQuestionnaireObserver else $data")
                }
            } else {
                Logger.error("NPS feedbackUpdatedQuestionnaireObserver setUpdatedQuestionnaire " + data.questionnaire)
                adapter?.setUpdatedQuestionnaire(data)
            }
        }
    }

    private fun fetchAPIResponseForHomePage() {
        // The shimmer is shown before either branch. Each feed path has to hide it when its data
        // arrives.
        showShimmer()
        val isUserLoggedIn: Boolean = DataUtils.getInstance().isUserLoggedIn
        if (isUserLoggedIn) {
            fetchLoggedInUserFeed()
        } else {
            fetchNonLoggedInUserFeed()
        }
    }

    private fun fetchData() {
        Logger.debug(
            TAG,
            "fetchData() isUserLogged In : " + DataUtils.getInstance().isUserLoggedIn,
        )
        viewModelHandling()
        observeUserFeedAPIsLiveData()
        // The logged-out feed observer is registered only for logged-out users. It must be in
        // place before the fetch below so the response is not missed.
        if (!DataUtils.getInstance().isUserLoggedIn) {
            observeNonLoggedInUserFeedData()
        }
        fetchAPIResponseForHomePage()
    }

    private fun fetchExclusiveRewards() {
        if (activityViewModel.isEligibleForPayment()) {
            viewModel.fetchExclusiveRewards(activityViewModel.lvUserDetailsResponse)
        } else {
            // Users who are not eligible get the tag hidden and the cached rewards cleared, so an
            // earlier list cannot surface later through fetchExclusiveRewardsSuccess.
            binding.erTagCl.visibility = View.GONE
            if (DataUtils.getInstance().exclusiveRewards != null && !CollectionUtils.isEmpty(
                    DataUtils.getInstance().exclusiveRewards
                )
            ) {
                DataUtils.getInstance().exclusiveRewards.clear()
            }
        }
    }

    private fun fetchExclusiveRewardsSuccess() {
        if (!CollectionUtils.isEmpty(DataUtils.getInstance().exclusiveRewards)) {
            binding.erTagCl.visibility = View.VISIBLE
            // The widget is inserted only while the adapter has no exclusiveRewardsVH, so repeated
            // successes do not add a second one. Nothing is inserted while adapter is null.
            if (adapter?.exclusiveRewardsVH == null) {
                adapter?.insertExclusiveRewardsWidget()
            }
        }
    }

    private fun fetchLoggedInUserFeed() {
        Logger.debug(
            TAG,
            "PAYCTA_TEST called setFunctionality()",
        )
        Logger.error("showShimmer 1")
        fetchReferralCampaign()
        fetchExclusiveRewards()
        paymentOffersRequest()
        archivesRequest()
        // The feed request is sent with true here, the same value the future subscription confirm
        // callback uses to reload.
        makeUserFeedRequest(true)
        getBannerViewPorts()
        viewModel.fetchHomePageAdditionalWidgets(
            activityViewModel.lvUserDetailsResponse?.planCTA?.paymentRequired
        )
        checkStoriesAvailability()
        sendCTAEvent()
    }

    private fun fetchNonLoggedInUserFeed() {
        // fetch API calls for user which are not logged in
        archivesRequest()
        checkStoriesAvailability()
        viewModel.fetchNonLoggedInUserFeed()
    }

    private fun fetchReferralCampaign() {
        val isShowReferralCampaign: Boolean = viewModel.showReferralCampaign()
        Logger.debug(
            TAG,
            "fetchReferralCampaign() referralCampaign : " + getReferralCampaign() + "  isShowReferralCampaign : " + isShowReferralCampaign,
        )
        // Branch order matters. A campaign that should show is fetched. Otherwise a stored
        // campaign is cleared. Only when neither applies and the profile page is open does the
        // callback get null, so it still runs.
        if (isShowReferralCampaign) {
            viewModel.fetchReferralCampaign()
        } else if (getReferralCampaign() != null) {
            setCampaignResponse(null)
        } else if (activityViewModel?.isOpenProfilePage == true) {
            handleCallBackReferralCampaignResponse(null)
        }
    }

    private fun fireGrxEventOnBannerVisited(
        viewportType: Viewports.ViewportType?, banner: Banners?, pos: Int,
    ) {
        val offerName = banner?.getCtaDetail()?.getData()?.offerName
        // Viewport types other than these four fire no impression event.
        when (viewportType) {
            Viewports.ViewportType.HERO_BANNER -> {
                fireGrxWidgetImpressionEvent(pos, null, Event.EVENT_HERO_BANNER, offerName)
            }

            Viewports.ViewportType.TOPICAL_SECTION -> {
                fireGrxWidgetImpressionEvent(pos, null, Event.EVENT_TOPICAL_SECTION, offerName)
            }

            Viewports.ViewportType.STORY_BANNER -> {
                fireGrxWidgetImpressionEvent(pos, null, Event.EVENT_STORY_BANNER, offerName)
            }

            Viewports.ViewportType.RECOMMENDED_SECTION -> {
                fireGrxWidgetImpressionEvent(pos, null, Event.EVENT_RECOMMENDED_BENEFIT, offerName)
            }

            else -> {}
        }
    }

    private fun fireGrxWidgetImpressionEvent(
        pos: Int,
        widgetId: String?,
        event: Event?,
        offerName: String? = null
    ) {
        // Impressions are always tagged with the USER_FEED page template and the current user
        // details and source origin.
        AnalyticsManager.trackAnalyticsEvent(event,
            AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            activityViewModel.lvUserDetailsResponse,
            activityViewModel.getSourceOrigin(),
            pageTemplate = PageTemplate.USER_FEED,
            offerName = offerName,
            position = pos,
            widgetId = widgetId)
    }

    private fun getBannerViewPorts() {
        viewModel.fetchBannerViewportResponse()
    }

    private fun getReferralCampaign(): ReferralCampaignResponse? {
        // Returns null while the fragment is detached or the activity is finishing. The cast
        // requires the host to be a UserFeedActivity; any other host throws ClassCastException.
        if (activity != null && !requireActivity().isFinishing) {
            val activity = activity as UserFeedActivity?
            if (activity?.getCampaignResponse() != null) {
                return activity.getCampaignResponse()
            }
        }
        return null
    }

    private fun getStoryBannerFromViewPort(viewports: ArrayList<Viewports>?): Viewports? {
        var viewport: Viewports? = null
        if (viewports != null) {
            // Returns the first viewport whose page name matches HOME, ignoring case, and whose
            // type is STORY_BANNER. Returns null when the list is null or nothing matches.
            viewport = viewports.firstOrNull {
                (Viewports.PageType.HOME.toString())
                    .equals(it.pageInfo?.name ?: "", ignoreCase = true) &&
                        (Viewports.ViewportType.STORY_BANNER.type == it.type)
            }

        }
        return viewport

    }

    private fun getTPXOffersList(): ArrayList<OffersDTO?> {
        val filteredOffers = ArrayList<OffersDTO?>()
        // Reads the current LiveData value, so the result reflects the last feed response. It is
        // empty, never null, when there is no response yet.
        if (!CollectionUtils.isEmpty(viewModel.userFeedResponse?.value?.data?.offers?.allOffers)) {
            for (offer in (viewModel.userFeedResponse?.value?.data?.offers?.allOffers
                ?: arrayListOf())) {
                // Offers without an extraInfoMap are skipped. Only those that isXclusive accepts
                // are kept, in their original order.
                if (offer?.extraInfoMap != null) {
                    if (isXclusive(offer.extraInfoMap)) {
                        filteredOffers.add(offer)
                    }

                }

            }
        }
        return filteredOffers
    }

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

}
