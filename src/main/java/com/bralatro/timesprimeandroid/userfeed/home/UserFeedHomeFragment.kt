/*
 * Runs the home tab of the user feed. It registers LiveData observers on a view model scoped to
 * this fragment and on one shared with the host activity. It then fires the feed, banner, payment
 * offer, archive, reward and referral requests, and builds or refreshes a RecyclerView adapter
 * when the populate signal arrives. Clicks from the adapter's view holders reach this class
 * through its listener interfaces and mostly end in handleCTAClick, startOfferDetail or
 * paymentFlow, which open other screens or flows of the host activity. Screens opened from here
 * report back through Activity Result launchers or through onActivityResult by request code, and
 * the user details they return go into the shared view model. Scroll and app bar callbacks decide
 * which hero banner is active, when erTagCl shows, and whether the story banner plays.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import com.google.android.gms.common.util.CollectionUtils
import com.facebook.FacebookSdk
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.databinding.FragmentUserFeedHomeBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.presentation.storyBanner.StoryBannerViewHolder
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel
import com.bralatro.timesprimeandroid.referral.ReferralApplyCodePresenter
import com.bralatro.timesprimeandroid.referral.ReferralViewListener
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RefereeViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.ReferralWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.views.ApplyCodeBottomSheet
import com.bralatro.timesprimeandroid.views.BackInterceptEditText
import com.bralatro.timesprimeandroid.views.ErTagAnimator
import com.bralatro.timesprimeandroid.views.FeedbackTextBottomSheet
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet
import logging.Logger
import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActivityLifecycleListener
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.ParentBaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_DISCOVER_BENEFITS
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_MISSING_OFFERS
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_PAYMENT_OFFER
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants.WIDGET_NAME_RECENT_VIEWED_OFFERS
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.MissingOfferTile
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.data.model.Offer
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.StoryBannerLayoutBinding
import com.bralatro.timesprimeandroid.exclusiveRewards.ExclusiveRewardsActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta.CreditScoreCtaAction
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.referral.ReferralCampaignActivity
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedHomeAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.YourOffersViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.ViewLayoutUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.shareMessageWithImage
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.PaymentOfferTncDialog
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yayandroid.locationmanager.configuration.Configurations
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Home tab of the user feed. It routes widget and view-holder callbacks to other screens and
 * handles their results by request code in onActivityResult. It takes clicks and callbacks from
 * its feed view holders and adapters, from referral code validation and linking, and from the
 * feedback questionnaire.
 */
