package com.bralatro.timesprimeandroid.userfeed.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta.CreditScoreCtaAction
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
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
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.ViewLayoutUtils
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import logging.Logger

class UserFeedHomeFragment : BaseUserFeedHomeFragment(),
    View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener,
    RefereeViewHolder.ReferralActionListener,
    RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener,
    ReferralApplyCodeView,
    BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback,
    ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback,
    HomeFeedListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener,
    o_2,
    ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener,
    RecyclerView.g_2,
    HeroBannerListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2,
    ReferralWidgetListener,
    GemsWidgetListener {

    private lateinit var binding: FragmentUserFeedHomeBinding
    private lateinit var futureLauncher: ActivityResultLauncher<Intent>
    private lateinit var rewardCatalogLauncher: ActivityResultLauncher<Intent>
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Adapter position of the hero banner currently made active. -1 means none.
     */
    private var focusedHeroBannerItempPosition: Int = -1

    var adapter: UserFeedHomeAdapter? = null

    /**
     * Lets the host react to a tap on the app inbox icon.
     */
    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is assigned on the new instance before it is returned.
         */
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment {
            return UserFeedHomeFragment().apply {
                this.listener = listener
            }
        }
    }

    /**
     * Works out which hero banner is first visible and makes it the active one. It only acts when
     * that position differs from the stored focus.
     */
    private fun handleActiveChildViewForHeroBanner(isEndOfList: Boolean) {
        var targetPosition = -1
        try {
            targetPosition = ViewLayoutUtils.getFirstVisibleHeroBannerInRecyclerView(
                requireActivity(), isEndOfList, binding.parentLayout, adapter?.itemCount ?: 0
            )

            Logger.debug(TAG, "handleActiveChildViewForHeroBanner() HERO_BANNER targetPosition : $targetPosition")
            // -1 means no hero banner was found. The stored focus is cleared and the last active
            // banner is deactivated.
            if (targetPosition == -1) {
                focusedHeroBannerItempPosition = targetPosition
                handleLastActiveHeroBanner()
                return
            }

            // Skipping an unchanged target keeps the current banner active instead of resetting
            // and re-activating it on every call.
            if (targetPosition == focusedHeroBannerItempPosition) return
            if (binding.parentLayout.layoutManager is LinearLayoutManager) {
                val layoutManager = binding.parentLayout.layoutManager as LinearLayoutManager
                // getChildAt indexes only the attached children, not adapter positions, so the
                // adapter position is shifted by the first visible position. For example, target 7
                // with first visible 5 gives child index 2.
                val positionInRecyclerView: Int =
                    (targetPosition) - layoutManager.findFirstVisibleItemPosition()
                // ViewGroup.getChildAt returns null for an index outside the attached children,
                // including a negative one. In that case the focused position is left unchanged,
                // so a later call can try again.
                val childView = binding.parentLayout.getChildAt(positionInRecyclerView) ?: return

                // Focus moves only when the child really is a promotion banner. Any other view
                // leaves the previous focus in place.
                if (childView.tag is PromotionBannerViewHolder) {
                    focusedHeroBannerItempPosition = targetPosition
                    handleActiveViewForBanner(childView)
                }
            }
        } catch (ex: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(ex)

        }
    }

    /**
     * The previously active banner is deactivated before the new child is activated, so at most
     * one is active through this path.
     */
    private fun handleActiveViewForBanner(childView: View) {
        handleLastActiveHeroBanner()
        adapter?.onChildViewActiveInWindow(childView)
    }

    private fun handleCTAClick(
        originSource: String,
        campaignId: String,
        campaignName: String,
        ctaDetails: CtaDetails?,
        userSubscriptionId: Int?,
        rewardSource: ReferralAndRewardFlowActivity.RewardSource
    ) {
        Logger.debug(
            TAG, "handleCTAClick .. " +
                    " originSource $originSource " +
                    " ctaDetails   $ctaDetails"
        )
        // A null ctaDetails or actionType is turned into a non-null string so it can be matched
        // against the type constants.
        val actionType = ctaDetails?.actionType ?: ""

        // Branches are matched in order and the first equal string wins. OfferActionType,
        // CreditScoreCtaAction and CreditCardActionType values share this one match, so a
        // duplicated value reaches only the earlier branch. A string matching no branch shows the
        // generic error toast.
        when (actionType) {
            // This listed no-op keeps a home page action out of the error toast branch.
            OfferActionType.HOME_PAGE.type -> {
                // No action for the home page
            }
            OfferActionType.SUBSCRIPTION_MANAGEMENT.type -> {
                // A blank origin is reported as a banner source.
                val originSourceVal = if (TextUtils.isEmpty(originSource)) {
                    EventConstant.BANNER
                } else {
                    originSource
                }
                RedirectionAppFlowsUtil.startSubscriptionManagementFlow(
                    requireActivity(),
                    getNoResultActionCommonLauncher(),
                    activityViewModel.lvUserDetailsResponse,
                    originSourceVal
                )
            }
            OfferActionType.URL_REDIRECTION.type -> {
                // The redirect runs only with a non-empty URL. Otherwise the click does nothing,
                // and no toast is shown.
                if (ctaDetails?.data?.redirectionUrl != null && ctaDetails.data?.redirectionUrl!!.isNotEmpty()) {
                    actionOnBannerClick(ctaDetails.data?.redirectionUrl, originSource)
                }
            }
            OfferActionType.OFFER.type -> {
                // The offer is only initialised when an offer name is present. Otherwise the click
                // is silently ignored.
                if (ctaDetails?.data?.offerName != null && ctaDetails.data?.offerName!!.isNotEmpty()) {
                    initializeOfferDto(
                        originSource,
                        ctaDetails.data, campaignId, campaignName
                    )
                }
            }
            OfferActionType.CLAIM_NOW.type, OfferActionType.REWARDS_CATALOG.type -> {
                // activity?.let skips the flow when the fragment is detached. Branches using
                // requireActivity() throw in that case instead.
                activity?.let { activity ->
                    RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
                        activity, rewardCatalogLauncher, activityViewModel.lvUserDetailsResponse,
                        rewardSource, originSource
                    )
                }
            }
            OfferActionType.REVIEW_ORDER.type -> {
                // Missing coupon, plan or variant values are passed on as empty strings rather
                // than null.
                val couponCode = ctaDetails?.data?.couponCode ?: ""
                val planType = ctaDetails?.data?.planType ?: ""
                val variantNameStr = ctaDetails?.data?.variantName ?: ""
                paymentFlow(couponCode, originSource, planType, variantNameStr)
            }
            OfferActionType.ACTIVATE_NOW.type -> {
                handleFutureActivationCta(
                    activityViewModel.lvUserDetailsResponse, ctaDetails,
                    futureLauncher, PageTemplate.USER_FEED
                )
            }
            OfferActionType.OPEN_COMBO.type -> {
                // Combo and top-up flows both need data.type. Without it the click is ignored.
                ctaDetails?.data?.type?.let { offerType ->
                    RedirectionAppFlowsUtil.startSMBundlePackFlow(
                        requireActivity(), getNoResultActionCommonLauncher(),
                        activityViewModel.lvUserDetailsResponse,
                        SourcePageType.USER_FEED_HOME_PAGE.value, offerType
                    )
                }
            }
            OfferActionType.OPEN_TOPUP.type -> {
                ctaDetails?.data?.type?.let { offerType ->
                    RedirectionAppFlowsUtil.startSMTopUpFlow(
                        requireActivity(), getNoResultActionCommonLauncher(),
                        activityViewModel.lvUserDetailsResponse,
                        SourcePageType.USER_FEED_HOME_PAGE.value, offerType
                    )
                }
            }
            // TRACK_NOW and TRACK_EXTERNAL_SUSBCRIPTION open the same screen with the same
            // arguments.
            OfferActionType.TRACK_NOW.type -> {
                SubscriptionPlansActivity.openActivity(
                    requireActivity(), userSubscriptionId,
                    activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value
                )
            }
            OfferActionType.ALL_EXTERNAL_SUBCRIPTIONS.type -> {
                onAddManageSubsClicked()
            }
            OfferActionType.EXTERNAL_SUBSCRIPTION.type -> {
                TrackSubscriptionActivity.openActivity(requireActivity(), userSubscriptionId)
            }
            OfferActionType.TRACK_EXTERNAL_SUSBCRIPTION.type -> {
                SubscriptionPlansActivity.openActivity(
                    requireActivity(), userSubscriptionId,
                    activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value
                )
            }
            OfferActionType.YOUR_OFFER.type -> {
                scrollRecyclerToTabInYourOffersWidget(ctaDetails?.data?.type)
            }
            CreditScoreCtaAction.GET_CREDIT_REPORT.type,
            CreditScoreCtaAction.COLLECT_PAN.type,
            CreditScoreCtaAction.GET_USER_CONSENT.type -> {
                // The raw action type picks the credit report step. It is one of the three credit
                // constants matched above.
                val action = ctaDetails?.actionType ?: ""
                RedirectionAppFlowsUtil.startCreditReportFlow(
                    requireActivity(), CreditScoreCtaAction.getAction(action),
                    activityViewModel.lvUserDetailsResponse, originSource,
                    launcher = getNoResultActionCommonLauncher()
                )
            }
            OfferActionType.EARLY_RENEWAL_WIDGET.type -> {
                activity?.let { activity ->
                    RedirectionAppFlowsUtil.startMelvoNiaScreen(
                        activity, getNoResultActionCommonLauncher(), activityViewModel.lvUserDetailsResponse,
                        ctaDetails?.data?.id, ctaDetails?.data?.offerName, originSource,
                        SourcePageType.USER_FEED_HOME_PAGE.value
                    )
                }
            }
            OfferActionType.LOGIN.type -> {
                activity?.let { activity ->
                    val loginSource = ctaDetails?.data?.loginSource ?: ""
                    RedirectionAppFlowsUtil.startLoginFlow(
                        activity,
                        loginSource = LoginSourceType.getLoginSourceForApi(loginSource),
                        ctaDetails = ctaDetails
                    )
                }
            }
            OfferActionType.SAVING_PAGE.type -> {
                openSavingPage()
            }
            OfferActionType.PROFILE_PAGE.type -> {
                openProfilePage()
            }
            OfferActionType.REFERRAL_PAGE.type -> {
                openReferralInfo(originSource)
            }
            OfferActionType.RATING_PAGE.type -> {
                KtxUtils.openPlayStoreRatingPage(requireActivity(), activityViewModel.lvUserDetailsResponse)
            }
            // The archive screen is opened with an empty list.
            OfferActionType.TPX_ARCHIVE_PAGE.type -> {
                TPXArchiveListingActivity.openActivity(
                    requireActivity(), ArrayList<TPXArchive>(),
                    activityViewModel.lvUserDetailsResponse, getString(R.string.explore_benefit_tab)
                )
            }
            CreditCardActionType.CREDIT_CARD_PAGE.type -> {
                activity?.let {
                    RedirectionAppFlowsUtil.startCreditCardFlow(
                        it, getNoResultActionCommonLauncher(),
                        activityViewModel.lvUserDetailsResponse,
                        TpCreditCardFlowActivity.CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT,
                        originSource = originSource,
                        sourcePage = SourcePageType.USER_FEED_HOME_PAGE.value
                    )
                }
            }
            else -> showCustomToast(
                "Oops! Something went wrong", false
            )
        }
    }

}
