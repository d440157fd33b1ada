package com.bralatro.timesprimeandroid.userfeed.home

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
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
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import com.bralatro.timesprimeandroid.views.FeedbackTextBottomSheet
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet
import java.util.HashMap
import logging.Logger

/**
 * Home tab of the user feed. It takes clicks and callbacks from its feed view holders and
 * adapters, from referral code validation and linking, and from the feedback questionnaire.
 */
class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener, PaymentOffersAdapter.PaymentOfferClickListener, OffersListener,
    ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback, UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback, ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener, o_2, ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener, RecyclerView.g_2, HeroBannerListener, SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2, ReferralWidgetListener, GemsWidgetListener {

    private var referralPresenter: ReferralApplyCodePresenter?= null
    private lateinit var rewardCatalogLauncher: ActivityResultLauncher<Intent>

    /**
     * Stays null until the feed is set up. Callers use safe calls, so calls made before then do
     * nothing.
     */
    var adapter: UserFeedHomeAdapter?= null

    private var holderStoryBanner: StoryBannerViewHolder?= null

    private var activeChildWithHeroBanner: View? =null
    private var applyCodeBottomSheetDialog: ApplyCodeBottomSheet?= null
    private var appBarExpanded: Boolean= false
    private var shareFeedbackBottomSheet: FeedbackTextBottomSheet?= null
    var thankFeedbackBottomSheet: NpsThankYouBottomSheet?= null

    override fun referralLinkingFailed() {
        // Fragment.getString needs an attached fragment, so the analytics map and toast are built
        // only while the fragment is added.
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            showMainView()

            val eventMap:HashMap<String, Any?>? = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.type),getString(R.string.ct_user_feed_page))
            eventMap?.put(getString(R.string.location),getString(R.string.ct_user_feed_page))
            eventMap?.put(getString(R.string.message),referralPresenter?.getLinkError())

            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                getActivityViewModel().getLvUserDetailsResponse(),
                eventMap
            )

            getActivity()?.let {
                // A null link error from the presenter falls back to the fixed message. The
                // analytics map above records the raw value, which may be null.
                showCustomToast(it, referralPresenter?.getLinkError() ?: "Oops! we were unable to apply code, please try again" , false)
            }
        }
    }

    override fun referralLinkingSuccess(referralCode: String) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?>? = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.ct_referral_code),referralCode)
            eventMap?.put(getString(R.string.type),getString(R.string.ct_user_feed_page))

            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getViewModel().getSourceOrigin(),
                getActivityViewModel().getLvUserDetailsResponse(),
                eventMap
            )
        }
    }

    override fun referralValidationFailed(errorMessage: String, referralCode: String) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?>? = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.ct_source),getString(R.string.ct_home_tab))
            eventMap?.put(getString(R.string.code),referralCode)
            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_APPLIED_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                getActivityViewModel().getLvUserDetailsResponse(),
                eventMap
            )

            // The error is shown only while the apply-code sheet is open. If it was dismissed, the
            // failure is recorded in analytics only.
            if (applyCodeBottomSheetDialog != null && applyCodeBottomSheetDialog!!.isShowing())
                applyCodeBottomSheetDialog?.showError(errorMessage)
        }
    }

    override fun referralValidationSuccess(referralCode: String, response: CodeDetailResponse) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?>? = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.ct_source),getString(R.string.ct_home_tab))
            eventMap?.put(getString(R.string.amount),response?.discount)
            eventMap?.put(getString(R.string.code),referralCode)
            eventMap?.put(getString(R.string.code_type),response?.type)
            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                getActivityViewModel().getLvUserDetailsResponse(),
                eventMap
            )

            // After a valid code, the loader is shown and the sheet is hidden before the
            // linking-attempted event is sent.
            showLoading()
            hideReferralBottomSheet()
            sendCtEventLinkingAttempted()
        }
    }

    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }

    fun resumeStoryBanner() {
        // Does nothing while appBarExpanded is false, so the story banner is resumed only when the
        // app bar is expanded.
        if (appBarExpanded) {
            Logger.debug("Aks", "aaaaa")
            holderStoryBanner?.onResume()
        }
    }

    override fun rewardClaimNowClicked() {
        RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
            requireActivity(),
            rewardCatalogLauncher,
            getActivityViewModel().getLvUserDetailsResponse(),
            ReferralAndRewardFlowActivity.RewardSource.REFERRAL,
            EventConstant.REFERRAL_WIDGET
        )
    }

    override fun rewardClicked(rewards: Rewards) {
        // A reward with no offerDetails is ignored; no offer page is opened.
        rewards.offerDetails?.let { offer ->
            RedirectionAppFlowsUtil.startODPFlow(
                activity = requireActivity(),
                commonLauncher = getNoResultActionCommonLauncher(),
                lvUserDetailsResponse = getActivityViewModel().getLvUserDetailsResponse(),
                offersDTO = offer,
                sourcePageType = SourcePageType.USER_FEED_HOME_PAGE.value,
                widgetName = EventConstant.REFERRAL_WIDGET,
                entryPoint = OfferEntryPoint.REWARD_CATALOG
            )
        }

    }

    override fun savingsClicked() {
        getViewModel().widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_SAVINGS.value,
            null,
            getActivityViewModel().getLvUserDetailsResponse(),
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // The widget click event above is sent even when no activity is attached; only the
        // navigation depends on it.
        if (getActivity() != null) {
            var intent = Intent(getActivity(), NewSavingsActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", getActivityViewModel().getLvUserDetailsResponse())
            intent.putExtra("SOURCE_ORIGIN",  getString(R.string.ct_home_savings))
            // CLEAR_TOP with SINGLE_TOP reuses an existing NewSavingsActivity in the task:
            // activities above it are finished and it gets the intent through onNewIntent instead
            // of a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 131)

        }
    }

    override fun seeAllOffersClicked() {
        // Needs a connection, an attached activity and a visible fragment. The host must be a
        // UserFeedActivity, because the cast throws for any other non-null activity.
        if (internetConnection() && getActivity() != null && isVisible()) {
            (getActivity() as UserFeedActivity?)?.viewAllOffersClicked(getString(R.string.ct_home_discover_benefit))
        }
    }

    override fun seeAllXclsuiveOffersClicked(category: String) {
        onCategoryClicked(category, getString(R.string.ct_home_xclusive_offers))
    }

    /**
     * Passing null clears the stored hero banner view.
     */
    override fun setFocusedViewWithHeroBanner(view: View?) {
        activeChildWithHeroBanner= view
    }

    fun setUserDetailsResponse() {
        Logger.debug(TAG, "PAYCTA_TEST called setUserDetailsResponse()")

        // The banner viewport flag is reset before the refetch, so banners in the new response are
        // handled again.
        getViewModel().setBannerViewportAPIRequestProcessed(false)
        Logger.log("showLoading 1")
        showLoading()
        Logger.log("setFunctionality 1")
        fetchAPIResponseForHomePage()
    }

    /**
     * Only stores the user on the activity view model. Unlike setUserDetailsResponse, it shows no
     * loader and fetches nothing.
     */
    fun setUserOnly(userDetailsResponse: GetUserDetailsResponse?) {
       getActivityViewModel().setLvUserDetailsResponse(userDetailsResponse)
    }

    override fun shareClicked() {
        getViewModel().widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_REFERRAL.value,
            null,
            getActivityViewModel().getLvUserDetailsResponse(),
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // The referral widget click is recorded before the attach check, so it is sent even when
        // the share flow cannot start.
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            RedirectionAppFlowsUtil.triggerReferralShareFlow(
                requireActivity(),
                getActivityViewModel().getLvUserDetailsResponse(),
                IMAGE_URL,
                PageTemplate.USER_FEED,
                EventConstant.REFERRAL_WIDGET
            )
        }
    }

    fun showOfferWidget(): Boolean {
        // Returns false while the adapter is not yet set.
        return adapter?.showOfferWidget()?:false
    }

    override fun showShareFeedbackBottomView(
        view: View,
        data: FeedbackAnswer,
        question: QuestionModel,
        questionnaire: Questionnaire) {
        // Click ids other than these two are ignored.
        when(view.id) {
            R.id.textView2 -> {
                // A nextQuestionId of "-1" marks the last question. The questionnaire leaves the
                // feed before the text sheet opens.
                if(question.nextQuestionId == "-1") {
                    adapter?.removeQuestionnaireFromFeed()
                }
                shareFeedbackBottomSheet =
                    FeedbackTextBottomSheet(
                        requireActivity(),
                        ShareFeedbackListener(questionnaire, this@UserFeedHomeFragment, question),
                        false,
                        data,
                        question
                    )
                shareFeedbackBottomSheet?.show()
            }

            R.id.skipTv -> {
                // A following questionnaire is fetched instead of showing thanks. With no
                // follow-up, the questionnaire is removed, and the thank-you sheet uses a default
                // text when terminatingMessage is null.
                if(questionnaire.nextQuestionnaireId != null) {
                    getActivityViewModel().getFeedbackQuestionnaire(getActivityViewModel().getLvUserDetailsResponse(), questionnaire)
                }
                else {
                    adapter?.removeQuestionnaireFromFeed()
                    thankFeedbackBottomSheet = NpsThankYouBottomSheet(requireActivity(), true, question.terminatingMessage ?: "Thanks for your valuable feedback")
                    thankFeedbackBottomSheet?.show()
                }
                // Answers are sent in both branches, after the feed has been updated.
                getActivityViewModel().sendAnswers(getActivityViewModel().getLvUserDetailsResponse(), data)
            }
        }
    }

    override fun showTerminationView(
        view: View,
        data: FeedbackAnswer,
        message: String,
        questionnaire: Questionnaire) {
        Logger.debug("TERMINATION FLOW ENTERED")
        // Same flow as skip: fetch the next questionnaire if there is one, otherwise remove it and
        // thank the user with the given message.
        if(questionnaire.nextQuestionnaireId != null) {
            Logger.debug("TERMINATION FLOW ENTERED BUT NEXT Q EXIST")
            getActivityViewModel().getFeedbackQuestionnaire(getActivityViewModel().getLvUserDetailsResponse(), questionnaire)
        }
        else {
            Logger.debug("TERMINATION FLOW ENTERED THANK YOU SHOWN")

            adapter?.removeQuestionnaireFromFeed()
            thankFeedbackBottomSheet = NpsThankYouBottomSheet(requireActivity(), true, message)
            thankFeedbackBottomSheet?.show()
        }
        // Answers are sent whichever branch ran.
        getActivityViewModel().sendAnswers(getActivityViewModel().getLvUserDetailsResponse(), data)
    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment {
            // The listener is set as a property on this instance. It is not stored in the fragment
            // arguments.
            return UserFeedHomeFragment().apply {
                this.listener = listener

            }
        }
    }

}