class UserFeedHomeFragment : BaseUserFeedHomeFragment(),
    View.OnClickListener,
    UserFeedHomeOffersViewHolder.OfferClickListener,
    SavingsViewHolder.SavingsClickListener, PromoBannerViewHolder.BannerClickListener,
    RefereeViewHolder.ReferralActionListener, RecentlyViewedAdapter.RecentOfferClickListener,
    PaymentOffersAdapter.PaymentOfferClickListener,
    OffersListener, ReferralViewListener, BackInterceptEditText.KeyboardBackListener,
    ExclusiveRewardsVH.ExclusiveRewardsCallback,
    UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener,
    FeedCallback,
    ArchiveClickListener, MelvoNiaViewHolder.MelvoNiaCallback,
    HomeFeedListener, FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    FutureStartListener, LifecycleObserver,
    ReferralWidgetViewHolder.ReferralClickListener,
    FeedEventListener,
    RecyclerView.OnChildAttachStateChangeListener ,HeroBannerListener,SubscriptionManagementViewHolder.SubscriptionActionListener,
    AppBarLayout.OnOffsetChangedListener,
    ReferralWidgetListener,GemsWidgetListener{

    /**
     * Callback to the host for the app inbox icon. onClick forwards taps on R.id.app_inbox to it,
     * and a tap does nothing while listener is null, as it is after onDetach.
     */
    interface AppInboxListener {
        fun onAppInboxIconClicked()
    }

    companion object {
        val TAG: String = "UserFeedHomeFragment"

        /**
         * The listener is held only in a field, not in the arguments bundle; onAttach takes it
         * again from a host that implements AppInboxListener, so a recreated fragment has it too.
         */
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
            // null FutureAction can reach the dialog, and confirming activates the future subscription.
            if (result.resultCode == Activity.RESULT_OK) {
                val future: FutureAction? =
                    result.data?.getParcelableExtra<FutureAction>("FUTURE_SUB_ACTION")
                // The dialog gets a listener that wraps this fragment. requireContext throws
                // IllegalStateException if the fragment is no longer attached when the result is
                // delivered.
                FutureConfirmDialog(fragment.requireContext(),
                    future,
                    UserFeedHomeFragmentFutureConfirmListener(fragment)).show()
            }
        }
    }

    /**
     * Null until the first hard refresh in populateUserFeed builds it. Every use goes through ?.,
     * so widget insertions and updates that arrive before then do nothing.
     */
    var adapter: UserFeedHomeAdapter? = null
    /**
     * Assigned in onCreateView. As a lateinit it throws if it is read earlier, so all view work
     * must wait for onCreateView. onViewCreated and the observers tied to viewLifecycleOwner keep
     * to this.
     */
    private lateinit var binding: FragmentUserFeedHomeBinding

    private var gifAlreadyLoaded: Boolean = false
    /**
     * Rows for the payment offers widget. Each successful fetch replaces it, it is emptied when
     * the user is not eligible for payment, and the adapter receives it when populateUserFeed
     * builds one.
     */
    private var paymentOffersList: ArrayList<PaymentOffer>? = ArrayList()

    /**
     * Set only on a hard refresh in populateUserFeed. Until then the shadow, erTagCl and payment
     * scroll checks read null and fall back to default positions.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var calculateScroll = false

    /**
     * Thank-you sheet shown when a questionnaire ends and no next questionnaire follows. It is
     * internal, so other classes in this module can reach it.
     */
    internal var thankFeedbackBottomSheet: NpsThankYouBottomSheet? = null
    /**
     * Free-text feedback sheet opened from the R.id.textView2 answer. Each such tap replaces it
     * with a new one.
     */
    private var shareFeedbackBottomSheet: FeedbackTextBottomSheet? = null
    /**
     * Story banner placed in frameStoryBanner above the feed. It is non-null only after
     * setupStoryBanner finds a home story viewport with more than two banners, and whether it
     * exists decides if the app bar is expanded or collapsed around programmatic scrolls.
     */
    private var holderStoryBanner: StoryBannerViewHolder? = null

    /**
     * Scoped to this fragment. It holds the user feed, banner viewport, payment offer, archive,
     * reward and referral campaign requests and the LiveData their results arrive on.
     */
    val viewModel: UserFeedHomeViewModel by viewModels()

    /**
     * Shared with the host activity and the fragments scoped to it. It holds the user details,
     * city changes, story data, questionnaire state, floating CTA state and the app inbox count,
     * so writes here are seen outside this fragment.
     */
    val activityViewModel : HomeFeedViewModel by activityViewModels()
    private var scrollValue = 0
    /**
     * Child view whose hero banner is active now. The adapter sets it through
     * setFocusedViewWithHeroBanner, and handleLastActiveHeroBanner stops it and clears it.
     */
    private var activeChildWithHeroBanner : View? = null
    /**
     * Adapter position of the hero banner made active last, or -1 when there is none.
     * handleActiveChildViewForHeroBanner skips work when the target equals this value, so it is
     * reset to -1 whenever focus must be worked out again.
     */
    private var focusedHeroBannerItempPosition : Int = -1

    /**
     * Whether the app bar is near full expansion, as onOffsetChanged computes it. The story banner
     * resumes only while this is true.
     */
    private var appBarExpanded: Boolean = false
    /**
     * The host as a WidgetEventListener, taken in onAttach. It receives widget impression and
     * click events, and the adapter gets it as the view-all listener.
     */
    var interactions: WidgetEventListener? = null

    /**
     * Sheet where the user types a referral code. It is kept so that validation results can show
     * an error on it or dismiss it.
     */
    private var applyCodeBottomSheetDialog: ApplyCodeBottomSheet? = null
    private var scrollValueInDp: Double = 0.0
    /**
     * Display density of the host, read in setListeners.
     */
    var density: Double = 1.0

    /**
     * Receives app inbox taps. newInstance or onAttach sets it and onDetach clears it.
     */
    private var listener: AppInboxListener? = null
    /**
     * Created in onCreate with this fragment as its view. It validates codes and answers through
     * the referral callbacks further down.
     */
    private var referralPresenter: ReferralApplyCodePresenter? = null


    /**
     * Created with the fragment, not with its view, and registered on the fragment lifecycle. Each
     * hard refresh passes it to the new adapter.
     */
    private var timerLifeCycleComponent = TimerLifeCycleComponent().also {
        it.registerLifecycle(lifecycle)
    }

    /**
     * A second timer component bound the same way. Only the story banner holder uses it.
     */
    private var storyBannerLifeCycleComponent = TimerLifeCycleComponent().also {
        it.registerLifecycle(lifecycle)
    }
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. It runs the
     * erTagCl animation loop through runnable.
     */
    private val handler: Handler = Handler()

    // replays the ER tag animation every 3 seconds
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Each cycle builds a new animator and prepares it on erTagIv before it animates.
            val erTagAnimator = ErTagAnimator()
            erTagAnimator.prepare(binding.erTagIv)
            erTagAnimator.animate()
            // The runnable posts itself again, so the loop runs until onPause removes it.
            // checkERTagAnim and erTagHandling remove it before posting again, which keeps a
            // single loop pending.
            handler.postDelayed(this, 3000L)
        }
    }

    /**
     * Activity Result launchers must be registered before the fragment reaches STARTED. That is
     * why every launcher here is created in a field initializer.
     */
    private var futureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            futureLauncherResult(this, result)
        }

    /**
     * Its result goes through onSavingActivityResult and ends in the request code 131 branch of
     * onActivityResult.
     */
    private var savingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSavingActivityResult(result)
        }

    /** The savings page returns like its request code 131 in onActivityResult. */
    private fun onSavingActivityResult(result: ActivityResult) {
        // savingsClicked starts the same screen with startActivityForResult(131), so both ways of
        // opening savings share one handler.
        onActivityResult(131, result.resultCode, result.data)
    }

    /**
     * Result of the location onboarding screen that openLocationSelectionFlow opens.
     */
    private var cityUpdateScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result that carries a user details extra counts. A cancel, or a
                // result without the extra, changes nothing.
                if (result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
                    val userDetailsResponse: GetUserDetailsResponse? =
                        result.data?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                    Logger.d(TAG, "cityUpdateScreenLauncher() set updated user details ")
                    if (userDetailsResponse != null) {
                        // The shared user details are replaced first, and then lvCityUpdated gets
                        // the same object. That makes updateCityObserver refetch the feed and
                        // redraw the city name.
                        activityViewModel.lvUserDetailsResponse = userDetailsResponse
                        activityViewModel.lvCityUpdated.value = activityViewModel.lvUserDetailsResponse
                    }
                }
            }
        }

    private var rewardCatalogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> }


    /**
     * Tells the adapter its views are gone, passing along the active hero banner child so it can
     * be stopped, then clears the focus state. It runs from onDestroy.
     */
    private fun clearAdapterItemsOnDestroyView() {
        adapter?.onViewDestroyed(activeChildWithHeroBanner)
        activeChildWithHeroBanner = null
        focusedHeroBannerItempPosition = -1
    }


    /**
     * The app bar expands only when a story banner exists, because the expanded app bar is where
     * the banner shows.
     */
    private fun expandAppBar() {
        if (holderStoryBanner != null) {
            binding.appBar.setExpanded(true)
        }
    }

    /**
     * A soft feed request with hardRefresh false, so the existing adapter is updated rather than
     * rebuilt, followed by a redraw of the toolbar city.
     */
    private fun cityUpdated() {
        makeUserFeedRequest(false)
        setCityNameOnToolbar()
    }

    /**
     * Publishes the cached story data to storyDataArrayList with postValue, so observers receive
     * it on the main thread. A null or empty cache publishes nothing.
     */
    private fun checkStoriesAvailability() {
        val tempStoryDataArrayList = activityViewModel.tempStoryDataArrayList
        if (tempStoryDataArrayList != null && tempStoryDataArrayList.isNotEmpty()) {
            activityViewModel.storyDataArrayList.postValue(activityViewModel.tempStoryDataArrayList)
        }
    }


    /**
     * When failedAttemptsLv turns true, the questionnaire widget leaves the feed. A false value
     * changes nothing.
     */
    private fun feedbackAnswerFailedObserver() {
        activityViewModel.failedAttemptsLv.observe(viewLifecycleOwner) {
            if (it) {
                //no need to keep the questionnaire widget on the feed anymore.
                adapter?.removeQuestionnaireFromFeed()
            }
        }

        activityViewModel.retryAttemptsLv.observe(viewLifecycleOwner) { }

    }


    /**
     * Location is fetched only for a logged-in user who has already granted coarse location. This
     * path never asks for the permission.
     */
    private fun checkPermissionAndFetchLocation() {
        if (DataUtils.getInstance().isUserLoggedIn && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getLocation()
        }
    }

    /**
     * Works only while the fragment is attached. The type string is chosen by connectivity,
     * INTERNET_LOST when offline and OOPS otherwise, and it picks the error image and texts in
     * showRetryView.
     */
    private fun errorHandling() {
        if (activity != null && isAdded) {
            if (!NetworkUtils.isConnected(FacebookSdk.getApplicationContext())) {
                showRetryView("INTERNET_LOST")
            } else {
                showRetryView("OOPS")
            }
        }
    }

    /**
     * When the user qualifies for the referral payment banner, a placeholder PaymentOffer is put
     * at index 0, ahead of every fetched offer; its only field set is its marker name. For
     * example, fetched [A, B] becomes [marker, A, B]. Each call adds one more placeholder, so the
     * caller replaces the list just before calling it.
     */
    private fun addReferralPaymentBanner() {
        if (DataUtils.getInstance().isReferralPaymentBanner(activityViewModel.lvUserDetailsResponse)) {
            if (paymentOffersList == null) {
                paymentOffersList = ArrayList()
            }
            val paymentOffer = PaymentOffer()
            paymentOffer.name = "REFERRAL_PAYMENT_BANNER_ADDED_MANUALLY"
            //adds Referral Rewards on at index.
            paymentOffersList?.add(0, paymentOffer)
        }
    }

    /**
     * Shows the retry view and raises lvUserFeedResponseFailureObserver. Setting value directly
     * must happen on the main thread.
     */
    private fun apiFailure() {
        errorHandling()
        activityViewModel.lvUserFeedResponseFailureObserver.value = true
    }

    /**
     * The presenter validates the code. The result comes back through the referral validation
     * callbacks below.
     */
    private fun applyReferral(referralText: String) {
        referralPresenter?.validateCode(referralText)
    }

    /**
     * The archives arrive on viewModel.tpxArchives, which viewModelHandling observes.
     */
    private fun archivesRequest() {
        viewModel.getTPXArchives()
    }

    // scrolling needs tracking only while the payment offers row is off screen
    private fun calculateScrollRequirement() {
        // The check runs 1000 ms later on a fresh Handler, after layout has had time to settle.
        // With a null adapter the payment position defaults to 0 and passes the test below.
        Handler().postDelayed({
            if (layoutManager != null) {
                // A negative position means the adapter has no payment offers row, so
                // calculateScroll stays as it is.
                if ((adapter?.getPaymentOffersPosition() ?: 0) >= 0) {
                    val paymentOffersPosition = adapter?.getPaymentOffersPosition()
                    val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    Logger.e("calculateScrollRequirement first = $firstVisibleItemPosition  last = $lastVisibleItemPosition  payment position  =  $paymentOffersPosition")
                    // Example: with the payment row at 3 and rows 0 to 5 visible, calculateScroll
                    // becomes false. With rows 4 to 9 visible it becomes true.
                    calculateScroll = if (paymentOffersPosition != null &&
                        paymentOffersPosition in firstVisibleItemPosition..lastVisibleItemPosition
                    ) {
                        Logger.e("calculateScrollRequirement set calculateScroll = false")
                        false
                    } else {
                        Logger.e("calculateScrollRequirement set calculateScroll = true")
                        true
                    }
                }
            }
        }, 1000L)
    }

    /**
     * Restarts the animation loop one second after resume, but only while erTagCl is visible.
     * Removing first keeps a single post pending.
     */
    private fun checkERTagAnim() {
        if (binding.erTagCl.visibility == View.VISIBLE) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 1000L)
        }
    }

    // the ER tag shows only while the exclusive rewards row is off screen
    private fun erTagHandling() {
        // All three must hold: a non-negative rewards row, a non-empty shared reward list, and a
        // user eligible for payment. Otherwise the visibility is left alone. A null adapter yields
        // 0 here and passes the first test.
        if ((adapter?.exclusiveRewardsPosition() ?: 0) >= 0
            && !CollectionUtils.isEmpty(DataUtils.getInstance().exclusiveRewards)
            && activityViewModel.isEligibleForPayment()
        ) {
            val exclusiveRewardsPosition = adapter?.exclusiveRewardsPosition()
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // Example: with rows 2 to 6 visible and the rewards row at 4, the tag hides. With the
            // rewards row at 9 it shows and the loop restarts after one second.
            if (exclusiveRewardsPosition != null &&
                exclusiveRewardsPosition in firstVisibleItemPosition..lastVisibleItemPosition
            ) {
                binding.erTagCl.visibility = View.GONE
            } else {
                binding.erTagCl.visibility = View.VISIBLE
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1000L)
            }
        }
    }

    /**
     * A result without data is ignored. If the questionnaire, its question map or the entry for
     * currentQuestionId is missing, a non-null questionnaire goes back to getFeedbackQuestionnaire
     * and a null one is dropped. Only a questionnaire whose current question exists reaches the
     * adapter.
     */
    private fun feedbackQuestionnaireObserver() {
        activityViewModel.feedbackQuestionnaire.observe(viewLifecycleOwner) { resource ->
            val data = resource?.data ?: return@observe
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
        activityViewModel.lvUpdatedQuestionnaire.observe(viewLifecycleOwner) { resource ->
            val data = resource?.data ?: return@observe
            // Same checks as the first questionnaire observer, plus a currentQuestionId of "-1",
            // which is treated like a missing current question.
            if (data.questionnaire == null || data.questionnaire?.questions == null || data.questionnaire?.questions?.containsKey(
                    data.questionnaire?.currentQuestionId
                ) != true || data.questionnaire?.currentQuestionId == "-1"
            ) {
                // With no question to show, a nextQuestionnaireId leads to fetching that
                // questionnaire. Without one, the widget leaves the feed.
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

    /**
     * Shows the shimmer and fires the requests for the current login state. First load, both retry
     * handlers and setUserDetailsResponse all come through here.
     */
    private fun fetchAPIResponseForHomePage() {
        showShimmer()
        val isUserLoggedIn: Boolean = DataUtils.getInstance().isUserLoggedIn
        if (isUserLoggedIn) {
            fetchLoggedInUserFeed()
        } else {
            fetchNonLoggedInUserFeed()
        }
    }

    /**
     * Observers are registered first and the requests start after them. The logged-out feed
     * observers are attached only if the user is logged out at this moment.
     */
    private fun fetchData() {
        Logger.debug(
            TAG,
            "fetchData() isUserLogged In : " + DataUtils.getInstance().isUserLoggedIn,
        )
        viewModelHandling()
        observeUserFeedAPIsLiveData()
        if (!DataUtils.getInstance().isUserLoggedIn) {
            observeNonLoggedInUserFeedData()
        }
        fetchAPIResponseForHomePage()
    }

    /**
     * An eligible user gets a rewards fetch, whose result arrives on benefitsListingResponse.
     * Anyone else loses the erTagCl tag and has the shared reward list emptied.
     */
    private fun fetchExclusiveRewards() {
        if (activityViewModel.isEligibleForPayment()) {
            viewModel.fetchExclusiveRewards(activityViewModel.lvUserDetailsResponse)
        } else {
            binding.erTagCl.visibility = View.GONE
            if (DataUtils.getInstance().exclusiveRewards != null && !CollectionUtils.isEmpty(
                    DataUtils.getInstance().exclusiveRewards
                )
            ) {
                DataUtils.getInstance().exclusiveRewards.clear()
            }
        }
    }

    /**
     * Reads the shared reward list, not the emission. The widget is inserted only when the adapter
     * has no rewards holder yet, so repeated successes do not add it twice.
     */
    private fun fetchExclusiveRewardsSuccess() {
        if (!CollectionUtils.isEmpty(DataUtils.getInstance().exclusiveRewards)) {
            binding.erTagCl.visibility = View.VISIBLE
            if (adapter?.exclusiveRewardsVH == null) {
                adapter?.insertExclusiveRewardsWidget()
            }
        }
    }

    /**
     * Fires every logged-in request one after another. None waits for another, and each result
     * arrives through its own observer in whatever order the view models deliver them.
     */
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
        makeUserFeedRequest(true)
        getBannerViewPorts()
        viewModel.fetchHomePageAdditionalWidgets(
            activityViewModel.lvUserDetailsResponse?.planCTA?.paymentRequired
        )
        checkStoriesAvailability()
        sendCTAEvent()
    }

    /**
     * A logged-out user gets only archives, cached stories and the logged-out feed. The feed
     * result arrives on nonLoggedInUserFeed.
     */
    private fun fetchNonLoggedInUserFeed() {
        // fetch API calls for user which are not logged in
        archivesRequest()
        checkStoriesAvailability()
        viewModel.fetchNonLoggedInUserFeed()
    }

    /**
     * Three cases. If the campaign should show, fetch it. Otherwise, if the host still holds a
     * campaign, clear it by passing null. Otherwise, if the profile page is set to open, the host
     * still receives a callback with null.
     */
    private fun fetchReferralCampaign() {
        val isShowReferralCampaign: Boolean = viewModel.showReferralCampaign()
        Logger.debug(
            TAG,
            "fetchReferralCampaign() referralCampaign : " + getReferralCampaign() + "  isShowReferralCampaign : " + isShowReferralCampaign,
        )
        if (isShowReferralCampaign) {
            viewModel.fetchReferralCampaign()
        } else if (getReferralCampaign() != null) {
            setCampaignResponse(null)
        } else if (activityViewModel?.isOpenProfilePage == true) {
            handleCallBackReferralCampaignResponse(null)
        }
    }

    /**
     * Four viewport types map to their impression events, each sent with the banner's offer name.
     * Any other type, or null, sends nothing.
     */
    private fun fireGrxEventOnBannerVisited(
        viewportType: Viewports.ViewportType?, banner: Banners?, pos: Int,
    ) {
        val offerName = banner?.ctaDetail?.data?.offerName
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

    /**
     * Sends a widget impression with the user feed page template, the shared source origin and the
     * given position.
     */
    private fun fireGrxWidgetImpressionEvent(
        pos: Int,
        widgetId: String?,
        event: Event,
        offerName: String? = null
    ) {
        AnalyticsManager.trackAnalyticsEvent(event,
            AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            activityViewModel.lvUserDetailsResponse,
            activityViewModel.sourceOrigin,
            pageTemplate = PageTemplate.USER_FEED,
            offerName = offerName,
            position = pos,
            widgetId = widgetId)
    }

    /**
     * The result arrives on bannerViewPortResponse, or a skip arrives on
     * bannerViewPortRequestSkip.
     */
    private fun getBannerViewPorts() {
        viewModel.fetchBannerViewportResponse()
    }

    /**
     * Returns the campaign stored on the host, or null when the fragment is detached or the host
     * is finishing. The host must be a UserFeedActivity, because the as cast throws
     * ClassCastException for any other class.
     */
    private fun getReferralCampaign(): ReferralCampaignResponse? {
        if (activity != null && !requireActivity().isFinishing) {
            val activity = activity as UserFeedActivity?
            if (activity?.campaignResponse != null) {
                return activity.campaignResponse
            }
        }
        return null
    }

    /**
     * Picks the first viewport whose page name equals HOME, ignoring case, and whose type is
     * STORY_BANNER. A null list or no match gives null.
     */
    private fun getStoryBannerFromViewPort(viewports: ArrayList<Viewports>?): Viewports? {
        var viewport: Viewports? = null
        if (viewports != null) {
            viewport = viewports.firstOrNull {
                (Viewports.PageType.HOME.toString())
                    .equals(it.pageInfo?.name ?: "", ignoreCase = true) &&
                        (Viewports.ViewportType.STORY_BANNER.type == it.type)
            }

        }
        return viewport

    }

    /**
     * Keeps the offers of the current feed that isXclusive accepts. Each call returns a new list,
     * which is empty when there is no feed, no offers or no match. Offers with a null extraInfoMap
     * are skipped.
     */
    private fun getTPXOffersList(): ArrayList<OffersDTO> {
        val filteredOffers = ArrayList<OffersDTO>()
        if (!CollectionUtils.isEmpty(viewModel.userFeedResponse?.value?.data?.offers?.allOffers)) {
            for (offer in (viewModel.userFeedResponse?.value?.data?.offers?.allOffers
                ?: arrayListOf())) {
                if (offer?.extraInfoMap != null) {
                    if (isXclusive(offer.extraInfoMap)) {
                        filteredOffers.add(offer)
                    }

                }

            }
        }
        return filteredOffers
    }

    /**
     * Finds the first visible hero banner through ViewLayoutUtils and hands its child view to the
     * adapter as the active one. The IllegalStateException that requireActivity throws when
     * detached is recorded in Crashlytics rather than thrown.
     */
    private fun handleActiveChildViewForHeroBanner(isEndOfList: Boolean) {
        var targetPosition = -1
        try {
            targetPosition = ViewLayoutUtils.getFirstVisibleHeroBannerInRecyclerView(
                requireActivity(), isEndOfList, binding.parentLayout, adapter?.itemCount ?: 0
            )

            Logger.debug(TAG, "handleActiveChildViewForHeroBanner() HERO_BANNER targetPosition : $targetPosition")
            // -1 means no hero banner is on screen, so the current one is stopped and focus is
            // cleared.
            if (targetPosition == -1) {
                focusedHeroBannerItempPosition = targetPosition
                handleLastActiveHeroBanner()
                return
            }

            // The same banner is already active, so nothing changes.
            if (targetPosition == focusedHeroBannerItempPosition) return
            if (binding.parentLayout.layoutManager is LinearLayoutManager) {
                val layoutManager = binding.parentLayout.layoutManager as LinearLayoutManager
                // The adapter position becomes a child index by subtracting the first visible
                // position. For example, target 7 with first visible 5 gives child 2.
                val positionInRecyclerView: Int =
                    (targetPosition) - layoutManager.findFirstVisibleItemPosition()
                // getChildAt returns null for an index out of range, and then focus stays as it
                // is.
                val childView = binding.parentLayout.getChildAt(positionInRecyclerView) ?: return

                // Only a child whose tag is a PromotionBannerViewHolder becomes active.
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
     * The banner that was active is stopped before the new child is activated.
     */
    private fun handleActiveViewForBanner(childView: View) {
        handleLastActiveHeroBanner()
        adapter?.onChildViewActiveInWindow(childView)
    }

    /**
     * Sends CTA details from banners, widgets and subscriptions to a destination chosen by
     * actionType. A null ctaDetails or an unknown type ends in the error toast, and HOME_PAGE does
     * nothing. userSubscriptionId matters only for the subscription tracking branches, and
     * rewardSource only for the reward catalog.
     */
    private fun handleCTAClick(
        originSource: String,
        campaignId: String,
        campaignName: String,
        ctaDetails: CtaDetails?,
        userSubscriptionId: Int? = null,
        rewardSource: ReferralAndRewardFlowActivity.RewardSource = ReferralAndRewardFlowActivity.RewardSource.REFERRAL
    ) {
        Logger.debug(
            TAG, "handleCTAClick .. " +
                    " originSource $originSource " +
                    " ctaDetails   $ctaDetails"
        )
        // Null details become an empty type, which no branch matches, so they fall to the toast.
        val actionType = ctaDetails?.actionType ?: ""

        when (actionType) {
            OfferActionType.HOME_PAGE.type -> {
                // No action for the home page
            }
            OfferActionType.SUBSCRIPTION_MANAGEMENT.type -> {
                // An empty origin falls back to EventConstant.BANNER.
                val originSourceVal = if (TextUtils.isEmpty(originSource)) {
                    EventConstant.BANNER
                } else {
                    originSource
                }
                RedirectionAppFlowsUtil.startSubscriptionManagementFlow(
                    requireActivity(),
                    noResultActionCommonLauncher,
                    activityViewModel.lvUserDetailsResponse,
                    originSourceVal
                )
            }
            OfferActionType.URL_REDIRECTION.type -> {
                // A missing or empty URL does nothing, and unlike an unknown type it shows no
                // toast.
                if (ctaDetails?.data?.redirectionUrl != null && ctaDetails.data?.redirectionUrl!!.isNotEmpty()) {
                    actionOnBannerClick(ctaDetails.data?.redirectionUrl, originSource)
                }
            }
            OfferActionType.OFFER.type -> {
                // The offer branch also needs a non-empty offer name; the campaign id and name go
                // along unchanged.
                if (ctaDetails?.data?.offerName != null && ctaDetails.data?.offerName!!.isNotEmpty()) {
                    initializeOfferDto(
                        originSource,
                        ctaDetails.data, campaignId, campaignName
                    )
                }
            }
            // Claim and catalog both open the reward catalog. rewardSource tells it whether the
            // click came from gems or referral.
            OfferActionType.CLAIM_NOW.type, OfferActionType.REWARDS_CATALOG.type -> {
                activity?.let { activity ->
                    RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
                        activity, rewardCatalogLauncher, activityViewModel.lvUserDetailsResponse,
                        rewardSource, originSource
                    )
                }
            }
            OfferActionType.REVIEW_ORDER.type -> {
                // A missing coupon, plan or variant becomes an empty string. An empty coupon makes
                // paymentFlow build an inactive promo code.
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
            // Combo and top-up need the data type. Without it nothing opens.
            OfferActionType.OPEN_COMBO.type -> {
                ctaDetails?.data?.type?.let { offerType ->
                    RedirectionAppFlowsUtil.startSMBundlePackFlow(
                        requireActivity(), noResultActionCommonLauncher,
                        activityViewModel.lvUserDetailsResponse,
                        SourcePageType.USER_FEED_HOME_PAGE.value, offerType
                    )
                }
            }
            OfferActionType.OPEN_TOPUP.type -> {
                ctaDetails?.data?.type?.let { offerType ->
                    RedirectionAppFlowsUtil.startSMTopUpFlow(
                        requireActivity(), noResultActionCommonLauncher,
                        activityViewModel.lvUserDetailsResponse,
                        SourcePageType.USER_FEED_HOME_PAGE.value, offerType
                    )
                }
            }
            // TRACK_NOW and TRACK_EXTERNAL_SUSBCRIPTION open the same plans screen with the
            // subscription id.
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
            // The three credit report actions share one flow, and getAction maps the type string
            // back to its action.
            CreditScoreCtaAction.GET_CREDIT_REPORT.type,
            CreditScoreCtaAction.COLLECT_PAN.type,
            CreditScoreCtaAction.GET_USER_CONSENT.type -> {
                val action = ctaDetails?.actionType ?: ""
                RedirectionAppFlowsUtil.startCreditReportFlow(
                    requireActivity(), CreditScoreCtaAction.getAction(action),
                    activityViewModel.lvUserDetailsResponse, originSource,
                    launcher = noResultActionCommonLauncher
                )
            }
            OfferActionType.EARLY_RENEWAL_WIDGET.type -> {
                activity?.let { activity ->
                    RedirectionAppFlowsUtil.startMelvoNiaScreen(
                        activity, noResultActionCommonLauncher, activityViewModel.lvUserDetailsResponse,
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
                        loginSourceType = LoginSourceType.getLoginSourceForApi(loginSource),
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
            OfferActionType.TPX_ARCHIVE_PAGE.type -> {
                // Opens the archive listing with an empty list rather than the loaded archives.
                TPXArchiveListingActivity.openActivity(
                    requireActivity(), ArrayList<TPXArchive>(),
                    activityViewModel.lvUserDetailsResponse, getString(R.string.explore_benefit_tab)
                )
            }
            // CreditCardActionType is a separate type, but its type string is matched in this same
            // when.
            CreditCardActionType.CREDIT_CARD_PAGE.getType() -> {
                activity?.let {
                    RedirectionAppFlowsUtil.startCreditCardFlow(
                        it, noResultActionCommonLauncher,
                        activityViewModel.lvUserDetailsResponse,
                        TpCreditCardFlowActivity.CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT,
                        sourceOrigin = originSource,
                        sourcePage = SourcePageType.USER_FEED_HOME_PAGE.value
                    )
                }
            }
            else -> showCustomToast(
                "Oops! Something went wrong", false
            )
        }
    }

    private fun handleCallBackReferralCampaignResponse(campaignResponse: ReferralCampaignResponse?) {
        // The response is dropped silently if the fragment is detached, the host is finishing or
        // destroyed, or the host does not implement ActivityLifecycleListener.
        if (activity != null && activity?.isDestroyed != true && activity?.isFinishing != true && isAdded) {
            val currentActivity = activity
            if (currentActivity != null && currentActivity is ActivityLifecycleListener) {
                currentActivity.referralCampaignResponseReceived(campaignResponse)
            }
        }
    }

    /**
     * The adapter is told that the active child is no longer active, and the reference is then
     * dropped.
     */
    private fun handleLastActiveHeroBanner() {
        Logger.debug(
            TAG,
            "handleLastActiveHeroBanner() HERO_BANNER activeChildWithHeroBanner : $activeChildWithHeroBanner"
        )
        activeChildWithHeroBanner?.let {
            adapter?.onChildViewNotActiveInWindow(it)
        }
        activeChildWithHeroBanner = null
    }

    /**
     * A failure only clears the location manager. The feed and the toolbar stay as they were.
     */
    private fun handleUIOnLocationFailure() {
        clearLocationManager()
    }

    /**
     * Hides the pay CTA through the shared view model, for the retry view.
     */
    private fun hidePayCta() {
        activityViewModel.showHidePayCta(false)
    }

    /**
     * Closes the referral code sheet if one was created.
     */
    private fun hideReferralBottomSheet() {
        applyCodeBottomSheetDialog?.dismiss()
    }

    /**
     * INVISIBLE keeps the shimmer's layout space, so the layout does not jump when it shows again.
     */
    private fun hideShimmer() {
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.INVISIBLE
    }

    /**
     * Only a success with data updates the adapter. Errors and other states are ignored, and
     * nothing happens before the adapter exists.
     */
    private fun homePageAdditionalWidgetsObserver() {
        viewModel.homePageAdditionalWidgetsLiveData.observe(viewLifecycleOwner) { resource: Resource<HomePageAdditionalWidgets> ->
            when (resource) {
                is Resource.ApiError -> {}
                is Resource.Success -> {
                    resource.data?.let {
                        adapter?.setHomePageAdditionalWidgets(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a minimal OffersDTO from the CTA data with name, type, journey type and sub offer
     * type. Every other field keeps its default.
     */
    private fun initializeOfferDto(
        originSource: String,
        ctaDetailsData: CtaDetails.Data?,
        campaignId: String = "",
        campaignName: String = ""
    ) {
        val dto = OffersDTO()
        dto.name = ctaDetailsData?.offerName
        dto.type = ctaDetailsData?.type
        dto.journeyType = ctaDetailsData?.journeyType
        dto.subOfferType = ctaDetailsData?.subOfferType
        startOfferDetail(dto, originSource, campaignId, campaignName)
    }

    /**
     * Returns false when offline and shows the no-internet toast if attached. Callers use it as a
     * gate before opening screens, and false is returned even when the toast is skipped.
     */
    private fun internetConnection(): Boolean {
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
        // Example: a map with isXclusiveOffer set to "TRUE" passes, while one whose only flag is
        // isXclusiveEvent set to "yes" fails.
        return extraInfoMap != null && (extraInfoMap.containsKey("isXclusiveEvent")
                && extraInfoMap["isXclusiveEvent"] != null
                && extraInfoMap["isXclusiveEvent"].equals("true", true)
                || extraInfoMap.containsKey("isXclusiveOffer") && extraInfoMap["isXclusiveOffer"] != null
                && extraInfoMap["isXclusiveOffer"].equals("true", true))
    }

    /**
     * The hardRefresh flag goes to the view model along with the current shared user details.
     */
    private fun makeUserFeedRequest(hardRefresh: Boolean) {
        viewModel.fetchUserFeedResponse(hardRefresh, activityViewModel.lvUserDetailsResponse)
    }

    /**
     * Logged-out story data is copied into the shared view model. On success the logged-out feed's
     * smart CTA goes to smartCtaMeta, and an API error shows the retry view and stops the shimmer.
     */
    private fun observeNonLoggedInUserFeedData() {
        viewModel.allStoryDataResponseLoggedOutLv.observe(viewLifecycleOwner) { response ->
            activityViewModel.setStoryDataOnSuccess(response)
        }
        viewModel.nonLoggedInUserFeed.observe(viewLifecycleOwner) { resource: Resource<UserFeedResponseNonLoggedIn?> ->
            Logger.debug(TAG, resource.data?.smartCta?.label.toString())
            when (resource) {
                is Resource.ApiError -> {
                    apiFailure()
                    hideShimmer()
                }
                is Resource.Success -> {
                    activityViewModel.smartCtaMeta.postValue(resource.data?.smartCta)
                }
                else -> {}
            }
        }
    }

    /**
     * Registers the questionnaire, additional widget, user detail, city and app inbox visibility
     * observers. fetchData calls it once per view.
     */
    private fun observeUserFeedAPIsLiveData() {
        feedbackQuestionnaireObserver()
        feedbackAnswerFailedObserver()
        feedbackUpdatedQuestionnaireObserver()
        homePageAdditionalWidgetsObserver()
        userDetailUpdated()
        updateCityObserver()
        setClevertTapEnabledLiveDataObserver()
    }

    /**
     * Logs the exclusive widget click first, then needs a host, connectivity, a non-null offer and
     * its viewType. A null tpxOffers marks a recommended-offer origin and a list marks an
     * exclusive-offer origin, and the detail opens with a shared-element transition on a
     * UserFeedActivity host.
     */
    private fun offerClickedForTpExclusive(offersDTO: OffersDTO?, transitionV: View?, tpxOffers: ArrayList<OffersDTO>?) {
        val map = HashMap<String, String>()
        offersDTO?.name?.let {
            map[EventPropertyKeys.OFFER_NAME.keyName] = it
        }
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_TP_EXCLUSIVE.value,
            map,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        if (activity != null && internetConnection() && offersDTO != null && offersDTO.viewType != null) {
            Logger.error("cardClicked offersDTO $offersDTO")
            Logger.error("transitionV ${transitionV?.transitionName}")
            if (activity != null && isAdded) {
                val bundle = Bundle()
                bundle.putParcelable("OFFER_DTO", offersDTO)
                bundle.putParcelableArrayList("TPX_OFFERS", tpxOffers)
                // The origin string depends only on whether tpxOffers is null, not on whether it
                // is empty.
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

    /**
     * Opens external subscription management with the launcher that expects no result.
     */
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

    /**
     * Marks the banner viewport step as processed in the view model, whether the request
     * succeeded, failed or was skipped.
     */
    private fun onBannerViewPortAPIProcessedOrSkipped() {
        viewModel.handleAfterBannerRequestProcessed(true)
    }

    /**
     * The result comes back through cityUpdateScreenLauncher.
     */
    private fun openLocationSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, "openLocationSelectionFlow()")
        TPOnBoardingFlowActivity.openActivity(
            requireActivity(),
            cityUpdateScreenLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            activityViewModel.lvUserDetailsResponse,
            "",
            loginSource = LoginSourceType.LOGIN
        )
    }

    /**
     * Fires the profile viewed event, then asks the host to open the profile if it implements
     * ActivityLifecycleListener. Any other host only gets the event.
     */
    private fun openProfilePage() {
        if (!requireActivity().isFinishing) {
            activity?.let { currentActivity ->
                val map = HashMap<String, Any?>()
                map[getString(R.string.ct_source)] = getString(R.string.explore_benefit_tab)
                CommonEvent.fireClevertapEvent(
                    activity,
                    getString(R.string.ct_profile_page_viewed),
                    map,
                    activityViewModel.lvUserDetailsResponse
                )
                if (currentActivity is ActivityLifecycleListener) {
                    currentActivity.openProfileScreen()
                }
            }
        }
    }

    /**
     * The result comes back to onActivityResult as request code 142, which clears the campaign on
     * RESULT_OK.
     */
    private fun openReferralCampaign() {
        if (activity != null && isAdded) {
            val intent = Intent(activity, ReferralCampaignActivity::class.java)
            intent.putExtra("REFERRAL_CAMPAIGN_RESPONSE", getReferralCampaign())
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            startActivityForResult(intent, 142)
        }
    }

    /**
     * This goes through savingActivityLauncher, while savingsClicked uses request code 131
     * directly. Both end in the same branch of onActivityResult.
     */
    private fun openSavingPage() {
        val intent = Intent(activity, NewSavingsActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
        intent.putExtra("SOURCE_ORIGIN", getString(R.string.explore_benefit_tab))
        savingActivityLauncher.launch(intent)
    }

    /**
     * Returns early when detached. The second activity check inside the call guards the same case.
     */
    private fun openReferralInfo(sourceOrigin: String? = null) {
        if (activity == null || !isAdded) return
        RedirectionAppFlowsUtil.startReferralFlow(
            activity ?: return,
            noResultActionCommonLauncher,
            activityViewModel.lvUserDetailsResponse, sourceOrigin
        )

    }

    /**
     * Fires the pay CTA analytics and Firebase events, builds a PromoCode, then asks the host to
     * open payments. The events fire even when the host check at the end returns early.
     */
    private fun paymentFlow(code: String, sourceOrigin: String? = null, planType: String? = "", variantNameStr: String? = "") {
        appsflyerPaymentInitiatedEvent(activityViewModel.lvUserDetailsResponse)
        val sourceMapCTA: HashMap<String, Any?> = HashMap()
        sourceMapCTA[getString(R.string.ct_source)] = getString(R.string.ct_home_tab)
        sourceMapCTA[getString(R.string.ct_cta_text)] = activityViewModel.payCtaTextForEvent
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
        CommonEvent.fireFirebaseEvent(activity, Event.EVENT_PAY_CTA_CLICKED.newName ?: "", sourceMapFb, activityViewModel.lvUserDetailsResponse)

        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        Logger.e("codeDetailResponse $codeDetailResponse")
        Logger.e("code $code")
        // A referral-style code is built only when a code detail response is cached and code is
        // not blank. Otherwise a plain code is built whose active flag is code being non-blank, so
        // paymentFlow("") sends an inactive one.
        val promoCode: PromoCode = if (codeDetailResponse != null && StringUtils.isNotBlank(code)) {
            // The default variant is the first subscription variant, or empty when the list is
            // null or empty. A non-empty variantNameStr overrides it.
            val defaultVariantCode: String? = if (codeDetailResponse?.subscriptionVariants?.isNullOrEmpty() != false) {
                ""
            } else {
                codeDetailResponse?.subscriptionVariants?.get(0)
            }

            // Check if variantNameStr is not null or empty, then use it
            val finalVariantCode = if (!TextUtils.isEmpty(variantNameStr)) {
                variantNameStr
            } else {
                defaultVariantCode
            }
            PromoCode(true, code, codeDetailResponse?.type, finalVariantCode, "", "", "", "", "").apply {
                screen = "login"
                val preferencesManager = PreferencesManager.getInstance()
                // The header texts come from stored referral slot data when it exists, and the
                // built-in templates are used otherwise.
                var referralSlotData = ReferralMetaData()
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
                val referralHeader = referralSlotData.v3?.successHeader ?: "Yay! You got\nFlat #refereeAmount Off"
                // #refereeAmount becomes R.string.rs_2 followed by the whole-number discount, so
                // 150.75 gives the string plus 150. With no discount the placeholder becomes
                // empty.
                header = referralHeader.replace(
                    "#refereeAmount",
                    codeDetailResponse?.discount?.toInt()?.let {
                        "${activity?.getString(R.string.rs_2)}" + it
                    } ?: ""
                )
                val referralSubHeader = referralSlotData.v3?.successSubHeader
                    ?: "#referrarName gifted you a discount on\nNorthwind Club membership"
                Logger.e("")
                // #referrarName becomes the code owner's name, or empty when there is none.
                subHeader = referralSubHeader.replace("#referrarName", codeDetailResponse?.name?:"")
            }
        } else PromoCode(code.isBlank().not(), code, "", variantNameStr ?: "", "", "", "", "", "")
        Logger.e("PromoCode $promoCode")
        // Needs a UserFeedActivity host that is still attached. The source origin defaults to the
        // home tab name and the plan type to empty.
        if (activity !is UserFeedActivity || !isAdded) return
        (activity as UserFeedActivity).openPayments(promoCode, sourceOrigin?:getString(R.string.tab_name_home), planType ?: "", SourcePageType.USER_FEED_HOME_PAGE.value)
    }

    /**
     * An eligible user fetches offers. Anyone else ends with an empty list, emptied in place when
     * it has items.
     */
    private fun paymentOffersRequest() {
        if (activityViewModel.isEligibleForPayment()) {
            viewModel.getPaymentOffers()
        } else {
            if (!CollectionUtils.isEmpty(paymentOffersList)) paymentOffersList?.clear()
            else paymentOffersList = ArrayList()
        }
    }

    /**
     * Takes the fetched list, puts the referral banner in front when it applies, and inserts the
     * payment offers widget only when the adapter has no such holder yet, then checks scroll
     * tracking again. For an eligible user, a buy-now viewed event fires on every non-empty
     * result.
     */
    private fun paymentOffersSuccess(paymentOffers: ArrayList<PaymentOffer>?) {
        if (activity == null || !isAdded) return
        paymentOffersList = paymentOffers
        Logger.e("paymentOffersSuccess paymentOffers = $paymentOffersList")
        addReferralPaymentBanner()
        if (!CollectionUtils.isEmpty(paymentOffersList)) {
            if (adapter?.userFeedPaymentOffersVH != null) {
                Logger.e("paymentOffersSuccess adapter.getUserFeedPaymentOffersVH() not null ")
            } else {
                Logger.e("paymentOffersSuccess adapter.getUserFeedPaymentOffersVH() NULL ")
                // The !! holds because the list was checked non-empty just above.
                adapter?.insertPaymentOffersWidget(paymentOffersList!!)
                calculateScrollRequirement()
            }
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

    /**
     * Shows the feed. A hard refresh builds a new layout manager and adapter from the current
     * LiveData values and wires every click listener. A soft one gives the existing adapter new
     * feed, banner and user data and redraws everything.
     */
    private fun populateUserFeed(hardRefresh: Boolean) {
        if (activity != null && isAdded) {
            showMainView()
            Logger.d(TAG, "populateUserFeed hardRefresh $hardRefresh")
            if (hardRefresh) {
                layoutManager = LinearLayoutManager(activity)
                binding.parentLayout.layoutManager = layoutManager
                // With no item animator, notifyDataSetChanged redraws without change animations.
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
                    setUserFeedHomeResponse(viewModel.userFeedResponse.value?.data)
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
                adapter?.setUserFeedHomeResponse(viewModel.userFeedResponse.value?.data)
                adapter?.setBannerViewPortResponse(viewModel.bannerViewPortResponse.value?.data)
                adapter?.setUserDetailsResponse(activityViewModel.lvUserDetailsResponse)
                // A full redraw, without per-item change notices.
                adapter?.notifyDataSetChanged()
            }
            // Both paths rebuild the story banner from the latest viewport data.
            viewModel.bannerViewPortResponse.value?.data?.let { setupStoryBanner(it.viewports) }
            calculateScrollRequirement()
            openReferralCampaignIfDeepLink()
        }
        // These two run even when the fragment is detached. They tell the shared view model that
        // the feed succeeded and publish the current exclusive offers.
        activityViewModel.lvUserFeedResponseSuccessObserver.value = true
        activityViewModel.lvUserFeedSuccessObserver.value = getTPXOffersList()

    }

    /**
     * Firebase screen view
     */
    private fun screenViewedEvent() {
        firebaseScreenView(activity, "userfeedScreen", "", activityViewModel.lvUserDetailsResponse)
        // Also sends a page viewed event with the shared source origin.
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
                val indexYourOffers = it.getIndexYourOffersWidget()
                Logger.debug(TAG,"scrollRecyclerToTabInYourOffersWidget indexYourOffers : $indexYourOffers")
                if (indexYourOffers >= 0) {
                    // Runs on the main dispatcher in lifecycleScope. With a story banner, the app
                    // bar first collapses with a 50 ms pause. After the scroll and a 1000 ms wait,
                    // the holder at that position is asked to show the tab, and a view not yet
                    // laid out or a null tab type changes nothing.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (holderStoryBanner != null) {
                            binding.appBar.setExpanded(false)
                            delay(50)
                        }
                        binding.parentLayout.smoothScrollToPosition(indexYourOffers)
                        delay(1000)
                        // The coroutine resumes after a delay, so it stops if the host is
                        // finishing or destroyed by then.
                        if (activity?.isFinishing == true || activity?.isDestroyed == true)
                            return@launch
                        var yourOfferWidgetView: View? = null
                        val layoutManager = binding.parentLayout.layoutManager
                        if (layoutManager != null) {
                            yourOfferWidgetView = layoutManager.findViewByPosition(indexYourOffers)
                        }
                        Logger.debug(TAG,"scrollRecyclerToTabInYourOffersWidget yourOfferWidgetView : " + yourOfferWidgetView)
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
        // Only for users eligible for payment; others get no event.
        if (activityViewModel.isEligibleForPayment()) {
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
        val eventParams: HashMap<String, Any?> = HashMap()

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

    /**
     * Builds click properties from the viewport and banner, then adds the offer name, a tile name
     * for NAVIGATION_BAR shaped banners, the widget name and the source page.
     */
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
        // For navigation bar banners the action type doubles as the tile name.
        if (Banners.BannerShapeType.NAVIGATION_BAR == Banners.BannerShapeType.getBannerShapeType(
                banner?.type ?: ""
            )
        ) {
            banner?.ctaDetail?.actionType?.let {
                bannerEventParamsMap[EventKeys.TILE_NAME] = it
            }
        }

        bannerEventParamsMap[getString(R.string.widget_name)] = widgetName
        bannerEventParamsMap[EventKeys.SOURCE_PAGE] = SourcePageType.USER_FEED_HOME_PAGE.value

        // The offer name is written again for any banner that has one, so this write covers
        // non-OFFER actions too.
        banner?.let {
            val offerName = it.ctaDetail?.data?.offerName
            offerName?.let { offer->
                bannerEventParamsMap[EventPropertyKeys.OFFER_NAME.keyName] = offer
            }
        }

        val eventParams = HashMap<String, Any?>()
        eventParams.putAll(bannerEventParamsMap)

        CommonEvent.fireAnalyticsEvent(activity, event,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED,
            activityViewModel.sourceOrigin,
            activityViewModel.lvUserDetailsResponse, eventParams)

    }

    /**
     * Loads the background image that matches the current theme.
     */
    private fun setBGImage(){
        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }

    /**
     * Notifies the host, then refreshes the adapter's campaign, which the adapter reads back from
     * the host rather than from campaignResponse. An IllegalStateException from requireActivity is
     * recorded.
     */
    private fun setCampaignResponse(campaignResponse: ReferralCampaignResponse?) {
        Logger.debug(TAG, "setCampaignResponse() campaignResponse : $campaignResponse")
        try {
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing && isAdded) {
                handleCallBackReferralCampaignResponse(campaignResponse)
                getReferralCampaign()
                updateCampaignResponseForAdapter()
            }
        } catch (e: IllegalStateException) {
            Logger.debug(TAG, "setCampaignResponse() IllegalStateException error : " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logged out: shows the select-city prompt, and a tap starts login. Logged in with a city:
     * shows the city and takes no taps. Logged in without a city: shows the prompt, and a tap
     * opens location selection.
     */
    private fun setCityNameOnToolbar() {
        if (!DataUtils.getInstance().isUserLoggedIn) {
            binding.aroundYou.visibility = View.VISIBLE
            binding.clCityName.clContainer.visibility = View.VISIBLE
            binding.clCityName.cityName.text = getString(R.string.select_city)
            binding.clCityName.ivDrop.visibility = View.VISIBLE
            binding.clCityName.clContainer.setOnClickListener {
                activity?.let {
                    RedirectionAppFlowsUtil.startLoginFlow(it, loginSourceType = LoginSourceType.LOGIN)
                }
            }

            return
        }

        // The city comes from the parsed user in the shared user details.
        val city = activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.city
        if (!city.isNullOrEmpty()) {
            binding.clCityName.cityName.text = city
            binding.clCityName.cityName.visibility = View.VISIBLE
            binding.clCityName.ivDrop.visibility = View.GONE
            binding.aroundYou.visibility = View.VISIBLE
            binding.clCityName.clContainer.setOnClickListener(null)
        } else {
            binding.clCityName.cityName.text = getString(R.string.select_city)
            binding.clCityName.ivDrop.visibility = View.VISIBLE
            binding.aroundYou.visibility = View.VISIBLE
            binding.clCityName.clContainer.setOnClickListener {
                openLocationSelectionFlow()
            }
        }
    }

    /**
     * Shows both app inbox views when the value is true, and false or null hides them. The
     * activity, not the view lifecycle, owns this observer.
     */
    private fun setClevertTapEnabledLiveDataObserver() {
        activityViewModel.isCleverTapEnabledLiveData.observe(
            requireActivity(),
            Observer { isEnabled ->
                if (isEnabled == true) {
                    binding.appInbox.visibility = View.VISIBLE
                    binding.appInboxBg.visibility = View.VISIBLE
                } else {
                    binding.appInbox.visibility = View.GONE
                    binding.appInboxBg.visibility = View.GONE
                }
            })

    }

    private fun setErrorView() {

    }

    /**
     * Returns when there is no floating CTA model. Visibility follows
     * isUserEligibleForFloatingCta.
     */
    private fun setFloatingCta() {
        activityViewModel.floatingCtaModel ?: return
        if (activityViewModel.isUserEligibleForFloatingCta) {
            binding.floatingCta.visibility = View.VISIBLE
        } else {
            binding.floatingCta.visibility = View.GONE
        }
        // solidColor must be a string that Color.parseColor accepts, since it throws
        // IllegalArgumentException otherwise.
        binding.floatingCta.background.setColorFilter(
            android.graphics.Color.parseColor(activityViewModel.floatingCtaModel?.solidColor),
            PorterDuff.Mode.SRC_ATOP
        )
        // A non-empty gif is loaded with Glide from APP_IMAGE_LOAD_URL, then the display density,
        // then the gif name. Otherwise the static image is loaded.
        if (!activityViewModel.floatingCtaModel?.gif.isNullOrEmpty()) {
            Glide.with(this).asGif()
                .load("${UrlConstants.APP_IMAGE_LOAD_URL}${
                    DeviceUtils.getDisplayDensity(context)
                }/${activityViewModel.floatingCtaModel?.gif}")
                .into(binding.floatingIV)
        } else {
            binding.floatingIV.loadUrl(activityViewModel.floatingCtaModel?.image)
        }

        // A tap only sets flags in the shared view model. Observers of
        // floatingCtaVisibilityObserver act on them.
        binding.floatingCta.setOnClickListener {
            activityViewModel.clickFromFloatingCta = true
            activityViewModel.floatingCtaVisibilityObserver.value = true
        }
    }

    /**
     * Adds the scroll listener, the click listeners for search, erTagCl and app inbox, and the
     * child attach listener. Each view creation adds a new set on the new binding.
     */
    private fun setListeners() {
        if (activity != null && isAdded) {
            density = activity?.resources?.displayMetrics?.density?.toDouble() ?: 0.0
        }
        binding.parentLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll step updates the app bar shadow and the erTagCl tag.
                shadowHandling()
                erTagHandling()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When scrolling stops, the active hero banner is worked out again, in
                    // end-of-list mode when the list cannot scroll further down, and the floating
                    // CTA hides. It shows again while dragging or settling.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!recyclerView.canScrollVertically(1)) {
                            // not able to scroll down
                            handleActiveChildViewForHeroBanner(true)
                        } else {
                            handleActiveChildViewForHeroBanner(false)
                        }
                        activityViewModel.hideFloatingCta()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                        activityViewModel.showFloatingCta()
                }
            }
        })

        binding.searchBg.setOnClickListener(this)
        binding.erTagCl.setOnClickListener(this)
        binding.appInbox.setOnClickListener(this)
        binding.parentLayout.addOnChildAttachStateChangeListener(this)
    }

    /**
     * Copies the shared source origin into the fragment view model. This runs after fetchData has
     * already started the requests.
     */
    private fun setSourceOrigin() {
        viewModel.sourceOrigin = activityViewModel.sourceOrigin
    }

    /**
     * Needs a home story viewport with more than two banners, so three or more rebuild it and two
     * or fewer leave the current banner as it is. The old holder is stopped and its views removed
     * before a new one is inflated, bound, logged as an impression at position 0, and the app bar
     * expanded.
     */
    private fun setupStoryBanner(viewports: ArrayList<Viewports>) {
        val viewPort = getStoryBannerFromViewPort(viewports)
        if (viewPort != null && viewPort.banners != null && viewPort.banners!!.size > 2) {
            holderStoryBanner?.onStop()
            holderStoryBanner = null
            binding.frameStoryBanner.removeAllViews()
            binding.frameStoryBanner.visibility = View.VISIBLE
            val bannerBinding =
                StoryBannerLayoutBinding.inflate(layoutInflater, binding.frameStoryBanner, false)
            holderStoryBanner =
                StoryBannerViewHolder(
                    bannerBinding,
                    requireContext(),
                    this,
                    storyBannerLifeCycleComponent
                )
            binding.frameStoryBanner.addView(holderStoryBanner?.itemView)
            holderStoryBanner?.bind(viewPort)
            fireGrxWidgetImpressionEvent(0, viewPort.id, Event.EVENT_STORY_BANNER)
            expandAppBar()
        }
    }

    /**
     * Elevation is 0 while item 0 is fully visible, that is at the top of the list, and 12
     * otherwise.
     */
    private fun shadowHandling() {
        if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
            ViewCompat.setElevation(binding.appBar, 0f)
        } else {
            ViewCompat.setElevation(
                binding.appBar,
                12f
            )
        }
    }

    /**
     * Starts the shimmer animation and makes the container visible.
     */
    private fun showShimmer() {
        binding.shimmerViewContainer.startShimmer()
        binding.shimmerViewContainer.visibility = View.VISIBLE
    }

    /**
     * Hides the error view and the feed and shows the shimmer. Callers follow it with a fetch.
     */
    internal fun showLoading() {
        binding.errorL.visibility = View.INVISIBLE
        binding.parentLayout.visibility = View.INVISIBLE
        logging.Logger.error("showShimmer 2")
        showShimmer()
    }

    private fun showMainView() {
        logging.Logger.error("hideShimmer 1")
        hideShimmer()
        // Makes this fragment erTagCl's click listener again, undoing the retry handler that
        // showRetryView set.
        binding.erTagCl.setOnClickListener(this)
        binding.errorL.visibility = View.INVISIBLE
        binding.parentLayout.visibility = View.VISIBLE
    }

    /**
     * Builds a new sheet each time. A blank code is ignored. Any other code fires the apply event
     * and is trimmed of leading and trailing characters up to space before validation.
     */
    private fun showReferralBottomSheet() {
        logging.Logger.error("showReferralBottomSheet")
        if (activity != null) {
            applyCodeBottomSheetDialog = ApplyCodeBottomSheet(requireActivity(),
                activityViewModel.lvUserDetailsResponse,
                object : ApplyCodeBottomSheet.OnApplyClickListener {
                    override fun applyClicked(code: String?) {
                        logging.Logger.error("apply with code $code")
                        if (StringUtils.isNotBlank(code)) {
                            val propertiesMap: HashMap<String, Any?> = java.util.HashMap()
                            propertiesMap[getString(R.string.ct_source)] =
                                getString(R.string.ct_home_tab)
                            propertiesMap[getString(R.string.code)] = code
                            CommonEvent.fireAnalyticsEvent(
                                activity,
                                Event.EVENT_PROMO_APPLY_BUTTON_CLICKED,
                                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                                PageTemplate.USER_FEED,
                                getString(R.string.ct_home_tab),
                                activityViewModel.lvUserDetailsResponse,
                                propertiesMap
                            )
                            code?.trim { it <= ' ' }?.let { applyReferral(it) }
                        }
                    }
                })
            applyCodeBottomSheetDialog?.show()
        }
    }

    /**
     * Cannot be cancelled. OK clears the campaign through setCampaignResponse(null).
     */
    private fun showReferralCampaignFinishedDialog() {
        if (activity != null && isAdded) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.sorry))
                .setMessage(getString(R.string.campaign_expired))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    setCampaignResponse(null) }

            builder.create().show()
        }
    }

    /**
     * Stops the shimmer, hides the pay CTA and the feed, and fills the error view for type. Both
     * the retry button and erTagCl then retry by showing loading and refetching.
     */
    private fun showRetryView(type: String) {
        logging.Logger.error("hideShimmer 2")
        hideShimmer()
        hidePayCta()
        binding.parentLayout.visibility = View.INVISIBLE
        UiUtils.getInstance()
            .setErrorResources(
                type,
                binding.layoutErrorContainer.errorIv, binding.layoutErrorContainer.errorTv,
                binding.layoutErrorContainer.errorSubTv
            )
        // While the error view shows, erTagCl retries instead of opening exclusive rewards.
        binding.erTagCl.setOnClickListener {
            logging.Logger.error("showLoading 2")
            this.showLoading()
            logging.Logger.error("setFunctionality 3")
            fetchAPIResponseForHomePage()
        }
        binding.layoutErrorContainer.retryB.setOnClickListener {
            logging.Logger.debug(TAG,"errorL  click")
            showLoading()
            fetchAPIResponseForHomePage()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Packs the offer, the origin, the source page and the current exclusive offers into a bundle.
     * Campaign id and name are added only when non-empty.
     */
    private fun startOfferDetail(
        offersDTO: OffersDTO, originSource: String,
        campaignId: String? = StringUtils.EMPTY,
        campaignName: String? = StringUtils.EMPTY
    ) {
        val bundle = Bundle()
        bundle.putParcelable(
            "OFFER_DTO",
            offersDTO
        )
        bundle.putString(
            "SOURCE_ORIGIN",
            originSource
        )
        bundle.putString(
            "SOURCE_PAGE",
            SourcePageType.USER_FEED_HOME_PAGE.value
        )
        bundle.putParcelableArrayList(
            "TPX_OFFERS",
            getTPXOffersList()
        )
        when {
            !campaignId.isNullOrEmpty() -> {
                bundle.putString(
                    "CAMPAING_ID",
                    campaignId
                )
            }
          }

        when {
            !campaignName.isNullOrEmpty() -> {
                bundle.putString(
                    "CAMPAING_NAME",
                    campaignName
                )
            }
           }

        // OLP_SOURCE is a global written before routing. Payment offers and offer lite start host
        // flows by name, mystery asks an ActivityLifecycleListener host, and every other type
        // opens the detail fragment with the bundle.
        BralaTroConstants.OLP_SOURCE = originSource
        when (offersDTO.type) {
            PaymentOfferType.PAYMENT_OFFER.type -> {
                BralaTroConstants.OLP_SOURCE = originSource
                (activity as UserFeedActivity?)?.startPaymentOfferFlow(offersDTO.name)
            }
            PaymentOfferType.OFFER_LITE.type -> {
                BralaTroConstants.OLP_SOURCE = originSource
                (activity as UserFeedActivity?)?.startOlpDetailFromMissingOutWidget(
                    offersDTO.name,
                    campaignId, campaignName
                )
            }
            PaymentOfferType.OFFER_DETAIL.type,
            PaymentOfferType.SUBSCRIPTION.type, PaymentOfferType.PAYMENT.type -> {
                (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
            }
            PaymentOfferType.MYSTERY.type -> {
                if (requireActivity() is ActivityLifecycleListener) {
                    (requireActivity() as ActivityLifecycleListener).openMysteryOffer()
                }
            }
            else -> {
                (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
            }
        }
    }

    /**
     * Same bundle without the source page and campaign fields, and it always opens the detail
     * fragment.
     */
    private fun startOfferDetailForFeedbackQuestionnaire(offersDTO: OffersDTO, originSource: String) {
        val bundle = Bundle()
        bundle.putParcelable(
            "OFFER_DTO",
            offersDTO
        )
        bundle.putString(
            "SOURCE_ORIGIN",
            originSource
        )
        bundle.putParcelableArrayList(
            "TPX_OFFERS",
            getTPXOffersList()
        )
        if (activity != null) {
            (activity as UserFeedActivity?)?.openOfferDetailFragment(bundle)
        }
    }

    /**
     * Example: 5 shows "5" and 12 shows "9+". A count of 0 or less hides the badge with INVISIBLE.
     */
    private fun updateAppInboxUnreadMsgCount(count: Int) {
        if (count > 0) {
            if (count <= 9) {
                binding.unreadCount.text = count.toString()
            } else {
                binding.unreadCount.text = "9+"
            }
            binding.unreadCount.visibility = View.VISIBLE
        } else {
            binding.unreadCount.visibility = View.INVISIBLE
        }
    }

    /**
     * The adapter takes the campaign from the host, then redraws everything.
     */
    private fun updateCampaignResponseForAdapter() {
        Logger.debug(
            TAG,
            "update   updateCampaignResponseForAdapter  referralCampaign  ${getReferralCampaign()}   adapter   $adapter "
        )
        adapter?.campaignResponse = getReferralCampaign()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Any emission, even a null one, triggers a soft refetch and a toolbar update.
     */
    private fun updateCityObserver() {
        activityViewModel.lvCityUpdated.observe(viewLifecycleOwner) { response: GetUserDetailsResponse? ->
            cityUpdated()
        }
    }

    /**
     * Passes the updated user details to the adapter and refreshes only the savings widget. Null
     * data passes null user details.
     */
    private fun userDetailUpdated() {
        activityViewModel.updatedUserDetailResponse.observe(viewLifecycleOwner) { result: Resource<UpdatedUserDetailModel> ->
            adapter?.setUserDetailsResponse(result.data?.getUserDetailsResponse)
            adapter?.updateSavingWidget()
        }
    }

    /**
     * Registers the fragment view model observers, plus the app inbox count and future activation
     * from the shared one. Banner viewport and future activation emissions are dropped while
     * isFragmentVisible is false.
     */
    private fun viewModelHandling() {

        // Each populate signal draws the feed, then requests the feedback questionnaire with no
        // current questionnaire.
        viewModel.populateUserFeed.observe(viewLifecycleOwner) { result: Resource<Boolean?> ->
            result.data?.let {
                populateUserFeed(it)
                activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse, null)
            }

        }


        // Only an API error acts here. The other states do nothing in this observer.
        viewModel.userFeedResponse.observe(viewLifecycleOwner) { result: Resource<UserFeedHomeResponse> ->
            if (result is Resource.ApiError) {
                apiFailure()
            } else if (result is Resource.ErrorMessage) {

            } else if (result is Resource.Loading) {

            } else if (result is Resource.Success) {

            }
        }

        viewModel.bannerViewPortRequestSkip.observe(viewLifecycleOwner) { isSkippedRequest ->
            Logger.debug(
                TAG,
                "activityViewModel.bannerViewPortRequestSkip  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            // A skipped request counts as processed, the same as an answer.
            if (isSkippedRequest) {
                onBannerViewPortAPIProcessedOrSkipped()
            }
        }

        viewModel.bannerViewPortResponse.observe(viewLifecycleOwner) { result: Resource<BannerViewPortResponse?> ->
            Logger.debug(
                TAG,
                "activityViewModel.bannerViewPortResponse  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            if (result is Resource.ApiError) {
                onBannerViewPortAPIProcessedOrSkipped()
            } else if (result is Resource.ErrorMessage) {
                onBannerViewPortAPIProcessedOrSkipped()
            } else if (result is Resource.Loading) {
                // The story banner frame hides while loading. Every terminal state marks the step
                // as processed.
                binding.frameStoryBanner.visibility = View.GONE
            } else if (result is Resource.Success) {
                onBannerViewPortAPIProcessedOrSkipped()
            }
        }

        // The content of the emission is not read. fetchExclusiveRewardsSuccess checks the shared
        // list instead.
        viewModel.benefitsListingResponse.observe(viewLifecycleOwner) { result: Resource<BenefitsListingResponse?> ->
            fetchExclusiveRewardsSuccess()
        }
        // Only non-null data reaches paymentOffersSuccess.
        viewModel.paymentOffers.observe(viewLifecycleOwner) { result: Resource<ArrayList<PaymentOffer>?> ->
            result.data?.let { paymentOffersSuccess(it) }
        }

        // Null data clears the campaign, just as an empty response does.
        viewModel.referralCampaignResponse.observe(viewLifecycleOwner) { result: Resource<ReferralCampaignResponse?> ->
            setCampaignResponse(result.data)
        }

        viewModel.tpxArchives.observe(viewLifecycleOwner) { result: Resource<ArrayList<TPXArchive>> ->
            if (result is Resource.ApiError) {

            } else if (result is Resource.ErrorMessage) {

            } else if (result is Resource.Loading) {

            } else if (result is Resource.Success) {
                // The archives widget is inserted only once
                if (!CollectionUtils.isEmpty(result.data) && adapter?.tpxArchivesVH == null) adapter?.insertTPXArchivesWidget(
                    result.data
                )
            }
        }

        // Every count update redraws the unread badge.
        activityViewModel.appInboxUnreadCountLiveData.observe(viewLifecycleOwner) { integer: Int ->
            updateAppInboxUnreadMsgCount(
                integer
            )
        }
        // API and message errors restore the main view and toast the error text, or a default one.
        // Success asks an ActivityLifecycleListener host to open gratification.
        activityViewModel.futureActivated.observe(viewLifecycleOwner) { result: Resource<String> ->
            Logger.debug(
                TAG,
                "activityViewModel.futureActivated  observe() isFragmentVisible : " + isFragmentVisible
            )
            if (!isFragmentVisible) {
                return@observe
            }
            if (result is Resource.Loading) {
            } else if (result is Resource.ApiError) {
                showMainView()
                val errorResponse = result.errorResponse
                activity?.showCustomToast(errorResponse?.errorMessage ?: "Oops! Something went wrong", false)
            } else if (result is Resource.ErrorMessage) {
                showMainView()
                activity?.showCustomToast(
                    result.errorString ?: "Oops! Something went wrong", false
                )
            } else if (result is Resource.Success) {
                (activity as? ActivityLifecycleListener)?.openGratification()
            }
        }

    }

    /**
     * Current feed data, or null before the first success.
     */
    fun getUserFeedHomeResponse(): UserFeedHomeResponse? = viewModel.userFeedResponse.value?.data

    /**
     * Location settings that carry the texts for the permission request and for turning on GPS.
     */
    override fun getLocationConfiguration(): LocationConfiguration {
        return Configurations.defaultConfiguration(
            getString(R.string.txt_provide_location_permission),
            getString(R.string.txt_turn_on_gps)
        )
    }

    /**
     * Fires the apply promo event, then opens the referral code sheet.
     */
    override fun applyCodeGrabNowClicked() {
        Logger.e("applyCodeGrabNowClicked")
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

    /**
     * Logs the promotion click with its name and URL when they exist. The URL is acted on only
     * while the fragment is visible and the URL is not blank.
     */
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

        // Written before the visibility check, so the global changes even when the click is
        // dropped.
        BralaTroConstants.OLP_SOURCE = "be_banner"
        if (isVisible) {
            if (promotion != null && !StringUtils.isBlank(promotion.redirectionURL)) {
                val redirectionURL = promotion.redirectionURL
                Logger.e("banner clicked redirectionURL = $redirectionURL")
                actionOnBannerClick(redirectionURL)
            }
        }
    }

    /**
     * Sends the widget impression to the host when the viewport has a widget name. The per-type
     * event is sent in every case.
     */
    override fun bannerVisited(viewport: Viewports?,banner: Banners?,bannerPosition:Int) {
        val widgetName: String? = viewport?.getWidgetNameForViewportType(requireContext())
        if (widgetName != null && interactions != null) {
            interactions?.widgetImpressionEvent(widgetName, CommonEvent.getBannerEventParamsMap(viewport,banner,bannerPosition))
        }
        fireGrxEventOnBannerVisited(viewport?.getViewportType(), banner, bannerPosition)
    }

    /**
     * campaignEndDate is compared with System.currentTimeMillis, so it is in epoch milliseconds. A
     * past end shows the finished dialog, a future one opens the campaign, and no campaign or no
     * end date does nothing.
     */
    override fun campaignKnowMore() {
        if (getReferralCampaign() != null && getReferralCampaign()?.campaignEndDate != null) {
            val endDate: Long = getReferralCampaign()?.campaignEndDate ?: 0
            if (endDate < System.currentTimeMillis()) {
                showReferralCampaignFinishedDialog()
            } else {
                openReferralCampaign()
            }
        }
    }

    /**
     * Needs an attached, visible fragment and a non-blank URL. It then acts on the URL and reports
     * the unit id to the host, which must be a UserFeedActivity.
     */
    override fun ctBannerClicked(unitID: String?, actionUrl: String?) {
        BralaTroConstants.OLP_SOURCE = "ct_banner"
        if (activity != null && isAdded && isVisible) {
            if (StringUtils.isNotBlank(actionUrl)) {
                Logger.e("ct banner clicked redirectionURL = $actionUrl")
                actionOnBannerClick(actionUrl)
                (activity as UserFeedActivity?)?.sendCTNativeDisplayEvent(unitID)
            }
        }
    }

    /**
     * With a coupon, opens payment with the early renewal origin. A null coupon only logs the
     * click.
     */
    override fun melvoNiaCtaClicked(couponCode: String?) {
        if(activity != null && isAdded && isVisible){
            viewModel.melvoNiaWidgetCtaClickedEvent(
                getString(R.string.early_renewal), activityViewModel.lvUserDetailsResponse)
            couponCode?.let { paymentFlow(couponCode, SourcePageType.EARLY_RENEWAL.value) }
        }
    }

    override fun melvoNiaWidgetImpressionEvent() {
        viewModel.melvoNiaWidgetImpressionEvent(
            getString(R.string.early_renewal), activityViewModel.lvUserDetailsResponse)
    }

    /**
     * Fires the applied-successful and GC-applied events, closes the sheet and goes straight to
     * payment with the code.
     */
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

    /**
     * Gems claims reuse handleCTAClick with RewardSource.GEMS, so the reward catalog opens for
     * gems.
     */
    override fun gemsClaimNowClicked(ctaDetails: CtaDetails?) {
        handleCTAClick(EventConstant.GEMS_WIDGET, "", "", ctaDetails, rewardSource = ReferralAndRewardFlowActivity.RewardSource.GEMS)
    }

    override fun gemsWidgetClickedEvent(availableGems: Int?) {
        viewModel.gemsWidgetClickedEvent(availableGems,activityViewModel.lvUserDetailsResponse)
    }

    override fun gemsWidgetImpressionEvent(availableGems: Int?) {
        viewModel.gemsWidgetImpressionEvent(availableGems,activityViewModel.lvUserDetailsResponse)
    }

    /**
     * Stores the new user details, opens payment with the code, then reloads the whole home feed
     * through setUserDetailsResponse.
     */
    override fun getUserDetailsSuccess(referralCode: String, response: GetUserDetailsResponse) {
        if (activity != null && isAdded) {
            activityViewModel.lvUserDetailsResponse = response
            paymentFlow(referralCode)
            setUserDetailsResponse()
        }
    }

    /**
     * Shows the retry view. errorMessage is not shown.
     */
    override fun getUserDetailsFailed(errorMessage: String) {
        errorHandling()
    }

    /**
     * Referral widget CTAs go through handleCTAClick with the referral widget origin and no
     * campaign.
     */
    override fun handleReferralWidgetCta(ctaDetails: CtaDetails) {
        handleCTAClick(EventConstant.REFERRAL_WIDGET, "", "", ctaDetails)
    }

    /**
     * Called by the host when the tab shows or hides. Showing works out the hero banner again and
     * resumes the story only when the app bar is expanded. Hiding stops the story and clears
     * banner focus.
     */
    fun handleShowHideFragment(isVisibleToUser: Boolean, isFromDeeplink: Boolean) {

        isFragmentVisible = isVisibleToUser

        if (isVisibleToUser) {
            handleActiveChildViewForHeroBanner(false)
            Logger.d(TAG, "aaaaa UserFeedFragment show")
            if(appBarExpanded)
            holderStoryBanner?.onResume()
        } else  {
            Logger.d(TAG, "UserFeedFragment hide")
            holderStoryBanner?.onStop()
            focusedHeroBannerItempPosition=-1
            handleLastActiveHeroBanner()
        }
    }

    /**
     * Referrers see the referral info. Everyone else gets the referral terms through openCCT.
     */
    override fun infoClicked(canRefer: Boolean) {
        val detail: HashMap<String, Any?> = java.util.HashMap()
        detail[getString(R.string.ct_source)] = getString(R.string.ct_user_feed_page)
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

    /**
     * True only when a different view holds focus. No focus, or the same view, gives false.
     */
    override fun isAlreadyOtherHeroBannerFocused(view: View?): Boolean {
        return activeChildWithHeroBanner != null && activeChildWithHeroBanner!= view
    }

    /**
     * Logs the recommended offers click first. OFFER_LITE and PAYMENT_OFFER open host flows by
     * name. Any other type opens the detail fragment with a shared-element transition and an
     * origin chosen as in offerClickedForTpExclusive.
     */
    override fun offerClicked(offersDTO: OffersDTO?, transitionV: View?, tpxOffers: ArrayList<OffersDTO>?) {

        val widgetData = HashMap<String,String>()
        offersDTO?.name?.let {
            widgetData[EventPropertyKeys.OFFER_NAME.keyName] = it
        }
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_RECOMMENDED_OFFERS.value,widgetData, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value
            , PageTemplate.USER_FEED)

        // Needs a host, a connection, a non-null offer and its viewType. If any is missing, only
        // the click event fired.
        if (activity != null && internetConnection() && offersDTO != null && offersDTO.viewType != null) {
            Logger.e("cardClicked offersDTO $offersDTO")
            Logger.e("transitionV ${transitionV?.transitionName}")

            if (offersDTO.type.equals("OFFER_LITE")) {
                if (activity != null && isAdded) {
                    BralaTroConstants.OLP_SOURCE = getString(R.string.ct_user_feed_page)
                    (activity as UserFeedActivity?)?.startOlpDetailNormalFlow(offersDTO.name)
                }
            } else if (offersDTO.type.equals("PAYMENT_OFFER")) {
                if (activity != null) {
                    (activity as UserFeedActivity?)?.startPaymentOfferFlow(offersDTO.name)
                }
            } else {
                if (activity != null && isAdded) {
                    val offerDetail = Bundle()
                    offerDetail.putParcelable("OFFER_DTO", offersDTO)
                    offerDetail.putParcelableArrayList(
                        "TPX_OFFERS",
                        tpxOffers
                    )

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

    /**
     * Takes interactions and the inbox listener from the host when it implements them. A host that
     * does not leaves the earlier value, such as the listener set in newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WidgetEventListener) {
            interactions = context
        }
        if (context is AppInboxListener) {
            listener = context
        }
    }

    /**
     * Opens a filtered listing on the UserFeedActivity host when online and visible.
     */
    override fun onCategoryClicked(category: String, source: String) {
        if (internetConnection() && activity != null && isVisible) {
            (activity as UserFeedActivity?)?.openOfferListingWithFilter(
                category,
                source
            )
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {}

    /**
     * A child that has left the window cannot stay active. The adapter stops it, and the focus
     * position resets so that the next idle scroll sets focus again.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        focusedHeroBannerItempPosition= -1
        adapter?.onChildViewNotActiveInWindow(view)
    }

    /**
     * Request codes 131, 141 and 147 store returned user details, 140 also posts an update, 142
     * clears the campaign, and 143 logs share success or dismissal. Other codes are ignored, and
     * so are results other than RESULT_OK, except for 143.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("UserFeedHomeFragment onActivityResult requestCode = $requestCode   resultCode = $resultCode")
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
            // The savings update is posted on any RESULT_OK, even one without user details.
            activityViewModel.savingsUpdateLv.postValue(Resource.Success(true))
        } else if (requestCode == 141 && resultCode == Activity.RESULT_OK) {
            Logger.error("showLoading 3")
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
                        // Posted with postValue. userDetailUpdated then passes the details to the
                        // adapter and refreshes the savings widget.
                        activityViewModel.updatedUserDetailResponse.postValue(
                            Resource.Success(
                                updatedUserDetailModel
                            )
                        )
                    }
                }
            }
        } else if (requestCode == 142 && resultCode == Activity.RESULT_OK) {
            setCampaignResponse(null)
        } else if (requestCode == 143) {
            // 143 is the only code that also acts on RESULT_CANCELED.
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

    /**
     * Routes the three toolbar clicks by view id. Any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.app_inbox -> {
                listener?.onAppInboxIconClicked()
            }
            R.id.er_tag_cl -> {
                onExclusiveRewardsClick(true)
            }
            // Search opens with request code 140, and its result updates the user details.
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
                val intent = Intent(activity, BenefitsSearchActivity::class.java)
                intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
                intent.putParcelableArrayListExtra("TPX_OFFERS", getTPXOffersList())
                startActivityForResult(intent, 140)
            }
        }
    }

    /**
     * The presenter is created once per fragment instance, so it outlives a recreated view. The
     * DMP event fires here too, once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        referralPresenter = ReferralApplyCodePresenter()
        referralPresenter?.setView(this)
        sendDMPInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root.
        binding = FragmentUserFeedHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adapter cleanup runs in onDestroy, after the view is already gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearAdapterItemsOnDestroyView()
    }

    /**
     * Stops the shimmer animation as the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.error("hideShimmer 3")
        hideShimmer()
    }

    /**
     * Drops the inbox listener so a detached fragment does not call it.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Logs the rewards click, then opens rewards with request code 141. showCircularRevealAnim is
     * passed on, and it is true when the click comes from erTagCl.
     */
    override fun onExclusiveRewardsClick(showCircularRevealAnim: Boolean) {
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_EXCLUSIVE_REWARDS.value,
            null,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        if (activity != null && isAdded) {
            val intent = Intent(activity, ExclusiveRewardsActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            intent.putExtra("SHOW_CIRCULAR_REVEAL", showCircularRevealAnim)
            startActivityForResult(intent, 141)
        }
    }

    /**
     * With CTA details, the click goes through handleCTAClick with the subscription id. Without
     * them, the tracking screen opens directly.
     */
    override fun onExternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {
        if (ctaDetails != null) {
            handleCTAClick(
                getString(R.string.subscription_management),
                "",
                "",
                ctaDetails,
                userSubscription.id
            )
        } else {
            TrackSubscriptionActivity.openActivity(requireActivity(), userSubscription.id)
        }
    }

    /**
     * Always goes through handleCTAClick, so null details end in the error toast.
     */
    override fun onInternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {
        handleCTAClick(
            getString(R.string.subscription_management),
            "",
            "",
            ctaDetails,
            userSubscription.id
        )
    }

    /**
     * Type 6 is the only value that changes nothing. Every other value, listed or not, clears the
     * location manager.
     */
    override fun onLocationFailed(failType: Int) {
        Logger.debug(TAG, "onLocationFailed() failType : $failType")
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
        location?.let { loc ->
            Logger.debug(TAG, "onLocationChanged latitude : ${loc.latitude} longitude : ${loc.longitude}")
            // onLocationChanged(fragment, location) runs on the IO dispatcher inside lifecycleScope, so it is
            // cancelled with the fragment lifecycle and any view work in it must return to the
            // main thread.
            lifecycleScope.launch(
                Dispatchers.IO
            ) {
                onLocationChanged(this@UserFeedHomeFragment, loc)
            }
        }
    }

    /**
     * The keyboard back key closes the referral sheet.
     */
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
        // The CTA event is sent before any check on the widget.
        viewModel.missingOutWidgetCtaEvent(missingOutWidget, activityViewModel.lvUserDetailsResponse)
        // A null widget passes an empty id and name and null CTA details to handleCTAClick.
        handleCTAClick(
            getString(R.string.homeTab_missingOffer),
            missingOutWidget?.id ?: "",
            missingOutWidget?.name ?: "",
            missingOutWidget?.ctaDetails
        )
    }

    /**
     * Uses the global deep-link flag once. An active campaign whose end date is still ahead opens
     * the campaign screen, and anything else opens the referral info with the deep-link origin.
     * The flag is then cleared, so later feed refreshes do not open it again.
     */
    fun openReferralCampaignIfDeepLink() {
        Logger.error("BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK ${BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK}")
        if (BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK) {
            if (viewModel.showReferralCampaign() && getReferralCampaign() != null && getReferralCampaign()?.campaignEndDate != null && (getReferralCampaign()?.campaignEndDate?: -1) > System.currentTimeMillis()){
                openReferralCampaign()
            }
            /*
            * If the referral campaign is not configured or invalid then we just open the referral screen
            * */
            else {
                openReferralInfo(EventConstant.DEEPLINK)
            }
            BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK = false
        }
    }

    /**
     * The pay CTA opens payment with no code, so paymentFlow builds an inactive promo code.
     */
    override fun onPayCtaClicked() {
        if ( !internetConnection() || activity == null || !isVisible) return
        paymentFlow("")
    }

    /**
     * Opens the exclusive page only while attached and visible.
     */
    override fun onTPXclusivePage() {
        if (activity == null || !isAdded || !isVisible) {
            return
        }
        TPXclusiveActivity.openActivity(requireActivity(), activityViewModel.lvUserDetailsResponse)
    }

    /**
     * Restarts the erTagCl loop and sets hero banner focus again.
     */
    override fun onResume() {
        super.onResume()
        checkERTagAnim()
        Logger.error("user home fragment onResume")
        handleActiveChildViewForHeroBanner(isEndOfList = false)
    }

    override fun onPause() {
        super.onPause()
        logging.Logger.error("user home fragment onPause")
        // Pending checkERTagAnim posts are removed on every pause; onResume posts them again
        // while the tag view is visible.
        handler.removeCallbacks(runnable)
        // Clearing focus here lets the next resume find the banner again.
        focusedHeroBannerItempPosition = -1
        handleLastActiveHeroBanner()

    }

    /**
     * The click is logged before any check.
     */
    override fun onMissingOfferItemClicked(missingOfferTile: MissingOfferTile?, missingOfferWidget: MissingOutWidget?) {
        val data = HashMap<String, String>().apply {
            missingOfferTile?.missingOfferDetails?.name?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }

        viewModel.widgetClickEvent(WIDGET_NAME_MISSING_OFFERS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value, PageTemplate.USER_FEED)
        missingOfferTile?.let {
            // A tile without a name or type, no network, no host or a hidden fragment stops here.
            // Otherwise the widget id and name are passed as the campaign id and name.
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

    /**
     * Logs the discover benefits click, then opens the offer if online, attached and visible.
     */
    override fun onOfferClicked(offersDTO: OffersDTO) {
        val data = HashMap<String, String>().apply {
            offersDTO.name?.let { put(EventPropertyKeys.OFFER_NAME.keyName, it) }
        }
        viewModel.widgetClickEvent(WIDGET_NAME_DISCOVER_BENEFITS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value, PageTemplate.USER_FEED)
        if ( !internetConnection() || activity == null || !isVisible) return
        startOfferDetail(
            offersDTO,
            getString(R.string.ct_home_discover_benefit)
        )
    }

    /**
     * The feedback widget's offer supplies only a name and a journey type.
     */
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

    /**
     * Shows the terms dialog for the payment offer. Its confirm action opens payment with no code.
     */
    override fun onPaymentOfferClicked(paymentOffer: PaymentOffer?) {
        val data = HashMap<String, String>().apply {
            paymentOffer?.name?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }
        viewModel.widgetClickEvent(WIDGET_NAME_PAYMENT_OFFER.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value, PageTemplate.USER_FEED)
        if (paymentOffer == null || !internetConnection() || activity == null || !isVisible) return
        PaymentOfferTncDialog(requireActivity(), paymentOffer, {
            paymentFlow("")
        }, activityViewModel.lvUserDetailsResponse).show()
    }

    /**
     * Copies the recently viewed fields into an OffersDTO for the detail screen.
     */
    override fun recentOfferClicked(recentViewedOffer: RecentViewedOffer?) {

        val data = HashMap<String, String>().apply {
            recentViewedOffer?.offerName?.let {
                put(EventPropertyKeys.OFFER_NAME.keyName, it)
            }
        }
        viewModel.widgetClickEvent(WIDGET_NAME_RECENT_VIEWED_OFFERS.value, data, activityViewModel.lvUserDetailsResponse, SourcePageType.USER_FEED_HOME_PAGE.value, PageTemplate.USER_FEED)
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

    /**
     * Refer now behaves exactly like share.
     */
    override fun referNowClicked() {
        logging.Logger.debug(TAG, "Refer Now clicked ")
        shareClicked()
    }

    /**
     * Requests the next questionnaire and sends the answer. The next questionnaire arrives on
     * lvUpdatedQuestionnaire.
     */
    override fun quetionResponseClicked(view: View, data: FeedbackAnswer, questionnaire: Questionnaire) {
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
        // The origin is the CTA's own sourceOrigin when it exists, and the subscription management
        // text otherwise.
        handleCTAClick(
            ctaDetail?.data?.sourceOrigin.takeIf { ctaDetail != null && ctaDetail.data != null && it != null }
                ?: getString(R.string.subscription_management),"","",ctaDetail)
    }

    /**
     * The host calls this to stop the story banner.
     */
    fun pauseStoryBanner() {
        holderStoryBanner?.onStop()
    }

    /**
     * offsetAlpha is the collapsed fraction of the app bar, so y -100 with a range of 500 gives
     * 0.2. Above 0.04 counts as collapsed and stops the story once, at or below it counts as
     * expanded and resumes it once, and the holder is told the state on every call.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offsetAlpha: Float = -(binding.appBar.y / binding.appBar.totalScrollRange)
        logging.Logger.debug(TAG,"App Bar OffsetAlpha --> $offsetAlpha")
        if (offsetAlpha > 0.04){
            logging.Logger.debug(TAG,"aaaaa App Bar reach greater than offset Alpha")
            if(appBarExpanded){
                holderStoryBanner?.onStop()
            }
            appBarExpanded = false
            holderStoryBanner?.setAppBarState(false)
        }else{
            logging.Logger.debug(TAG,"aaaaa App Bar reach Under than offset Alpha")
            if(!appBarExpanded){
                holderStoryBanner?.onResume()
            }
            appBarExpanded = true
            holderStoryBanner?.setAppBarState(true)
        }
    }

    /**
     * Called after the city is updated from the user's location. Only the toolbar is redrawn.
     */
    fun onUpdateCityFromUserLocationSuccess() {
        setCityNameOnToolbar()
    }

    /**
     * Listeners, toolbar and floating CTA are set up before fetchData, so the first results find
     * the views ready. The location check and the source origin come last.
     */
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
        fetchData()
        checkPermissionAndFetchLocation()
        setSourceOrigin()
    }

    /**
     * isFragmentVisible gates the banner viewport and future activation observers.
     */
    override fun onStart() {
        super.onStart()
        isFragmentVisible = true
    }

    /**
     * From here until onStart, those observers ignore emissions.
     */
    override fun onStop() {
        super.onStop()
        isFragmentVisible = false
        Logger.error("user home fragment onStop")
    }

    /**
     * Restores the main view that showLoading hid in referralValidationSuccess. It logs the
     * failure with the presenter's link error and shows that error, or a default, as a toast.
     */
    override fun referralLinkingFailed() {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            showMainView()

            val eventMap:HashMap<String, Any?> = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.type),getString(R.string.ct_user_feed_page))
            eventMap?.put(getString(R.string.location),getString(R.string.ct_user_feed_page))
            eventMap?.put(getString(R.string.message),referralPresenter?.getLinkError())

            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse,
                eventMap
            )

            getActivity()?.let {
                showCustomToast(referralPresenter?.getLinkError() ?: "Oops! we were unable to apply code, please try again" , false)
            }
        }
    }

    /**
     * Only logs the success, with the fragment view model's source origin.
     */
    override fun referralLinkingSuccess(referralCode: String) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?> = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.ct_referral_code),referralCode)
            eventMap?.put(getString(R.string.type),getString(R.string.ct_user_feed_page))

            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                viewModel.sourceOrigin,
                activityViewModel.lvUserDetailsResponse,
                eventMap
            )
        }
    }

    /**
     * Logs the failure. The error shows on the sheet only if the sheet is still open.
     */
    override fun referralValidationFailed(errorMessage: String, referralCode: String) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?> = HashMap<String,Any?>()
            eventMap?.put(getString(R.string.ct_source),getString(R.string.ct_home_tab))
            eventMap?.put(getString(R.string.code),referralCode)
            CommonEvent.fireAnalyticsEvent(
                getActivity(),
                Event.EVENT_REFERRAL_APPLIED_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.USER_FEED,
                getString(R.string.ct_home_tab),
                activityViewModel.lvUserDetailsResponse,
                eventMap
            )

            // A closed sheet gets no error text.
            if (applyCodeBottomSheetDialog != null && applyCodeBottomSheetDialog!!.isShowing())
                applyCodeBottomSheetDialog?.showError(errorMessage)
        }
    }

    /**
     * Logs success, shows loading, closes the sheet and logs the linking attempt. The linking
     * result comes back through the linking callbacks.
     */
    override fun referralValidationSuccess(referralCode: String, response: CodeDetailResponse) {
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            val eventMap:HashMap<String, Any?> = HashMap<String,Any?>()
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
                activityViewModel.lvUserDetailsResponse,
                eventMap
            )

            showLoading()
            hideReferralBottomSheet()
            sendCtEventLinkingAttempted()
        }
    }

    /**
     * Resumes the story only while the app bar is expanded.
     */
    fun resumeStoryBanner() {
        if (appBarExpanded) {
            Logger.debug("Aks", "aaaaa")
            holderStoryBanner?.onResume()
        }
    }

    /**
     * Opens the reward catalog as REFERRAL with the referral widget origin.
     */
    override fun rewardClaimNowClicked() {
        RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow(
            requireActivity(),
            rewardCatalogLauncher,
            activityViewModel.lvUserDetailsResponse,
            ReferralAndRewardFlowActivity.RewardSource.REFERRAL,
            EventConstant.REFERRAL_WIDGET
        )
    }

    /**
     * Only rewards with offer details open the offer detail flow, tagged with the reward catalog
     * entry point.
     */
    override fun rewardClicked(rewards: Rewards) {
        rewards.offerDetails?.let { offer ->
            RedirectionAppFlowsUtil.startODPFlow(
                activity = requireActivity(),
                launcher = noResultActionCommonLauncher,
                userDetailsResponse = activityViewModel.lvUserDetailsResponse,
                offersDTO = offer,
                sourcePage = SourcePageType.USER_FEED_HOME_PAGE.value,
                offerEntryPoint = OfferEntryPoint.REWARD_CATALOG
            )
        }

    }

    /**
     * Logs the savings click, then opens savings with request code 131.
     */
    override fun savingsClicked() {
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_SAVINGS.value,
            null,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        if (getActivity() != null) {
            var intent = Intent(getActivity(), NewSavingsActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
            intent.putExtra("SOURCE_ORIGIN",  getString(R.string.ct_home_savings))
            // CLEAR_TOP with SINGLE_TOP reuses a savings activity already in the task instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 131)

        }
    }

    /**
     * View-all needs a connection, a host and a visible fragment.
     */
    override fun seeAllOffersClicked() {
        if (internetConnection() && getActivity() != null && isVisible()) {
            (getActivity() as UserFeedActivity?)?.viewAllOffersClicked(getString(R.string.ct_home_discover_benefit))
        }
    }

    /**
     * Exclusive see-all becomes a category listing with the exclusive-offers origin.
     */
    override fun seeAllXclsuiveOffersClicked(category: String) {
        onCategoryClicked(category, getString(R.string.ct_home_xclusive_offers))
    }

    /**
     * The adapter calls this when a hero banner becomes active.
     */
    override fun setFocusedViewWithHeroBanner(view: View?) {
        activeChildWithHeroBanner= view
    }

    /**
     * Full reload. It marks the banner viewport step unprocessed, shows loading and refetches
     * everything for the current login state.
     */
    fun setUserDetailsResponse() {
        Logger.debug(TAG, "PAYCTA_TEST called setUserDetailsResponse()")

        viewModel.setBannerViewportAPIRequestProcessed(false)
        Logger.log("showLoading 1")
        showLoading()
        Logger.log("setFunctionality 1")
        fetchAPIResponseForHomePage()
    }

    /**
     * Stores user details without reloading anything.
     */
    fun setUserOnly(userDetailsResponse: GetUserDetailsResponse?) {
       activityViewModel.lvUserDetailsResponse = userDetailsResponse
    }

    /**
     * Logs the referral widget click, then starts the share flow while attached.
     */
    override fun shareClicked() {
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_REFERRAL.value,
            null,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        if (getActivity() != null && this@UserFeedHomeFragment.isAdded()) {
            RedirectionAppFlowsUtil.triggerReferralShareFlow(
                requireActivity(),
                activityViewModel.lvUserDetailsResponse,
                IMAGE_URL,
                PageTemplate.USER_FEED,
                EventConstant.REFERRAL_WIDGET
            )
        }
    }

    /**
     * False when there is no adapter yet.
     */
    fun showOfferWidget(): Boolean {
        return adapter?.showOfferWidget()?:false
    }

    /**
     * R.id.textView2 opens the free-text sheet, first removing the widget when the question's next
     * id is "-1". R.id.skipTv moves on to the next questionnaire if there is one, else removes the
     * widget and thanks the user, and sends the answer. Other ids do nothing.
     */
    override fun showShareFeedbackBottomView(
        view: View,
        data: FeedbackAnswer,
        question: QuestionModel,
        questionnaire: Questionnaire) {
        when(view.id) {
            R.id.textView2 -> {
                if(question.nextQuestionId == "-1") {
                    adapter?.removeQuestionnaireFromFeed()
                }
                shareFeedbackBottomSheet =
                    FeedbackTextBottomSheet(
                        requireActivity(),
                        UserFeedHomeFragmentShareFeedbackListener(questionnaire, this@UserFeedHomeFragment, question),
                        false,
                        data,
                        question
                    )
                shareFeedbackBottomSheet?.show()
            }

            R.id.skipTv -> {
                if(questionnaire.nextQuestionnaireId != null) {
                    activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse, questionnaire)
                }
                else {
                    adapter?.removeQuestionnaireFromFeed()
                    thankFeedbackBottomSheet = NpsThankYouBottomSheet(requireActivity(), true, question.terminatingMessage ?: "Thanks for your valuable feedback")
                    thankFeedbackBottomSheet?.show()
                }
                activityViewModel.sendAnswers(activityViewModel.lvUserDetailsResponse, data)
            }
        }
    }

    /**
     * A next questionnaire is fetched if one exists. Otherwise the widget leaves and the thank-you
     * sheet shows message. The answer is sent in both cases.
     */
    override fun showTerminationView(
        view: View,
        data: FeedbackAnswer,
        message: String,
        questionnaire: Questionnaire) {
        Logger.debug("TERMINATION FLOW ENTERED")
        if(questionnaire.nextQuestionnaireId != null) {
            Logger.debug("TERMINATION FLOW ENTERED BUT NEXT Q EXIST")
            activityViewModel.getFeedbackQuestionnaire(activityViewModel.lvUserDetailsResponse, questionnaire)
        }
        else {
            Logger.debug("TERMINATION FLOW ENTERED THANK YOU SHOWN")

            adapter?.removeQuestionnaireFromFeed()
            thankFeedbackBottomSheet = NpsThankYouBottomSheet(requireActivity(), true, message)
            thankFeedbackBottomSheet?.show()
        }
        activityViewModel.sendAnswers(activityViewModel.lvUserDetailsResponse, data)
    }

    /**
     * Logs a play click, marks the host's video player as active and opens the player at the given
     * archive position with the host's videoLauncher. The host must be a UserFeedActivity.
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

    /**
     * Opens the archive listing with the current archives, which are null if none have loaded.
     */
    override fun tpxArchiveSeeAll() {
        if (activity != null && isAdded) {
            TPXArchiveListingActivity.openActivity(
                this.requireActivity(),
                viewModel.tpxArchives.value?.data,
                activityViewModel.lvUserDetailsResponse,
                getString(R.string.tpx_archive_home)
            )
        }
    }

    /**
     * Asks the adapter to insert the promo widget. Nothing happens before the adapter exists.
     */
    fun updateCTBanner() {
        adapter?.let {
            it.insertCTPromoWidget()
        }
    }

    /**
     * The future details come from the current feed response and may be null. The result returns
     * to futureLauncherResult.
     */
    override fun startFuture() {
        viewModel.widgetClickEvent(
            widgetName = AnalyticsEventConstants.WIDGET_NAME_FUTURE_WIDGET.value,
            eventMapParams = null,
            getUserDetailsResponse = activityViewModel.lvUserDetailsResponse,
            sourcePage = SourcePageType.USER_FEED_HOME_PAGE.value,
            pageTemplate = PageTemplate.USER_FEED
        )
        val futureDetail: FutureActivationData? =
            viewModel.userFeedResponse.value?.data?.futureActivationResponse?.futureActivationDetails
        launchFutureSubscriptionActivity(
            futureActivationDetails = futureDetail,
            getUserDetailsResponse = activityViewModel.lvUserDetailsResponse,
            launcher = futureLauncher,
            pageTemplate = PageTemplate.USER_FEED
        )
    }

    override fun widgetImpressionEvent(missingOfferWidget: MissingOutWidget?) {
        viewModel.widgetImpressionEvent(
            missingOfferWidget,
            activityViewModel.lvUserDetailsResponse
        )
    }

    /**
     * Logs a share click, shares text built from the archive name and id together with its image,
     * then sends a share event with the id.
     */
    override fun shareClicked(videoID: TPXArchive?) {
        val map = HashMap<String, String>()
        map[EventPropertyKeys.TYPE.keyName] = AnalyticsEventConstants.SHARE.value
        viewModel.widgetClickEvent(
            AnalyticsEventConstants.WIDGET_NAME_TP_ARCHIVES.value, map,
            activityViewModel.lvUserDetailsResponse,
            SourcePageType.USER_FEED_HOME_PAGE.value,
            PageTemplate.USER_FEED
        )
        // Shares only while a host exists. The events around it fire either way.
        activity?.let { hostActivity ->
            hostActivity.shareMessageWithImage(
                message = (videoID?.name + " https://app.example/share?title=" + (videoID?._id ?: "")),
                image = (videoID?.image ?: ""),
            )
        }
        val eventProperties = HashMap<String, Any?>()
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

    /**
     * Same path as the other exclusive offer clicks.
     */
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

    /**
     * Logs the card click with the tab name, then opens the offer with the your offers origin.
     */
    override fun yourOfferCardClicked(currentTabName: String, offerDto: OffersDTO) {
        viewModel.yourOfferCardClickedEvent(
            currentTabName,
            activityViewModel.lvUserDetailsResponse
        )
        startOfferDetail(offerDto, getString(R.string.your_offers_widget))
    }

    /**
     * Needs a widget name. Weekly promotion and story banners log a widget click, section and
     * navigation types log a tile click, and other types go to the host's click listener.
     */
    override fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        val widgetName = viewport?.getWidgetNameForViewportType(requireContext())
            ?: return
        // Banners with their CTA switched off are not clickable
        if (banner != null && banner.showCta == false) return
        // viewport is non-null here because a null one returned above.
        val viewportType = viewport?.type ?: ""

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
            interactions?.widgetClickEvent(
                widgetName,
                CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition),
                PageTemplate.USER_FEED
            )
        }

        // Every logged click then runs its CTA, with the widget name as the origin.
        handleCTAClick(
            widgetName,
            "",
            "",
            banner?.ctaDetail
        )
    }

    /**
     * Forwards impressions from view holders with their position, widget id and offer name.
     */
    override fun widgetImpressionCallback(event: Event, widgetId: String?, pos: Int, offerName: String?) {
        fireGrxWidgetImpressionEvent(pos, widgetId, event, offerName)
    }
}
