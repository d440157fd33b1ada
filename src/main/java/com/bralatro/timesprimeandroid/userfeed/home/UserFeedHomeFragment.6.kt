package com.bralatro.timesprimeandroid.userfeed.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.data.resource.Resource
import logging.Logger
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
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
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.YourOffersViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserFeedHomeFragment : BaseUserFeedHomeFragment(), View.OnClickListener,
    UserFeedHomeOffersViewHolder.OffersViewHolderListener, SavingsViewHolder.SavingsClickListener,
    PromoBannerViewHolder.BannerClickListener, RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener, OffersListener, ReferralApplyCodeView, BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback, UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener, FeedCallback, ArchiveClickListener,
    MelvoNiaViewHolder.MelvoNiaCallback, HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener, FutureStartListener, o_2,
    ReferralWidgetViewHolder.ReferralClickListener, FeedEventListener, RecyclerView.g_2, HeroBannerListener,
    SubscriptionManagementViewHolder.SubscriptionActionListener, AppBarLayout.b_2, ReferralWidgetListener,
    GemsWidgetListener {
    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName
        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            return UserFeedHomeFragment().apply {
                this.listener = listener
            }
        }
    }

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    /**
     * Accessing this before the view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserFeedHomeBinding

    private var holderStoryBanner: StoryBannerViewHolder? = null


    internal var adapter: UserFeedHomeAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * both are field initialisers.
     */
    private val savingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data = result.data
                // Only a RESULT_OK result that carries the extra and a non-null parcel updates the
                // user details. Any other result leaves the current state as it is.
                if (data!=null && data.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    val details: GetUserDetailsResponse? =
                        result.data?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                    if (details != null) {
                        // The cached details are replaced before the update is posted, so
                        // observers reading lvUserDetailsResponse see the new value.
                        activityViewModel.lvUserDetailsResponse = details
                        val userDetailModel = UpdatedUserDetailModel(true,details)
                        Logger.debug(
                            TAG,
                            "savingActivityLauncher  USER_DETAIL_UPDATED_PROFILE" + userDetailModel.getUserDetailsResponse
                        )
                        // postValue hands the value to the main thread, and only the latest posted
                        // value reaches observers.
                        activityViewModel.updatedUserDetailResponse.postValue(
                            Resource.Success(userDetailModel)
                        )
                    }
                }
            }
        }

    /**
     * Launched only to open the catalog. Its result is ignored.
     */
    private val rewardCatalogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { _: ActivityResult ->
            // The result is not used
        }
    /**
     * Firebase screen view
     */
    private fun screenViewedEvent() {
        // Sends both the Firebase screen view and the CDP page-viewed event for the feed.
        firebaseScreenView(activity, "userfeedScreen", "", activityViewModel.lvUserDetailsResponse)
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            activityViewModel.lvUserDetailsResponse,
            activityViewModel.sourceOrigin,
            pageTemplate = PageTemplate.USER_FEED
        )
    }

    /**
     * scroll recycler to specific position given and open selected tab
     * @param yourOfferTabType tab to open in the your offers widget
     */
    private fun scrollRecyclerToTabInYourOffersWidget(yourOfferTabType: String?) {
        try {
            adapter?.let {
                val indexYourOffers = it.indexYourOffersWidget
                Logger.debug(TAG,"scrollRecyclerToTabInYourOffersWidget indexYourOffers : $indexYourOffers")
                // A negative index means the feed has no your-offers widget, so nothing is
                // scrolled.
                if (indexYourOffers >= 0) {
                    // The coroutine runs on the main thread because it touches the app bar and
                    // RecyclerView, and it is tied to the fragment's lifecycle so it is cancelled
                    // with it.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // When the story banner is present, the app bar is collapsed first and
                        // given 50 ms to start collapsing before the list is scrolled.
                        if (holderStoryBanner != null) {
                            binding.appBar.setExpanded(false)
                            delay(50)
                        }
                        binding.parentLayout.smoothScrollToPosition(indexYourOffers)
                        // Waits one second for the smooth scroll to settle. findViewByPosition
                        // returns null for a position that is not laid out, and then no tab is
                        // selected.
                        delay(1000)
                        // The activity can finish during the delay, so this is checked again after
                        // resuming.
                        if (activity?.isFinishing == true || activity?.isDestroyed == true)
                            return@launch
                        var yourOfferWidgetView: View? = null
                        val layoutManager = binding.parentLayout.layoutManager
                        if (layoutManager != null) {
                            yourOfferWidgetView = layoutManager.findViewByPosition(indexYourOffers)
                        }
                        Logger.debug(TAG,"scrollRecyclerToTabInYourOffersWidget yourOfferWidgetView : " + yourOfferWidgetView)
                        // The widget's row view carries its YourOffersViewHolder as its tag. A
                        // null tab type scrolls to the widget but leaves the current tab selected.
                        if (yourOfferWidgetView != null && yourOfferTabType != null && yourOfferWidgetView.tag is YourOffersViewHolder) {
                            (yourOfferWidgetView.tag as YourOffersViewHolder).setUpPagerForSpecificTabType(
                                yourOfferTabType
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.debug(TAG,"Exception scrollRecyclerToTabInYourOffersWidget() : " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * sending buy now Cta viewed event
     */
    private fun sendCTAEvent() {
        // The buy-now viewed event is sent only when the user is eligible for payment.
        // requireActivity() throws if the fragment is detached.
        if (activityViewModel.isEligibleForPayment) {
            val eventParamsMap = HashMap<String, Any?>()
            eventParamsMap[getString(R.string.event_category)] =
                getString(R.string.buy_now_viewed)
            eventParamsMap[getString(R.string.event_action)] =
                activityViewModel.payCtaTextForEvent
            eventParamsMap[getString(R.string.event_label)] =
                getString(R.string.sticky)
            eventParamsMap[getString(R.string.page_title)] = "userfeedScreen"
            CommonEvent.fireFirebaseEvent(
                requireActivity(),
                getString(R.string.buy_now_viewed),
                eventParamsMap,
                activityViewModel.lvUserDetailsResponse
            )
        }
    }


    /**
     * Event for referral linking attempted
     */
    private fun sendCtEventLinkingAttempted() {
        val eventParams: MutableMap<String, Any> = HashMap()

        eventParams[getString(R.string.ct_type)] = getString(R.string.ct_user_feed_page)

        CommonEvent
            .fireAnalyticsEvent(
                activity, Event.EVENT_REFERRAL_LINKING_ATTEMPTED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse, eventParams
            )
    }

    /**
     * send DMP event
     */
    private fun sendDMPInfo() {
        Logger.error("Adding dmp event section visit int:sxnHome")
        sendDmpEvent("int", "sxnHome")
    }

    private fun sendViewPortBannerClickEvent(widgetName:String,event:Event,viewport: Viewports,banner: Banners?, bannerPosition: Int) {

        val bannerEventParamsMap = CommonEvent
            .getBannerEventParamsMap(viewport, banner, bannerPosition)

        val actionType = banner?.ctaDetail?.actionType
        if (OfferActionType.OFFER.type == actionType) {
            val offerName = banner?.ctaDetail?.data?.offerName
            offerName?.let {
                bannerEventParamsMap[EventPropertyKeys.OFFER_NAME.keyName] = it
            }
        }
        // A null banner is treated as having an empty type, which is then matched against
        // NAVIGATION_BAR.
        if (Banners.BannerShapeType.NAVIGATION_BAR == Banners.BannerShapeType.getBannerShapeType(
                banner?.type ?: ""
            )
        ) {
            // For navigation-bar banners the tile name is the CTA action type.
            banner?.ctaDetail?.actionType?.let {
                bannerEventParamsMap[EventKeys.TILE_NAME] = it
            }
        }

        // These keys are set after the base map is built, so they overwrite any value it gave for
        // the same keys.
        bannerEventParamsMap[getString(R.string.widget_name)] = widgetName
        bannerEventParamsMap[EventKeys.SOURCE_PAGE] = SourcePageType.USER_FEED_HOME_PAGE.value

        // OFFER_NAME is set here for any banner that has an offer name, whatever its action type,
        // so the earlier OFFER check only matters when no name is present.
        banner?.let {
            val offerName = it.ctaDetail?.data?.offerName
            offerName?.let { offer->
                bannerEventParamsMap[EventPropertyKeys.OFFER_NAME.keyName] = offer
            }
        }

        // Copies into a HashMap<String, Any> as fireAnalyticsEvent expects.
        val eventParams = HashMap<String, Any>()
        eventParams.putAll(bannerEventParamsMap)

        CommonEvent.fireAnalyticsEvent(activity, event,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED,
            activityViewModel.sourceOrigin,
            activityViewModel.lvUserDetailsResponse, eventParams)

    }

    private fun setBGImage(){
        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }


    private fun setCampaignResponse(campaignResponse: ReferralCampaignResponse?) {
        Logger.debug(TAG, "setCampaignResponse() campaignResponse : $campaignResponse")
        try {
            // requireActivity() throws IllegalStateException once the fragment is detached, so
            // activity, isAdded and the activity's lifecycle are all checked before the work
            // starts.
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing && isAdded) {
                // The response is handled before the campaign is fetched again, and the adapter is
                // refreshed last.
                handleCallBackReferralCampaignResponse(campaignResponse)
                getReferralCampaign()
                updateCampaignResponseForAdapter()
            }
        } catch (e: IllegalStateException) {
            Logger.debug(TAG, "setCampaignResponse() IllegalStateException error : " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
