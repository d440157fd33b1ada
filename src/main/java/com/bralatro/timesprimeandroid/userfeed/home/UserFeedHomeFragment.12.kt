package com.bralatro.timesprimeandroid.userfeed.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_DISCOVER_BENEFITS
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_MISSING_OFFERS
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_PAYMENT_OFFER
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_RECENT_VIEWED_OFFERS
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.MissingOfferTile
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.data.model.Offer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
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
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import com.bralatro.timesprimeandroid.views.PaymentOfferTncDialog
import java.util.HashMap
import logging.Logger

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener, OffersListener, ReferralApplyCodeView,
    BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback, UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback, ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback,
    HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener,
    o_2, ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener, RecyclerView.g_2,
    HeroBannerListener, SubscriptionManagementViewHolder.SubscriptionActionListener, AppBarLayout.OnOffsetChangedListener,
    ReferralWidgetListener, GemsWidgetListener {

    /*******************************************************************************
     * ▶ TODO   ///---------------------------VARIABLES-----------------------------///
     ******************************************************************************/

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * This tracks the last state reported to the story banner, so onStop and onResume fire once
     * per transition.
     */
    private var appBarExpanded = false

    private lateinit var binding: FragmentUserFeedHomeBinding
    private var holderStoryBanner: StoryBannerViewHolder?= null
    internal lateinit var adapter: UserFeedHomeAdapter
    private var focusedHeroBannerItempPosition: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is kept as a single instance so removeCallbacks in onPause can find and drop it when it
     * is posted to handler.
     */
    private val runnable = Runnable { checkERTagAnim() }


    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }



    fun openReferralCampaignIfDeepLink() {
        Logger.error("BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK ${BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK}")
        if (BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK) {
            // The campaign opens only when one exists and its end date, in epoch milliseconds, is
            // still in the future. A null end date falls back to -1, so it always fails the
            // comparison and leads to the referral info screen instead.
            if (viewModel.showReferralCampaign() && getReferralCampaign() != null && getReferralCampaign()?.campaignEndDate != null && (getReferralCampaign()?.campaignEndDate?: -1) > System.currentTimeMillis()){
                openReferralCampaign()
            }
            /*
            * If the referral campaign is not configured or invalid then we just open the referral screen
            * */
            else {
                openReferralInfo(EventConstant.DEEPLINK)
            }
            // The flag is cleared after either branch, so one deep link opens a screen at most
            // once.
            BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK = false
        }
    }


    override fun onPayCtaClicked() {
        // Clicks are ignored when offline, detached from the activity, or hidden.
        if ( !internetConnection() || activity == null || !isVisible) return
        paymentFlow("")
    }

    override fun onTPXclusivePage() {
        // This also requires isAdded, because requireActivity throws when the fragment is not
        // attached.
        if (activity == null || !isAdded || !isVisible) {
            return
        }
        TPXclusiveActivity.openActivity(requireActivity(), activityViewModel.lvUserDetailsResponse)
    }

    override fun onResume() {
        super.onResume()
        // The ER tag animation check runs immediately on every resume, in addition to any posted
        // runnable.
        checkERTagAnim()
        Logger.error("user home fragment onResume")
        // The active hero banner child is recomputed on resume, treating the list as not at its
        // end.
        handleActiveChildViewForHeroBanner(isEndOfList = false)
    }

    override fun onPause() {
        super.onPause()
        logging.Logger.error("user home fragment onPause")
        // Pending checkERTagAnim posts are removed only while the tag view is visible.
        if (binding.erTagCl.isVisible) {
            handler.removeCallbacks(runnable)
        }
        // -1 marks no focused hero banner while paused. It is set before
        // handleLastActiveHeroBanner runs, and onResume recomputes the active child.
        focusedHeroBannerItempPosition = -1
        handleLastActiveHeroBanner()

    }

    override fun onMissingOfferItemClicked(missingOfferTile: MissingOfferTile?, missingOfferWidget: MissingOutWidget?) {
        val data = HashMap<String, String>().apply {
            missingOfferTile?.missingOfferDetails?.name?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }

        // The click is logged before any guard, so it is tracked even when offline, detached, or
        // hidden, and even for a null tile.
        viewModel.widgetClickEvent(WIDGET_NAME_MISSING_OFFERS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.getValue(), PageTemplate.USER_FEED)
        missingOfferTile?.let {
            // The offer detail needs both a name and a type. If either is null or empty, nothing
            // opens.
            if(missingOfferTile.missingOfferDetails?.name.isNullOrEmpty() || missingOfferTile.missingOfferDetails?.type.isNullOrEmpty() || !internetConnection() || activity == null || !isVisible){
                return
            }
            viewModel.missingOutTileClickedEvent(missingOfferTile.missingOfferDetails?.name,missingOfferWidget,activityViewModel.lvUserDetailsResponse)
            startOfferDetail(
                OffersDTO().apply {
                    name = missingOfferTile.missingOfferDetails?.name
                    type = missingOfferTile.missingOfferDetails?.type
                    journeyType = missingOfferTile.missingOfferDetails?.journeyType
                    subOfferType = missingOfferTile.missingOfferDetails?.subOfferType
                }, getString(R.string.missing_out_widget),
                missingOfferWidget?.id, missingOfferWidget?.name
            )
        }
    }

    override fun onOfferClicked(offersDTO: OffersDTO) {
        val data = HashMap<String, String>().apply {
            offersDTO.name?.let { put(EventPropertyKeys.OFFER_NAME.keyName, it) }
        }
        // Analytics fires before the connectivity and visibility check, so the click is logged
        // even if nothing opens.
        viewModel.widgetClickEvent(WIDGET_NAME_DISCOVER_BENEFITS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.getValue(), PageTemplate.USER_FEED)
        if ( !internetConnection() || activity == null || !isVisible) return
        startOfferDetail(
            offersDTO,
            getString(R.string.ct_home_discover_benefit)
        )
    }

    override fun onOfferIconClicked(offer: Offer?) {
        if (offer == null || !internetConnection() || activity == null || !isVisible) {
            return
        }
        startOfferDetailForFeedbackQuestionnaire(
            OffersDTO().apply {
                this.name = offer.name
                this.journeyType = offer.journeyType
            },
            getString(R.string.homeTab_feedback_widget)
        )
    }


    override fun onPaymentOfferClicked(paymentOffer: PaymentOffer?) {
        val data = HashMap<String, String>().apply {
            paymentOffer?.name?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }
        // This logs before the null check on paymentOffer, so the event may carry no offer name.
        viewModel.widgetClickEvent(WIDGET_NAME_PAYMENT_OFFER.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.getValue(), PageTemplate.USER_FEED)
        if (paymentOffer == null || !internetConnection() || activity == null || !isVisible) return
        // Confirming in the terms dialog starts the payment flow with an empty argument.
        PaymentOfferTncDialog(requireActivity(), paymentOffer, {
            paymentFlow("")
        }, activityViewModel.lvUserDetailsResponse).show()
    }

    override fun recentOfferClicked(recentViewedOffer: RecentViewedOffer?) {

        val data = HashMap<String, String>().apply {
            recentViewedOffer?.offerName?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }
        // This logs before the guard, like the other widget clicks.
        viewModel.widgetClickEvent(WIDGET_NAME_RECENT_VIEWED_OFFERS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.getValue(), PageTemplate.USER_FEED)
        if (recentViewedOffer == null || !internetConnection() || activity == null || !isVisible) return
        startOfferDetail(
            OffersDTO().apply {
                category = recentViewedOffer.category
                name = recentViewedOffer.offerName
                companyColor = recentViewedOffer.companyColor
                logoUrl = recentViewedOffer.logo
                coverImageUrl = recentViewedOffer.coverImgUrl
                extraInfoMap = recentViewedOffer.extraInfoMap
                journeyType = recentViewedOffer.journeyType
                subOfferType = recentViewedOffer.subOfferType
            },
            getString(R.string.ct_home_recently_viewed)
        )

    }

    override fun referNowClicked() {
        logging.Logger.debug(TAG, "Refer Now clicked ")
        shareClicked()
    }

    override fun quetionResponseClicked(view: View, data: FeedbackAnswer, questionnaire: Questionnaire) {
        // The next questionnaire is requested before the current answer is sent.
        activityViewModel.getNextQuestionnaire(questionnaire, activityViewModel.lvUserDetailsResponse)
        activityViewModel.sendAnswers(activityViewModel.lvUserDetailsResponse,data)
    }

    override fun onYourOfferTabClicked(tabName: String?) {
        viewModel.yourOfferTabClickedEvent(tabName, activityViewModel.lvUserDetailsResponse)
    }

    /*******************************************************************************
     * ▶ TODO     Subscription Management
     ******************************************************************************/

    override fun onSubscriptionWidgetCtaClicked(ctaDetail: CtaDetails?) {
        handleCTAClick(
            ctaDetail?.data?.sourceOrigin.takeIf { ctaDetail != null && ctaDetail.data != null && it != null }
                ?: getString(R.string.subscription_management),"","",ctaDetail)
    }


    fun pauseStoryBanner() {
        holderStoryBanner?.onStop()
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // This is the fraction of the app bar scrolled away. For example, with totalScrollRange
        // 400 and y -100 it gives 0.25. If the range is 0 and y is 0, the result is NaN, which
        // fails the comparison and takes the expanded branch.
        val offsetAlpha: Float = -(binding.appBar.y / binding.appBar.totalScrollRange)
        logging.Logger.debug(TAG,"App Bar OffsetAlpha --> $offsetAlpha")
        // Past 4% scrolled, the bar counts as collapsed.
        if (offsetAlpha > 0.04){
            logging.Logger.debug(TAG,"aaaaa App Bar reach greater than offset Alpha")
            // The story banner is stopped only on the expanded-to-collapsed transition, not on
            // every offset event while collapsed.
            if(appBarExpanded){
                holderStoryBanner?.onStop()
            }
            appBarExpanded = false
            holderStoryBanner?.setAppBarState(false)
        }else{
            logging.Logger.debug(TAG,"aaaaa App Bar reach Under than offset Alpha")
            // The banner resumes only on the collapsed-to-expanded transition. Because
            // appBarExpanded starts false, the first event at the top also resumes it.
            if(!appBarExpanded){
                holderStoryBanner?.onResume()
            }
            appBarExpanded = true
            holderStoryBanner?.setAppBarState(true)
        }
    }

    fun onUpdateCityFromUserLocationSuccess() {
        setCityNameOnToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //appbarlayout listener
        binding.appBar.addOnOffsetChangedListener(this)
        setBGImage()
        screenViewedEvent()
        setCityNameOnToolbar()
        setListeners()
        setFloatingCta()
        logging.Logger.error("setFunctionality 2")
        // Data is fetched only after the listeners and the toolbar are set up.
        fetchData()
        checkPermissionAndFetchLocation()
        setSourceOrigin()
    }

    override fun onStart() {
        super.onStart()
        // Visibility follows onStart and onStop rather than onResume and onPause.
        setFragmentVisible(true)
    }

    override fun onStop() {
        super.onStop()
        setFragmentVisible(false)
        Logger.error("user home fragment onStop")
    }

}
