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
import app.callbacks.WidgetEventListener
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodeView
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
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
import com.bralatro.timesprimeandroid.utils.shareMessageWithImage
import com.bralatro.timesprimeandroid.views.BackInterceptEditText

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
    o_2, ReferralWidgetViewHolder.ReferralClickListener,
    FeedEventListener, RecyclerView.g_2, HeroBannerListener, SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.b_2, ReferralWidgetListener, GemsWidgetListener {
    private var adapter: UserFeedHomeAdapter? = null
    var interactions: WidgetEventListener? = null
    private var listener: AppInboxListener? = null
    /**
     * Must be assigned before startFuture runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var futureLauncher: ActivityResultLauncher<Intent>

    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    companion object {
        val TAG: String = UserFeedHomeFragment::class.java.simpleName

        /**
         * A fragment the system recreates through its no-arg constructor gets no listener, so
         * listener is non-null only for instances built here.
         */
        fun newInstance(listener: AppInboxListener): UserFeedHomeFragment {
            val fragment = UserFeedHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * The click event is sent even when the fragment is detached and no player opens.
     */
    override fun videoClicked(tpxArchivePosition: Int) {
        val map = HashMap<String, String>()
        map[EventPropertyKeys.TYPE.keyName] = AnalyticsEventConstants.PLAY.value
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_TP_ARCHIVES.value, map,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )

        // The cast assumes the host is UserFeedActivity; a different host throws
        // ClassCastException. The player flag is set before launch, using the activity's
        // videoLauncher for the result.
        if (activity != null && isAdded) {
            (activity as UserFeedActivity).setVideoPlayerActive(true)
            SlikePlayerActivity.openActivity(
                this.requireActivity(),
                viewModel.tpxArchives.value?.data,
                tpxArchivePosition,
                activityViewModel.lvUserDetailsResponse,
                getString(R.string.tpx_archive_home),
                (activity as UserFeedActivity).videoLauncher
            )
        }

    }

    override fun tpxArchiveSeeAll() {
        // Does nothing while the fragment is detached.
        if (activity != null && isAdded) {
            TPXArchiveListingActivity.openActivity(
                this.requireActivity(),
                viewModel.tpxArchives.value?.data,
                activityViewModel.lvUserDetailsResponse,
                getString(R.string.tpx_archive_home)
            )
        }
    }

    fun updateCTBanner() {
        // No-op until the adapter has been created.
        adapter?.let {
            it.insertCTPromoWidget()
        }
    }

    override fun startFuture() {
        viewModel.widgetClickEvent(
            widgetName = AnalyticsEventConstants.WIDGET_NAME_FUTURE_WIDGET.value,
            eventParams = null,
            lvUserDetailsResponse = activityViewModel.lvUserDetailsResponse,
            sourceType = SourcePageType.USER_FEED_HOME_PAGE.value,
            pageTemplate = PageTemplate.USER_FEED
        )
        // Any missing level of the feed response gives null here, which is passed on as is.
        val futureDetail: FutureActivationData? =
            viewModel.userFeedResponse.value?.data?.futureActivationResponse?.futureActivationDetails
        launchFutureSubscriptionActivity(
            futureActivationDetail = futureDetail,
            lvUserDetailsResponse = activityViewModel.lvUserDetailsResponse,
            futureLauncher = futureLauncher,
            pageTemplate = PageTemplate.USER_FEED
        )
    }

    override fun widgetImpressionEvent(missingOfferWidget: MissingOutWidget?) {
        viewModel.widgetImpressionEvent(
            missingOfferWidget,
            activityViewModel.lvUserDetailsResponse
        )
    }

    override fun shareClicked(videoID: TPXArchive?) {
        val map = HashMap<String, String>()
        map[EventPropertyKeys.TYPE.keyName] = AnalyticsEventConstants.SHARE.value
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_TP_ARCHIVES.value, map,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // Sharing needs a live activity; the analytics events below fire whether or not it
        // happens.
        activity?.let { hostActivity ->
            shareMessageWithImage(
                context = hostActivity,
                message = (videoID?.name + " https://app.example/share?title=" + (videoID?._id ?: "")),
                image = (videoID?.image ?: ""),
            )
        }
        val eventProperties = HashMap<String, Any?>()
        // The video id value may be null, so the map allows null values.
        eventProperties[getString(R.string.video_id)] = videoID?._id
        eventProperties[getString(R.string.source_origin)] =
            getString(R.string.tpx_archive_home)
        CommonEvent.fireClevertapEvent(
            activity,
            getString(R.string.video_share_button_clicked),
            eventProperties,
            activityViewModel.lvUserDetailsResponse
        )
    }

    override fun xclusiveOfferClicked(
        offersDTOO: OffersDTO,
        transitionV: View,
        tpxOffers: ArrayList<OffersDTO>?
    ) {
        offerClickedForTpExclusive(
            offersDTOO, transitionV, tpxOffers
        )
    }

    override fun widgetImpressionEvent() {
        viewModel.yourOfferWidgetImpressionEvent(activityViewModel.lvUserDetailsResponse)
    }

    override fun yourOfferCardClicked(currentTabName: String, offerDto: OffersDTO) {
        viewModel.yourOfferCardClickedEvent(
            currentTabName,
            activityViewModel.lvUserDetailsResponse
        )
        startOfferDetail(offerDto, getString(R.string.your_offers_widget))
    }

    override fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        // Returns without analytics or CTA handling when viewport is null or yields no widget
        // name.
        val widgetName = viewport?.getWidgetNameForViewportType(requireContext())
            ?: return
        // Banners with their CTA switched off are not clickable
        if (banner != null && banner.showCta == false) return
        val viewportType = viewport?.type ?: ""

        // Weekly promotion and story banners report a widget click; the section and navigation
        // types below report a tile click instead.
        if (viewportType == Viewports.ViewportType.WEEKLY_PROMOTION.type
            || viewportType == Viewports.ViewportType.STORY_BANNER.type
        ) {
            sendViewPortBannerClickEvent(
                widgetName,
                Event.EVENT_WIDGET_CLICKED,
                viewport,
                banner,
                bannerPosition
            )
        } else if (viewportType == Viewports.ViewportType.RECOMMENDED_SECTION.type
            || viewportType == Viewports.ViewportType.TOPICAL_SECTION.type
            || viewportType == Viewports.ViewportType.BUNDLE_SECTION.type
            || viewportType == Viewports.ViewportType.NAVIGATION_BAR.type
            || viewportType == Viewports.ViewportType.EVENT_SECTION.type
        ) {
            sendViewPortBannerClickEvent(
                widgetName,
                Event.EVENT_TILE_CLICKED,
                viewport,
                banner,
                bannerPosition
            )
        } else {
            // Other viewport types go through interactions, so no click event is sent while it is
            // null.
            interactions?.widgetClickEvent(
                widgetName,
                CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition),
                PageTemplate.USER_FEED
            )
        }

        // Runs after the analytics branch for every banner that passed the guards; with a null
        // banner the CTA detail is null.
        handleCTAClick(
            widgetName,
            "",
            "",
            banner?.ctaDetail
        )
    }

    override fun widgetImpressionCallback(event: Event, widgetId: String?, pos: Int, offerName: String?) {
        fireGrxWidgetImpressionEvent(pos, widgetId, event, offerName)
    }
}
