package com.bralatro.timesprimeandroid.userfeed.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedHomeAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import com.yayandroid.locationmanager.configuration.Configurations
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import logging.Logger
import org.apache.commons.lang3.StringUtils

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener,
    RecentlyViewedAdapter.RecentOfferClickListener, PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener, ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback, UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback, ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener,o_2, ReferralWidgetViewHolder.ReferralClickListener,
    FeedEventListener, RecyclerView.g_2,HeroBannerListener,SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2,ReferralWidgetListener, GemsWidgetListener {

    /**
     * Only reached through safe calls, so show and hide do nothing while it is null.
     */
    private var holderStoryBanner: StoryBannerViewHolder? = null

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is assigned on the new instance directly, not passed through arguments.
         */
        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }
    var adapter: UserFeedHomeAdapter? = null

    private var activeChildWithHeroBanner:View? = null
    /**
     * Holds -1 while the fragment is hidden.
     */
    private  var focusedHeroBannerItempPosition: Int = 0
    private var appBarExpanded=false

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    /**
     * Scoped to this fragment and cleared with it.
     */
    val viewModel: UserFeedHomeViewModel by viewModels()

    /**
     * Shared with the host activity and its other fragments, so the user details set here are
     * visible to them too.
     */
    val activityViewModel: HomeFeedViewModel by activityViewModels()

    private var interactions: WidgetEventListener? = null

    /**
     * Null until the feed has loaded, or when the loaded result carries no data.
     */
    fun getUserFeedHomeResponse(): UserFeedHomeResponse? = viewModel.userFeedResponse.value?.data

    override fun getLocationConfiguration(): LocationConfiguration {
        // The two strings are the texts shown when asking for location permission and for turning
        // on GPS.
        return Configurations.defaultConfiguration(
            getString(R.string.txt_provide_location_permission),
            getString(R.string.txt_turn_on_gps)
        )
    }

    override fun applyCodeGrabNowClicked() {
        Logger.e("applyCodeGrabNowClicked")
        // getString needs an attached context, so the event and the sheet are skipped when
        // detached.
        if (activity != null && isAdded) {
            val detail = java.util.HashMap<String, Any?>()
            detail[getString(R.string.ct_source)] = getString(R.string.ct_home_tab)
            detail[getString(R.string.ct_cta)] = "refer now"
            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_APPLY_PROMO_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse,
                detail
            )
            showReferralBottomSheet()
        }
    }

    override fun bannerClicked(promotion: Promotion?) {
        val promotionData: HashMap<String, String> = HashMap()
        if (promotion?.name != null) {
            promotionData[EventPropertyKeys.NAME.keyName] = promotion.name
        }
        if (promotion?.redirectionURL != null) {
            promotionData[EventPropertyKeys.REDIRECTION_URL.keyName] = promotion.redirectionURL
        }

        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_PROMOTIONS.value,
            promotionData, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value, PageTemplate.USER_FEED
        )

        // The source is set before the visibility and URL checks, so it changes even when no
        // navigation happens.
        BralaTroConstants.OLP_SOURCE = "be_banner"
        if (isVisible) {
            // A null promotion or a blank URL leaves only the click event. Nothing is opened.
            if (promotion != null && !StringUtils.isBlank(promotion.redirectionURL)) {
                val redirectionURL = promotion.redirectionURL
                Logger.e("banner clicked redirectionURL = $redirectionURL")
                actionOnBannerClick(redirectionURL)
            }
        }
    }

    override fun bannerVisited(viewport: Viewports?,banner: Banners?,bannerPosition:Int) {
        val widgetName: String? = viewport?.getWidgetNameForViewportType(requireContext())
        // An impression is sent only when the viewport yields a widget name and a listener is set.
        // The event below fires regardless, even for a null viewport.
        if (widgetName != null && interactions != null) {
            interactions?.widgetImpressionEvent(widgetName, CommonEvent.getBannerEventParamsMap(viewport,banner,bannerPosition))
        }
        fireGrxEventOnBannerVisited(viewport?.viewportType, banner, bannerPosition)
    }

    override fun campaignKnowMore() {
        // Nothing happens when there is no campaign or it has no end date.
        if (getReferralCampaign() != null && getReferralCampaign()?.campaignEndDate != null) {
            // The fallback of 0 is always in the past, so an end date that reads null here shows
            // the finished dialog.
            val endDate: Long = getReferralCampaign()?.campaignEndDate ?: 0
            // Times are epoch milliseconds. A campaign ending exactly now still opens; only an end
            // strictly in the past shows the finished dialog.
            if (endDate < System.currentTimeMillis()) {
                showReferralCampaignFinishedDialog()
            } else {
                openReferralCampaign()
            }
        }
    }

    override fun ctBannerClicked(unitID: String?, actionUrl: String?) {
        BralaTroConstants.OLP_SOURCE = "ct_banner"
        if (activity != null && isAdded && isVisible) {
            // The native display event is sent only after a non-blank action URL was acted on.
            if (StringUtils.isNotBlank(actionUrl)) {
                Logger.e("ct banner clicked redirectionURL = $actionUrl")
                actionOnBannerClick(actionUrl)
                (activity as UserFeedActivity?)?.sendCTNativeDisplayEvent(unitID)
            }
        }
    }

    override fun melvoNiaCtaClicked(couponCode: String?) {
        if(activity != null && isAdded && isVisible){
            viewModel.melvoNiaWidgetCtaClickedEvent(
                getString(R.string.early_renewal), activityViewModel.lvUserDetailsResponse)
            // Without a coupon only the click event fires and no payment flow starts.
            couponCode?.let { paymentFlow(couponCode, SourcePageType.EARLY_RENEWAL.value) }
        }
    }

    override fun melvoNiaWidgetImpressionEvent() {
        viewModel.melvoNiaWidgetImpressionEvent(
            getString(R.string.early_renewal), activityViewModel.lvUserDetailsResponse)
    }

    override fun gcValidationSuccess(code: String, response: CodeDetailResponse) {
        if (activity != null && isAdded) {
            val detail = java.util.HashMap<String, Any?>()
            detail[getString(R.string.ct_source)] = getString(R.string.ct_home_tab)
            detail[getString(R.string.amount)] = response.discount
            detail[getString(R.string.code)] = code
            detail[getString(R.string.code_type)] = response.type
            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse,
                detail
            )
            // The sheet closes between the success event and the GC event, before payment starts
            // with the validated code.
            hideReferralBottomSheet()
            val detailForGC: HashMap<String, Any?> = java.util.HashMap()
            detailForGC[getString(R.string.ct_type)] = getString(R.string.ct_user_feed_page)
            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_GC_APPLIED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse,
                detailForGC
            )

            paymentFlow(code)
        }
    }

    override fun gemsClaimNowClicked(ctaDetails: CtaDetails?) {
        // Only the gems path passes the GEMS reward source. The referral widget uses the default.
        handleCTAClick(EventConstant.GEMS_WIDGET, "", "", ctaDetails, rconstants = ReferralAndRewardFlowActivity.RewardSource.GEMS)
    }

    override fun gemsWidgetClickedEvent(availableGems: Int?) {
        viewModel.gemsWidgetClickedEvent(availableGems,activityViewModel.lvUserDetailsResponse)
    }

    override fun gemsWidgetImpressionEvent(availableGems: Int?) {
        viewModel.gemsWidgetImpressionEvent(availableGems,activityViewModel.lvUserDetailsResponse)
    }

    override fun getUserDetailsSuccess(referralCode: String, response: GetUserDetailsResponse) {
        if (activity != null && isAdded) {
            // Stored on the activity-scoped model first, so setUserDetailsResponse and the events
            // fired after this read the new details.
            activityViewModel.lvUserDetailsResponse = response
            paymentFlow(referralCode)
            setUserDetailsResponse()
        }
    }

    override fun getUserDetailsFailed(errorMessage: String) {
        // On failure only the error handling runs. No payment flow is started.
        errorHandling()
    }

    override fun handleReferralWidgetCta(ctaDetails: CtaDetails) {
        handleCTAClick(EventConstant.REFERRAL_WIDGET, "", "", ctaDetails)
    }

    fun handleShowHideFragment(isVisibleToUser: Boolean, isFromDeeplink: Boolean) {

        setFragmentVisible(isVisibleToUser)

        if (isVisibleToUser) {
            handleActiveChildViewForHeroBanner(false)
            Logger.d(TAG, "aaaaa UserFeedFragment show")
            // The story banner resumes on show only while the app bar is expanded, but it is
            // always stopped on hide.
            if(appBarExpanded)
            holderStoryBanner?.onResume()
        } else  {
            Logger.d(TAG, "UserFeedFragment hide")
            holderStoryBanner?.onStop()
            // -1 means no hero banner item is focused while hidden. It is cleared before the last
            // active banner is handled.
            focusedHeroBannerItempPosition=-1
            handleLastActiveHeroBanner()
        }
    }

    override fun infoClicked(canRefer: Boolean) {
        val detail: HashMap<String, Any?> = java.util.HashMap()
        detail[getString(R.string.ct_source)] = getString(R.string.ct_user_feed_page)
        // canRefer decides both the reported type and the destination: referral info for
        // referrers, terms page for referees.
        detail[getString(R.string.ct_type)] = if (canRefer) "referrer" else "referee"
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_refer_info),
            detail,
            activityViewModel.lvUserDetailsResponse
        )

        if (canRefer) {
            openReferralInfo()
        } else {
            openCCT("referralTnc", getString(R.string.terms_condition))
        }
    }
    override fun isAlreadyOtherHeroBannerFocused(view: View?): Boolean {
        // True only when some banner is tracked and it is not this view. A null view counts as
        // different once one is tracked.
        return activeChildWithHeroBanner != null && activeChildWithHeroBanner!= view
    }
    override fun offerClicked(offersDTO: OffersDTO?, transitionV: View?, tpxOffers: ArrayList<OffersDTO>?) {

        val widgetData = HashMap<String,String>()
        offersDTO?.name?.let {
            widgetData[EventPropertyKeys.OFFER_NAME.keyName] = it
        }
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_RECOMMENDED_OFFERS.value,widgetData, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value
            , PageTemplate.USER_FEED)

        // The click event above fires before these checks, so it is logged even offline or for a
        // null offer. A null viewType skips navigation even though only type picks the branch.
        if (activity != null && internetConnection() && offersDTO != null && offersDTO.viewType != null) {
            Logger.e("cardClicked offersDTO $offersDTO")
            Logger.e("transitionV ${transitionV?.transitionName}")

            // equals on a nullable String is false for null, so an offer without a type takes the
            // detail-fragment branch.
            if (offersDTO.type.equals("OFFER_LITE")) {
                if (activity != null && isAdded) {
                    BralaTroConstants.OLP_SOURCE = getString(R.string.ct_user_feed_page)
                    (activity as UserFeedActivity?)?.startOlpDetailNormalFlow(offersDTO.name)
                }
            } else if (offersDTO.type.equals("PAYMENT_OFFER")) {
                // Unlike the other two branches, this one does not require isAdded.
                if (activity != null) {
                    (activity as UserFeedActivity?)?.startPaymentOfferFlow(offersDTO.name)
                }
            } else {
                if (activity != null && isAdded) {
                    val offerDetail = Bundle()
                    // These bundle keys must match the ones the offer detail screen reads.
                    offerDetail.putParcelable("OFFER_DTO", offersDTO)
                    offerDetail.putParcelableArrayList(
                        "TPX_OFFERS",
                        tpxOffers
                    )

                    // Null tpxOffers marks the recommended-offers source. Any non-null list, even
                    // an empty one, marks the exclusive-offers source.
                    if (tpxOffers == null)
                        offerDetail.putString(
                            "SOURCE_ORIGIN",
                            getString(R.string.ct_home_recommended_offers)
                        )
                    else
                        offerDetail.putString(
                            "SOURCE_ORIGIN", getString(R.string.ct_home_xclusive_offers)
                        )
                    offerDetail.putString(
                        "TRANSITION_NAME",
                        transitionV?.transitionName
                    )
                    (activity as UserFeedActivity?)?.openOfferDetailFragment(offerDetail, transitionV, this)
                }
            }
        }
    }

}
