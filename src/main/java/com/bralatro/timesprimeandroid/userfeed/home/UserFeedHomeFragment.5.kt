package com.bralatro.timesprimeandroid.userfeed.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import collections.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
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
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import logging.Logger
import org.apache.commons.lang3.StringUtils

class UserFeedHomeFragment :
    BaseUserFeedHomeFragment(),
    View.OnClickListener, UserFeedHomeOffersViewHolder.OfferClickListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener,
    ReferralWidgetViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener, OffersListener,
    ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener, ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback,
    HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener, o_2, RefereeViewHolder.ReferralClickListener,
    FeedEventListener, RecyclerView.g_2, HeroBannerListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener, AppBarLayout.b_2, ReferralWidgetListener,
    GemsWidgetListener {
    var adapter: UserFeedHomeAdapter? = null
    private lateinit var binding: FragmentUserFeedHomeBinding
    private var layoutManager: LinearLayoutManager? = null
    private var paymentOffersList: ArrayList<PaymentOffer>? = ArrayList()
    private var interactions: WidgetEventListener? = null
    private lateinit var timerLifeCycleComponent: TimerLifeCycleComponent
    private lateinit var savingActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * savingActivityLauncher is lateinit; calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private fun openSavingPage() {
        val intent = Intent(activity, NewSavingsActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
        intent.putExtra("SOURCE_ORIGIN", getString(R.string.explore_benefit_tab))
        savingActivityLauncher.launch(intent)
    }
    private fun openReferralInfo(sourceOrigin: String? = null) {
        // The elvis return below covers activity becoming null between this check and the call.
        if (activity == null || !isAdded) return
        RedirectionAppFlowsUtil.startReferralFlow(
            activity ?: return,
            getNoResultActionCommonLauncher(),
            activityViewModel.lvUserDetailsResponse, sourceOrigin
        )

    }
    /**
     * planType and variantNameStr default to "", and a null sourceOrigin falls back to the home
     * tab name when opening payments.
     */
    private fun paymentFlow(code: String, sourceOrigin: String? = null, planType: String? = "", variantNameStr: String? = "") {
        appsflyerPaymentInitiatedEvent(activityViewModel.lvUserDetailsResponse)
        val sourceMapCTA: HashMap<String, Any?> = HashMap()
        sourceMapCTA[getString(R.string.ct_source)] = getString(R.string.ct_home_tab)
        sourceMapCTA[getString(R.string.ct_cta_text)] = activityViewModel.payCtaTextForEvent
        // Both the CleverTap-style map and the Firebase map carry SOURCE_PAGE, so each event is
        // tagged with the home page.
        sourceMapCTA[EventKeys.SOURCE_PAGE] = SourcePageType.USER_FEED_HOME_PAGE.value
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_PAY_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED,
            getString(R.string.ct_home_tab),
            activityViewModel.lvUserDetailsResponse, sourceMapCTA
        )
        val sourceMapFb: HashMap<String, Any?> = HashMap()
        sourceMapFb[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        sourceMapFb[getString(R.string.event_action)] = activityViewModel.payCtaTextForEvent
        sourceMapFb[getString(R.string.event_label)] = getString(R.string.sticky)
        sourceMapFb[getString(R.string.page_title)] = "userfeedScreen"
        sourceMapFb[EventKeys.SOURCE_PAGE] = SourcePageType.USER_FEED_HOME_PAGE.value
        // When newName is null, the Firebase event is sent with an empty name.
        CommonEvent.fireFirebaseEvent(activity, Event.EVENT_PAY_CTA_CLICKED.newName ?: "", sourceMapFb, activityViewModel.lvUserDetailsResponse)

        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        Logger.e("codeDetailResponse $codeDetailResponse")
        Logger.e("code $code")
        // The detailed promo is built only when a code detail response exists and the code is
        // non-blank; otherwise the plain PromoCode is marked applied only when the code is
        // non-blank.
        val promoCode: PromoCode = if (codeDetailResponse != null && StringUtils.isNotBlank(code)) {
            // The test is true when subscriptionVariants is null (null != false) or empty, so
            // either case falls back to "" and only a non-empty list yields its first entry.
            val defaultVariantCode: String? = if (codeDetailResponse?.subscriptionVariants?.isNullOrEmpty() != false) {
                ""
            } else {
                codeDetailResponse?.subscriptionVariants?.get(0)
            }

            // Check if variantNameStr is not null or empty, then use it
            val finalVariantCode = if (!TextUtils.isEmpty(variantNameStr)) {
                variantNameStr
            } else {
                // variantNameStr wins when it is non-empty; otherwise the first subscription
                // variant, or "" when there is none.
                defaultVariantCode
            }
            PromoCode(true, code, codeDetailResponse?.type, finalVariantCode, "", "", "", "", "").apply {
                screen = "login"
                val preferencesManager = PreferencesManager.getInstance()
                var referralSlotData = ReferralMetaData()
                // Without a stored REFERRAL_SLOT_RESPONSE, a default ReferralMetaData is used, and
                // the header texts below fall back to the built-in templates.
                if (preferencesManager.getObject(
                        "REFERRAL_SLOT_RESPONSE",
                        ReferralMetaData::class.java
                    ) != null
                ) {
                    referralSlotData = preferencesManager.getObject(
                        "REFERRAL_SLOT_RESPONSE",
                        ReferralMetaData::class.java
                    ) as ReferralMetaData
                }
                // The discount is truncated by toInt before the rs_2 string is prefixed, so 150.9
                // becomes rs_2 followed by "150"; a null discount replaces the placeholder with an
                // empty string.
                val referralHeader = referralSlotData.v3?.successHeader ?: "Yay! You got\nFlat #refereeAmount Off"
                header = referralHeader.replace(
                    "#refereeAmount",
                    codeDetailResponse?.discount?.toInt()?.let {
                        "${activity?.getString(R.string.rs_2)}" + it
                    } ?: ""
                )
                val referralSubHeader = referralSlotData.v3?.successSubHeader
                    ?: "#referrarName gifted you a discount on\nNorthwind Club membership"
                Logger.e("")
                // A null name replaces the placeholder with an empty string, so no placeholder is
                // left in the text.
                subHeader = referralSubHeader.replace("#referrarName", codeDetailResponse?.name?:"")
            }
        } else PromoCode(code.isBlank().not(), code, "", variantNameStr ?: "", "", "", "", "", "")
        Logger.e("PromoCode $promoCode")
        // The analytics events above have already fired when this returns, so a detached fragment
        // or another host activity still logs a pay click without opening payments.
        if (activity !is UserFeedActivity || !isAdded) return
        (activity as UserFeedActivity).openPayments(promoCode, sourceOrigin?:getString(R.string.tab_name_home), planType, SourcePageType.USER_FEED_HOME_PAGE.value)
    }

    private fun paymentOffersRequest() {
        if (activityViewModel.isEligibleForPayment()) {
            viewModel.fetchPaymentOffers()
        } else {
            // Afterwards the list is always non-null and empty: a filled list is cleared in place,
            // and a null or empty one is replaced.
            if (!CollectionUtils.isEmpty(paymentOffersList)) paymentOffersList?.clear()
            else paymentOffersList = ArrayList()
        }
    }

    private fun paymentOffersSuccess(paymentOffers: ArrayList<PaymentOffer>?) {
        if (activity == null || !isAdded) return
        // This replaces the list reference with the argument, which may be null.
        paymentOffersList = paymentOffers
        Logger.e("paymentOffersSuccess paymentOffers = $paymentOffersList")
        addReferralPaymentBanner()
        if (!CollectionUtils.isEmpty(paymentOffersList)) {
            // The widget is inserted only while the adapter reports no payment-offers holder, so
            // repeated successes do not add it twice.
            if (adapter?.userFeedPaymentOffersVH != null) {
                Logger.e("paymentOffersSuccess adapter.getUserFeedPaymentOffersVH() not null ")
            } else {
                Logger.e("paymentOffersSuccess adapter.getUserFeedPaymentOffersVH() NULL ")
                adapter?.insertPaymentOffersWidget(paymentOffersList!!)
                calculateScrollRequirement()
            }
            // buy_now_viewed is sent only when offers exist and the user is still eligible for
            // payment.
            if (activityViewModel.isEligibleForPayment()) {
                val sourceMapFb: HashMap<String, Any?> = HashMap()
                sourceMapFb[getString(R.string.event_category)] = getString(R.string.buy_now_viewed)
                sourceMapFb[getString(R.string.event_action)] = activityViewModel.payCtaTextForEvent
                sourceMapFb[getString(R.string.event_label)] = getString(R.string.userfeed)
                sourceMapFb[getString(R.string.page_title)] = "userfeedScreen"
                CommonEvent.fireFirebaseEvent(
                    requireActivity(),
                    getString(R.string.buy_now_viewed),
                    sourceMapFb,
                    activityViewModel.lvUserDetailsResponse
                )
            }
        }
    }

    private fun populateUserFeed(hardRefresh: Boolean) {
        if (activity != null && isAdded) {
            showMainView()
            Logger.d(TAG, "populateUserFeed hardRefresh $hardRefresh")
            // A hard refresh builds a new layout manager and adapter. A soft refresh keeps the
            // adapter and rebinds only the feed, banner and user-details data.
            if (hardRefresh) {
                layoutManager = LinearLayoutManager(activity)
                binding.parentLayout.layoutManager = layoutManager
                // A null item animator turns off change animations on rebinds.
                binding.parentLayout.itemAnimator = null
                adapter = UserFeedHomeAdapter(
                    requireActivity(),
                    this,
                    this,
                    this,
                    this,
                    this,
                    this,
                    this,
                    this,
                    paymentOffersList,
                    this,
                    activityViewModel.lvUserDetailsResponse,
                    viewModel.tpxArchives.value?.data,
                    this,
                    this,
                    this,
                    this,
                    viewModel.homePageAdditionalWidgetsLiveData.value?.data,
                    viewModel.userFeedResponse.value?.data,
                    getReferralCampaign(),
                    viewModel.bannerViewPortResponse.value?.data, timerLifeCycleComponent, this,
                    this
                ).apply {
                    userFeedHomeResponse = viewModel.userFeedResponse.value?.data
                }
                adapter?.setOnViewAllClickedListener(interactions)
                adapter?.setOnRecentViewedOfferClick(this)
                adapter?.setOnPaymentOffersItemClick(this)
                adapter?.setOnDiscoverBenefitsClick(this)
                adapter?.setOnRewardsClick(this)
                adapter?.setOnCTBannerClick(this)
                adapter?.setTpXclusiveClick(this)
                adapter?.setArchivesClickListener(this)
                binding.parentLayout.adapter = adapter

            } else {
                adapter?.userFeedHomeResponse = viewModel.userFeedResponse.value?.data
                adapter?.bannerViewPortResponse = viewModel.bannerViewPortResponse.value?.data
                adapter?.userDetailsResponse = activityViewModel.lvUserDetailsResponse
                // Only the three fields set above are refreshed; other data given to the
                // constructor is not updated on this path.
                adapter?.notifyDataSetChanged()
            }
            viewModel.bannerViewPortResponse.value?.data?.let { setupStoryBanner(it.viewports) }
            // This runs after the adapter is attached or rebound, so it sees the current item set.
            calculateScrollRequirement()
            openReferralCampaignIfDeepLink()
        }
        // These two values are set even when the fragment is detached, so observers are notified
        // whether or not the view was populated.
        activityViewModel.lvUserFeedResponseSuccessObserver.value = true
        activityViewModel.lvUserFeedSuccessObserver.value = getTPXOffersList()

    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is set directly on the new instance and is not passed through arguments.
         */
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment {
            return UserFeedHomeFragment().also {
                it.listener = listener
            }
        }
    }

    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }
}
