package com.bralatro.timesprimeandroid.userfeed.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import app.data.resource.Resource
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.exclusiveRewards.ExclusiveRewardsActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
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
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import java.util.HashMap

/**
 * Home tab of the user feed. It routes widget and view-holder callbacks to other screens and
 * handles their results by request code in onActivityResult.
 */
class UserFeedHomeFragment :
    BaseUserFeedHomeFragment(),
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
    FeedEventListener,
    MelvoNiaViewHolder.MelvoNiaCallback,
    ArchiveClickListener,
    FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener,
    o_2,
    ReferralWidgetViewHolder.ReferralClickListener,
    HomeFeedListener,
    RecyclerView.OnChildAttachStateChangeListener,
    HeroBannerListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2,
    ReferralWidgetListener,
    GemsWidgetListener {

    private var adapter: UserFeedHomeAdapter? = null
    private lateinit var binding: FragmentUserFeedHomeBinding
    private var interactions: WidgetEventListener? = null
    private lateinit var referralPresenter: ReferralApplyCodePresenter
    private var focusedHeroBannerItempPosition :Int = 0
    private var listener: HomeFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // interactions stays null when the host does not implement WidgetEventListener.
        if (context is WidgetEventListener) {
            interactions = context
        }
    }
    override fun onCategoryClicked(category: String, source: String) {
        // Clicks are dropped silently without a connection, a host activity, or visibility. The
        // nullable cast only tolerates a null activity; a host of another type throws.
        if (internetConnection() && activity != null && isVisible) {
            (activity as UserFeedActivity?)?.openOfferListingWithFilter(
                category,
                source
            )
        }
    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * The listener is held as a field rather than in arguments. onDetach clears it, so inbox
         * clicks after detach go nowhere.
         */
        fun newInstance(listener: HomeFragmentListener): UserFeedHomeFragment =
            UserFeedHomeFragment().apply {
                this.listener = listener
            }
    }

    override fun onChildViewAttachedToWindow(view: View) {}

    override fun onChildViewDetachedFromWindow(view: View) {
        // Any detached child resets the position to -1, not only hero banners, and -1 differs from
        // the initial 0.
        focusedHeroBannerItempPosition= -1
        adapter?.onChildViewNotActiveInWindow(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("UserFeedHomeFragment onActivityResult requestCode = $requestCode   resultCode = $resultCode")
        // On RESULT_OK for 131, the savings refresh is posted even when data is null or has no
        // user details extra.
        if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    val userDetailResponse =
                        it.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")

                    userDetailResponse?.let { user ->
                        activityViewModel.lvUserDetailsResponse = user
                    }

                }
            }
            activityViewModel.savingsUpdateLv.postValue(Resource.Success(true))
        } else if (requestCode == 141 && resultCode == Activity.RESULT_OK) {
            Logger.error("showLoading 3")
            // 141 is the code used by onExclusiveRewardsClick. Only the held user details are
            // replaced and no LiveData is posted.
            data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    val userDetailResponse =
                        it.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")

                    userDetailResponse?.let { user ->
                        activityViewModel.lvUserDetailsResponse = user
                    }

                }
            }
        } else if (requestCode == 140 && resultCode == Activity.RESULT_OK) {
            // Request code 140 is the one the search launch in onClick uses. After storing the
            // parsed extra, this re-reads lvUserDetailsResponse. If the extra is present but
            // parses to null, the previously held user details are still posted as updated.
            // Nothing is posted when data or the extra is missing.
            data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    val userDetailResponse =
                        it.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")

                    userDetailResponse?.let { user ->
                        activityViewModel.lvUserDetailsResponse = user
                    }
                    activityViewModel.lvUserDetailsResponse?.let { userDetailsResponse ->
                        val updatedUserDetailModel = UpdatedUserDetailModel(
                            false,
                            userDetailsResponse
                        )
                        Logger.debug(
                            "USER_DETAIL_UPDATED_PROFILE" +
                                    updatedUserDetailModel.getUserDetailsResponse
                        )
                        activityViewModel.updatedUserDetailResponse.postValue(
                            Resource.Success(
                                updatedUserDetailModel
                            )
                        )
                    }
                }
            }
        } else if (requestCode == 142 && resultCode == Activity.RESULT_OK) {
            // A null campaign response is passed to setCampaignResponse for 142.
            setCampaignResponse(null)
        } else if (requestCode == 143) {
            // For 143, OK and CANCELED each fire their own referral share event. Any other result
            // code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val map: HashMap<String, Any?> = HashMap()
                    map[getString(R.string.ct_source_origin)] =
                        getString(R.string.ct_user_feed_page)
                    CommonEvent.fireAnalyticsEvent(
                        activity,
                        Event.EVENT_REFERRAL_SHARE_SUCCESSFUL,
                        AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                        PageTemplate.USER_FEED,
                        getString(R.string.ct_user_feed_page),
                        activityViewModel.lvUserDetailsResponse,
                        map
                    )
                }
                Activity.RESULT_CANCELED -> {
                    val map: HashMap<String, Any?> = HashMap()
                    map[getString(R.string.ct_source_origin)] =
                        getString(R.string.ct_user_feed_page)
                    CommonEvent.fireAnalyticsEvent(
                        activity,
                        Event.EVENT_REFERRAL_SHARE_DISMISS_CLICKED,
                        AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                        PageTemplate.USER_FEED,
                        getString(R.string.ct_user_feed_page),
                        activityViewModel.lvUserDetailsResponse,
                        map
                    )
                }
            }
        } else if (requestCode == 147 && resultCode == Activity.RESULT_OK) {
            Logger.error("showLoading 4")
            // For 147, returned user details replace the held ones and nothing else happens.
            data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    val userDetailResponse =
                        it.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")

                    userDetailResponse?.let { user ->
                        activityViewModel.lvUserDetailsResponse = user
                    }

                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.app_inbox -> {
                listener?.onAppInboxIconClicked()
            }
            R.id.er_tag_cl -> {
                onExclusiveRewardsClick(true)
            }
            R.id.search_bg -> {
                val map: HashMap<String, Any?> = HashMap()
                map[getString(R.string.ct_source)] = getString(R.string.ct_home_nav)
                map[getString(R.string.ct_type)] = "search"
                CommonEvent.fireAnalyticsEvent(
                    activity,
                    Event.EVENT_SEARCH_OFFER_SCREEN_VIEWED,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.USER_FEED,
                    getString(R.string.ct_home_nav),
                    activityViewModel.lvUserDetailsResponse,
                    map
                )
                // Started with 140 so the result goes through the branch that posts
                // updatedUserDetailResponse.
                val intent = Intent(activity, BenefitsSearchActivity::class.java)
                intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
                intent.putParcelableArrayListExtra("TPX_OFFERS", getTPXOffersList())
                startActivityForResult(intent, 140)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists from onCreate onward, before any view, and gets this fragment as
        // its view.
        referralPresenter = ReferralApplyCodePresenter()
        referralPresenter.setView(this)
        sendDMPInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentUserFeedHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Adapter items are cleared in onDestroy, which runs after onDestroyView has hidden the
        // shimmer.
        clearAdapterItemsOnDestroyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.error("hideShimmer 3")
        hideShimmer()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The widget click analytics fire even when the launch below is skipped.
     */
    override fun onExclusiveRewardsClick(showCircularRevealAnim: Boolean) {
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_EXCLUSIVE_REWARDS.value,
            null,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // startActivityForResult needs an attached fragment, so the launch only happens while
        // added.
        if (activity != null && isAdded) {
            val intent = Intent(activity, ExclusiveRewardsActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            intent.putExtra("SHOW_CIRCULAR_REVEAL", showCircularRevealAnim)
            startActivityForResult(intent, 141)
        }
    }

    override fun onExternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {
        // With no CTA details, an external subscription falls back to its tracking screen.
        if (ctaDetails != null) {
            handleCTAClick(
                getString(R.string.subscription_management),
                "",
                "",
                ctaDetails,
                userSubscription.id
            )
        } else {
            // requireActivity throws if the fragment is not attached.
            TrackSubscriptionActivity.openActivity(requireActivity(), userSubscription.id)
        }
    }

    override fun onInternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {
        // Internal subscriptions always go through handleCTAClick, even when ctaDetails is null.
        handleCTAClick(
            getString(R.string.subscription_management),
            "",
            "",
            ctaDetails,
            userSubscription.id
        )
    }

    override fun onLocationFailed(failType: Int) {
        Logger.debug(TAG, "onLocationFailed() failType : $failType")
        // Every fail type except 6 ends in handleUIOnLocationFailure. The listed codes and the
        // else branch do the same thing, so only 6 behaves differently.
        when (failType) {
            -1, 1, 2, 3, 4, 7, 8, 9 -> {
              handleUIOnLocationFailure()
            }

            6 ->{
               // this fail type leaves the UI unchanged
            }

            else->{
                handleUIOnLocationFailure()
            }

        }
    }

    override fun onLocationChanged(location: android.location.Location?) {
        // A null location is ignored.
        location?.let { loc ->
            Logger.debug(TAG, "onLocationChanged latitude : ${loc.latitude} longitude : ${loc.longitude}")
            // onLocationChangedUpdate runs on the IO dispatcher inside lifecycleScope, so it is
            // cancelled with the fragment lifecycle and any view work in it must return to the
            // main thread.
            lifecycleScope.launch(
                Dispatchers.IO
            ) {
                onLocationChangedUpdate(loc, this@UserFeedHomeFragment)
            }
        }
    }

    override fun onKeyboardBackClick() {
        hideReferralBottomSheet()
    }

    override fun onMissedClick() {
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.ct_missed_click),
            null,
            activityViewModel.lvUserDetailsResponse
        )
    }

    override fun onMissingOfferCtaClicked(missingOutWidget: MissingOutWidget?) {
        viewModel.missingOutWidgetCtaEvent(missingOutWidget, activityViewModel.lvUserDetailsResponse)
        // A null widget passes null id, name and CTA details to handleCTAClick.
        handleCTAClick(
            getString(R.string.homeTab_missingOffer),
            missingOutWidget?.id,
            missingOutWidget?.name,
            missingOutWidget?.ctaDetails
        )
    }

    /**
     * The host supplies this through newInstance to receive the app inbox icon click.
     */
    interface HomeFragmentListener {
        fun onAppInboxIconClicked()
    }
}
