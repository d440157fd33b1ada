/*
 * Fetches SM details through the activity-scoped SMFlowSharedViewModel and draws three things into
 * two frames: the title, an optional viewport section (a hero banner or a dynamic section) and a
 * subscription management widget. Taps from the banners and the widget arrive through the listener
 * interfaces the fragment implements, and they end in handleCTAClick, which maps a CTA action type
 * string to another screen or flow. Both activity-scoped view models hold the user details, and
 * updateUserDetailsRefreshPage keeps the two copies in step. That method also fetches SM details
 * again so the page redraws. Results from launched screens, future-subscription activation and
 * page-refresh signals all end in that same refresh path.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.callbacks.ActivityLifecycleListener
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementWidget
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.databinding.FragmentSmLandingBinding
import com.bralatro.timesprimeandroid.databinding.LayoutDynamicViewportSectionBinding
import com.bralatro.timesprimeandroid.databinding.SubscriptionManagementWidgetLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta.CreditScoreCtaAction
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.DynamicViewportViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

/**
 * Plays three listener roles: subscription widget actions, banner callbacks and widget analytics
 * events. Each role routes its work to handleCTAClick or to sharedViewModel.
 */
@AndroidEntryPoint
class SMLandingFragment : Hilt_SMLandingFragment(), SubscriptionManagementViewHolder.SubscriptionActionListener, HeroBannerListener, WidgetEventListener {

    /**
     * Assigned in onCreateView. Every method that touches views reads it, so none of them may run
     * before onCreateView.
     */
    private lateinit var binding: FragmentSmLandingBinding
    /**
     * Activity-scoped, so it outlives this fragment and is shared with the host activity. It owns
     * the current user details, the source origin and the SM details LiveData.
     */
    private val sharedViewModel: SMFlowSharedViewModel by activityViewModels()
    /**
     * Also activity-scoped. Its lvUserDetailsResponse is kept equal to the shared model's user
     * details, and it drives future activation and the page-refresh signals.
     */
    private val viewModelUserFeedHome: HomeFeedViewModel by activityViewModels()

    /**
     * Declared as a property so the callback is registered while the fragment is constructed. The
     * Activity Result API requires registration before the fragment reaches CREATED, and the same
     * holds for the other launchers below.
     */
    private val futureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Logger.debug("SMLandingFragment", "futureLauncher resultCode :  ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                // The action is nullable and is handed to the dialog even when the extra is
                // missing.
                val action = result?.data?.getParcelableExtra<FutureAction>("FUTURE_SUB_ACTION")
                Logger.debug("SMLandingFragment", "futureLauncher action :  $action")
                // The dialog needs a context, so nothing is shown once the fragment is detached.
                context?.let { FutureConfirmDialog(it, action, object : FutureConfirmListener {
                    override fun yes() {
                        Logger.debug("SMLandingFragment", "FutureConfirmationBottomSheet yes")
                        // The loader shown here stays up through a futureActivated Success. Only
                        // gratificationLauncher or an activation error in setUpObservers hides it.
                        showLoadingOpaque()
                        // The outcome arrives through the futureActivated observer, not as a
                        // return value.
                        viewModelUserFeedHome.activateFuture()
                        CommonEvent.fireAnalyticsEvent(
                            activity,
                            Event.EVENT_FUTURE_PARKED_SUB_STARTED,
                            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                            PageTemplate.SM_WIDGET_PAGE,
                            "",
                            sharedViewModel.getUserDetailsResponse
                        )
                    }

                    // Declining only logs and changes no state.
                    override fun no() {
                        Logger.debug("SMLandingFragment", "FutureConfirmationBottomSheet no")
                    }

                }).show() }
            }
        }

    /**
     * Returns from the gratification flow. The loader is hidden on any return. On RESULT_OK, if the result
     * carries "GET_USER_DETAILS_RESPONSE", both view models are updated, SM details are fetched
     * again and a local broadcast tells other screens about the new user details.
     */
    private val gratificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            hideLoadingOpaque()
            if (result.resultCode == Activity.RESULT_OK) {
                val userDetailsResponse = result?.data?.takeIf { it.hasExtra("GET_USER_DETAILS_RESPONSE") }?.getParcelableExtra<GetUserDetailsResponse>(
                    "GET_USER_DETAILS_RESPONSE")
                userDetailsResponse?.let { updateUserDetailsRefreshPage(it)
                    sendLocalBroadcastForUserDetailUpdate(it)
                }
            }
        }

    /**
     * Receives the result of the savings screen opened by openSavingPage. Unlike
     * gratificationLauncher, it does not touch the loader and sends no broadcast. It refreshes
     * only when the result carries user details.
     */
    private val savingActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result?.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
                    val userDetailsResponse = result?.data?.getParcelableExtra<GetUserDetailsResponse>(
                        "GET_USER_DETAILS_RESPONSE")
                    userDetailsResponse?.let {
                        Logger.debug("SMLandingFragment", "savingActivityLauncher  USER_DETAIL_UPDATED $it")
                        updateUserDetailsRefreshPage(it)
                    }

                }
            }
        }

    /**
     * Runs from onCreateView, before any observer exists, so the home feed model starts from the
     * same user details as the shared model.
     */
    private fun getDataFromIntent() {
        Logger.debug("SMLandingFragment", "getDataFromIntent() arguments : $arguments")
        arguments?.let {

        }
        viewModelUserFeedHome.lvUserDetailsResponse = sharedViewModel.getUserDetailsResponse
    }

    /**
     * Central dispatcher for every CTA on this page; the action type string picks the branch.
     * userSubscriptionId defaults to 0 and only the subscription-tracking branches use it. Banner
     * and widget CTAs pass no id, while the internal and external subscription callbacks pass the
     * subscription's id.
     */
    private fun handleCTAClick(
        originSource: String?,
        campaignId: String?,
        campaignName: String?,
        ctaDetails: CtaDetails?,
        userSubscriptionId: Int? = 0
    ) {
        val actionType = ctaDetails?.actionType ?: ""

        when (actionType) {
            // These two types take no action on this page, and unlike unmatched types they show no
            // error toast.
            OfferActionType.HOME_PAGE.type -> {
            }

            OfferActionType.SUBSCRIPTION_MANAGEMENT.type -> {

            }

            OfferActionType.URL_REDIRECTION.type -> {
                // The URL and offer branches both skip silently when their required data field is
                // null or empty.
                if (!ctaDetails?.data?.redirectionUrl.isNullOrEmpty()) {
                    handleDeeplinkByActionViewIntent(ctaDetails?.data?.redirectionUrl)
                }
            }

            OfferActionType.OFFER.type -> {
                if (!ctaDetails?.data?.offerName.isNullOrEmpty()) {
                    // Every caller in this class passes empty strings for campaign id and name.
                    startOfferFlow(
                        originSource ?: "",
                        ctaDetails,
                        campaignId,
                        campaignName,
                        sharedViewModel.getUserDetailsResponse,
                        sourcePage = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }

            OfferActionType.REVIEW_ORDER.type -> {
                // Label, coupon code, plan type and variant name each default to an empty string
                // when the CTA data lacks them.
                startSubscriptionPaymentFlow(
                    sharedViewModel.getUserDetailsResponse,
                    ctaDetails?.label ?: "",
                    ctaDetails?.data?.couponCode ?: "",
                    screenName = SourcePageType.SM_LANDING_PAGE.value,
                    sourceOrigin = originSource, planType = ctaDetails?.data?.planType
                        ?: "", variantNameStr = ctaDetails?.data?.variantName ?: "",
                    true,
                    SourcePageType.SM_LANDING_PAGE.value,
                    pageTemplate = PageTemplate.SM_WIDGET_PAGE
                )
            }

            OfferActionType.ACTIVATE_NOW.type -> {
                Logger.debug("SMLandingFragment", "Start Future ctaDetails : $ctaDetails")
                // Passes futureLauncher, so the FutureAction returned by that flow reaches the
                // confirmation dialog above.
                handleFutureActivationCta(sharedViewModel.getUserDetailsResponse, ctaDetails, futureLauncher, PageTemplate.SM_WIDGET_PAGE)
            }

            // TRACK_NOW and TRACK_EXTERNAL_SUSBCRIPTION open the same plans screen with the
            // subscription id. EXTERNAL_SUBSCRIPTION opens the tracking screen instead.
            OfferActionType.TRACK_NOW.type -> {
                activity?.let {
                    SubscriptionPlansActivity.openActivity(
                        it,
                        userSubscriptionId,
                        sharedViewModel.getUserDetailsResponse,
                        sourcePage = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }

            OfferActionType.ALL_EXTERNAL_SUBCRIPTIONS.type -> {
                onAddManageSubsClicked()
            }

            OfferActionType.EXTERNAL_SUBSCRIPTION.type -> {
                activity?.let {
                    TrackSubscriptionActivity.openActivity(it, userSubscriptionId)
                }
            }

            OfferActionType.TRACK_EXTERNAL_SUSBCRIPTION.type -> {
                activity?.let {
                    SubscriptionPlansActivity.openActivity(
                        it, userSubscriptionId, sharedViewModel.getUserDetailsResponse,
                        sourcePage = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }

            //region credit report
            CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT.type, CreditScoreCtaAction.COLLECT_PAN.type, CreditScoreCtaAction.GET_USER_CONSENT.type -> {
                // The three credit report types share one branch, and getAction turns the raw type
                // back into a CreditScoreCtaAction. This branch and the rating and archive
                // branches use requireActivity, so they expect the fragment to be attached. The
                // other branches skip through activity?.let.
                RedirectionAppFlowsUtil.startCreditReportFlow(
                    requireActivity(),
                    CreditScoreCtaAction.getAction(ctaDetails?.actionType ?: ""),
                    sharedViewModel.getUserDetailsResponse,
                    originSource ?: ""
                    ,
                    launcher = this.noResultActionCommonLauncher
                )
            }
            //endregion

            OfferActionType.EARLY_RENEWAL_WIDGET.type -> {
                // Offer id and name come from the CTA data and may be null.
                activity?.let { it ->
                    RedirectionAppFlowsUtil.startMelvoNiaScreen(
                        activity = it,
                        launcher = this.noResultActionCommonLauncher,
                        userDetailsResponse = sharedViewModel.getUserDetailsResponse,
                        offerId = ctaDetails?.data?.id,
                        offerName = ctaDetails?.data?.offerName,
                        sourceOrigin = originSource,
                        sourcePage = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }

            // Redirection flows
            OfferActionType.LOGIN.type -> {
                activity?.let {
                    // When the CTA data has no login source, an empty string is passed to
                    // getLoginSourceForApi.
                    RedirectionAppFlowsUtil.startLoginFlow(
                        it, loginSourceType = LoginSourceType.getLoginSourceForApi(
                            ctaDetails?.data?.loginSource ?: ""
                        ), ctaDetails = ctaDetails
                    )
                }
            }

            // Opens through savingActivityLauncher, so user details changed on the savings screen
            // refresh this page.
            OfferActionType.SAVING_PAGE.type -> {
                openSavingPage()
            }

            OfferActionType.REFERRAL_PAGE.type -> {
                activity?.let { RedirectionAppFlowsUtil.startReferralFlow(it, noResultActionCommonLauncher, sharedViewModel.getUserDetailsResponse) }
            }

            OfferActionType.RATING_PAGE.type -> {
                KtxUtils.openPlayStoreRatingPage(requireActivity(), sharedViewModel.getUserDetailsResponse)
            }

            OfferActionType.TPX_ARCHIVE_PAGE.type -> {
                // Opens the archive list with an empty list and the explore-benefit label.
                TPXArchiveListingActivity.openActivity(
                    requireActivity(), arrayListOf(), sharedViewModel.getUserDetailsResponse, getString(
                        R.string.explore_benefit_tab))
            }

            CreditCardActionType.CREDIT_CARD_PAGE.getType() -> {
                activity?.let {
                    RedirectionAppFlowsUtil.startCreditCardFlow(
                        activity = it, launcher = this.noResultActionCommonLauncher, userDetailsResponse = sharedViewModel.getUserDetailsResponse, fragmentType = TpCreditCardFlowActivity.CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT, sourceOrigin = originSource ?: "", sourcePage = SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }

            else -> {
                // Any action type not matched above shows a generic error toast instead of
                // navigating.
                showCustomToast("Oops! Something went wrong", false)
            }
        }
    }

    private fun openSavingPage() {
        val intent = Intent(activity, NewSavingsActivity::class.java)
        // savingActivityLauncher reads the same key back from the result.
        intent.putExtra("GET_USER_DETAILS_RESPONSE", sharedViewModel.getUserDetailsResponse)
        intent.putExtra("SOURCE_ORIGIN",getString(
            R.string.explore_benefit_tab))
        savingActivityLauncher.launch(intent)

    }

    /**
     * The loader and the retry view are plain visibility toggles on the root binding.
     */
    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Only starts the fetch. The results reach the screen through the smDetailsResponseLiveData
     * observer set in setUpObservers.
     */
    private fun initAPICalls() {
        sharedViewModel.getSMDetailsAPI()
    }

    /**
     * Consumes refresh signals posted as a pair of a state and optional user details. TP_REFRESH
     * always refreshes, using lvUserDetailsResponse when no details are sent; any other state
     * refreshes only when details are present. Example: (TP_REFRESH, null) refreshes from
     * lvUserDetailsResponse and then resets the LiveData to IDLE with null details. The observer
     * fires again with (IDLE, null), which neither refreshes nor resets, so the cycle stops.
     */
    private fun observeUpdatedUserDetailsForRefreshPage() {
        viewModelUserFeedHome.updatedUserDetailsDataForPageRefresh.observe(
            viewLifecycleOwner,
            Observer {
                Logger.debug(
                    "SMLandingFragment", "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() " + "getUserDetailsResponse : $it"
                )
                if (it != null) {
                    if (HomeFeedViewModel.StatePageRefresh.TP_REFRESH == it.first) {
                        updateUserDetailsRefreshPage(it.second ?: viewModelUserFeedHome.lvUserDetailsResponse)
                    } else {
                        it.second?.let { userDetails -> updateUserDetailsRefreshPage(userDetails) }
                    }
                    // Resetting to IDLE marks the signal as consumed. Skipping the reset when the
                    // state is already IDLE keeps the observer from re-posting endlessly.
                    if (HomeFeedViewModel.StatePageRefresh.IDLE != it.first) {
                        viewModelUserFeedHome.setUpdatedUserDetailsLiveDataForRefreshPage(null, HomeFeedViewModel.StatePageRefresh.IDLE)
                    }
                }
            }
        )
    }

    /**
     * Passes the subscription management label as the source and tags the flow with
     * SM_WIDGET_PAGE.
     */
    private fun onAddManageSubsClicked() {
        activity?.let {
            RedirectionAppFlowsUtil.openManageExternalSubscriptionFlow(
                it, this.noResultActionCommonLauncher, sharedViewModel.getUserDetailsResponse, getString(
                    R.string.subscription_management
                ), pageTemplate = PageTemplate.SM_WIDGET_PAGE,
                sourcePage = SourcePageType.SM_LANDING_PAGE.value
            )
        }
    }

    /**
     * Passing true makes the retry button run the SM details fetch again.
     */
    private fun onSMAPIFailure(error: String) {
        showRetryView(error, true)
    }

    /**
     * Does nothing while the activity is finishing. The profile-viewed event fires before the host
     * check, so it is sent even when the host is not an ActivityLifecycleListener and no screen
     * opens.
     */
    private fun openProfilePage() {
        if (!requireActivity().isFinishing) {
            activity?.let {
                val map = HashMap<String, Any?>().apply {
                    this[getString(R.string.ct_source)] = getString(
                        R.string.explore_benefit_tab
                    )
                }
                CommonEvent.fireClevertapEvent(
                    activity, getString(R.string.ct_profile_page_viewed), map, sharedViewModel.getUserDetailsResponse
                )
                if (it is ActivityLifecycleListener) {
                    (it as ActivityLifecycleListener).openProfileScreen()
                }
            }
        }
    }

    /**
     * The view holder is used outside a list: its item view is inflated without attaching, added
     * to the frame by hand and then bound. The fragment passes itself, and it implements the
     * banner callbacks below.
     */
    private fun setDynamicViewPort(parentViewGroup: ViewGroup, viewports: Viewports) {
        context?.let {
            val binding = LayoutDynamicViewportSectionBinding.inflate(layoutInflater, parentViewGroup, false)
            val dynamicViewHolder = DynamicViewportViewHolder(
                binding, it, this, SourcePageType.SM_LANDING_PAGE,
            )
            parentViewGroup.addView(dynamicViewHolder.itemView)
            dynamicViewHolder.bind(viewports)
        }
    }

    private fun setHeroBannerView(parentViewGroup: ViewGroup, viewports: Viewports) {
        context?.let {
            val binding = FragmentHomePromoResponseBinding.inflate(
                layoutInflater, parentViewGroup, false
            )
            Logger.debug("SMLandingFragment", "setHeroBannerView() ")
            // Receives childFragmentManager rather than the activity's manager, plus a transparent
            // background colour.
            val heroBannerViewHolder = PromotionBannerViewHolder(
                binding, it, this, childFragmentManager,
                viewPortBGColor = ContextCompat.getColor(it, R.color.transparent)
            )
            parentViewGroup.addView(heroBannerViewHolder.itemView)
            heroBannerViewHolder.bind(viewports)
        }
    }

    /**
     * The frame is cleared first so repeated SM responses replace the widget instead of stacking
     * copies. The view holder gets no banner callback here.
     */
    private fun setSMView(subscriptionManagementWidget: SubscriptionManagementWidget) {
        binding.frameSmView.removeAllViews()
        context?.let {
            val widgetBinding = SubscriptionManagementWidgetLayoutBinding.inflate(
                layoutInflater, binding.frameSmView, false
            )
            // Receives the user details current at render time. A later refresh re-renders the
            // widget with the new details through setSMView.
            val smViewHolder = SubscriptionManagementViewHolder(widgetBinding, it, this, this,
                dynamicBannerCallback = null, subscriptionManagementWidget, sharedViewModel.getUserDetailsResponse, sourcePageType = SourcePageType.SM_LANDING_PAGE, viewPortBGColor = ContextCompat.getColor(it, R.color.transparent))
            binding.frameSmView.addView(smViewHolder.itemView)
            smViewHolder.bind()

        }
    }

    private fun setUpListeners() {
        binding.clToolbar.setOnClickListener {
            // consumes toolbar clicks
        }
        // Back defers to the activity's back handling instead of popping fragments itself.
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setUpObservers() {
        observeUpdatedUserDetailsForRefreshPage()
        // Maps the four Resource states of the SM details fetch onto the loader, the content and
        // the retry view.
        sharedViewModel.smDetailsResponseLiveData.observe(viewLifecycleOwner,
            Observer {
                when (it) {

                    is Resource.Success -> {
                        it.data?.let {smDetails ->
                           hideLoadingOpaque()
                            setUpUIFromResponse(smDetails)
                        }
                    }

                    is Resource.Loading -> {
                        showLoadingOpaque()

                    }

                    is Resource.ApiError -> {
                        hideLoadingOpaque()
                        // Falls back to a generic message when the error body or its message is
                        // missing.
                        val error= it.errorResponse?.errorMessage?:"Oops! Something went wrong"
                        onSMAPIFailure(error)
                    }

                    is Resource.ErrorMessage -> {
                        hideLoadingOpaque()
                        // A null errorString falls back to the generic message.
                        val error= it.errorString ?: "Oops! Something went wrong"
                        onSMAPIFailure(error)
                    }
                }
            })

        // The activation requested in the yes() callback of futureLauncher reports its outcome
        // here.
        viewModelUserFeedHome.futureActivated.observe(viewLifecycleOwner,
            Observer {
                Logger.debug("SMLandingFragment", "futureActivated Live Data  observe()")
                when (it) {

                    is Resource.Success -> {
                        // A successful activation keeps the loader up and starts the gratification
                        // flow. gratificationLauncher hides the loader again when that flow
                        // returns.
                        activity?.let { activity ->
                            showLoadingOpaque()
                            RedirectionAppFlowsUtil.startGratificationFlow(activity, gratificationLauncher, sharedViewModel.getUserDetailsResponse)
                        }
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.ApiError -> {
                        // Errors hide the loader shown by yes() and show a toast. Unlike SM
                        // details errors, they show no retry view.
                        hideLoadingOpaque()
                        activity?.let { activity ->
                            activity.showCustomToast(it.errorResponse?.errorMessage ?: "Oops! Something went wrong", false)
                        }
                    }

                    is Resource.ErrorMessage -> {
                        hideLoadingOpaque()
                        activity?.let { activity ->
                            activity.showCustomToast(it.errorString ?: "Oops! Something went wrong", false)
                        }
                    }
                }
            })

    }

    /**
     * The title is always replaced. The viewport and the widget are redrawn only when present, so
     * a response that lacks one leaves that frame showing what it showed before.
     */
    private fun setUpUIFromResponse(subscriptionManagementDetailsResponse: SubscriptionManagementDetailsResponse) {

        binding.tvTitle.text = subscriptionManagementDetailsResponse.title

        subscriptionManagementDetailsResponse.viewport?.let {
            setViewPortView(it)
        }

        subscriptionManagementDetailsResponse.subscriptionWidgetResponse?.let {
            setSMView(it)
        }
    }

    /**
     * Fires the page-view events once per view creation: a screen view and an event under the old
     * event name carrying sharedViewModel.sourceOrigin, plus a CDP page view.
     */
    private fun setUpView() {
       activity?.let {
           firebaseScreenView(
               it, Event.SM_LANDING_PAGE_VIEWED.oldName, "", sharedViewModel.getUserDetailsResponse
           )
           val map = HashMap<String, Any?>().apply {
               this[EventKeys.SOURCE_ORIGIN] = sharedViewModel.sourceOrigin
           }
           CommonEvent.fireClevertapEvent(
               it, Event.SM_LANDING_PAGE_VIEWED.oldName, map, sharedViewModel.getUserDetailsResponse
           )
           AnalyticsManager.trackAnalyticsEvent(
               Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, sharedViewModel.getUserDetailsResponse,
               sharedViewModel.sourceOrigin, pageTemplate = PageTemplate.SM_WIDGET_PAGE
           )
       }
    }

    private fun setViewPortView(viewports: Viewports) {
        // Clearing first means an unsupported viewport type leaves the frame empty rather than
        // showing stale content.
        binding.frameViewport.removeAllViews()
        when (viewports.getViewportType()) {
            Viewports.ViewportType.HERO_BANNER -> {
                setHeroBannerView(binding.frameViewport, viewports)
            }

            // Topical and bundle sections share the dynamic layout; the hero banner has its own.
            Viewports.ViewportType.TOPICAL_SECTION, Viewports.ViewportType.BUNDLE_SECTION -> {
                setDynamicViewPort(binding.frameViewport, viewports)
            }

            else -> {
                // no view port supported
            }
        }
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * type holds the message shown in the sub text, not a category. The click listener is replaced
     * on each call, so only the latest failure decides whether retry fetches again.
     */
    private fun showRetryView(
        type: String?, isSMDetailsAPIFailure: Boolean = false
    ) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",binding.errorLayout.errorIv,
            binding.errorLayout.errorTv, binding.errorLayout.errorSubTv
        )
        binding.errorLayout.errorSubTv.text = type
        binding.errorLayout.retryB.setOnClickListener { v: View? ->
            hideRetryView()
            // With false, retry only hides the error view.
            if (isSMDetailsAPIFailure) {
                initAPICalls()
            }
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Central refresh path; a null response is ignored. Otherwise both view models get the same
     * object. When isForceRefresh is true, the default, SM details are fetched again, and through
     * the observer this shows the loader and re-renders the title, viewport and widget.
     */
    private fun updateUserDetailsRefreshPage(getUserDetailsResponse: GetUserDetailsResponse?, isForceRefresh: Boolean = true) {
        if (getUserDetailsResponse != null) {
            sharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            viewModelUserFeedHome.lvUserDetailsResponse = getUserDetailsResponse
            if (isForceRefresh)
                initAPICalls()
        }
    }

    /**
     * Does nothing when no widget name resolves for the viewport. A null showCta counts as
     * showing, so only an explicit false suppresses both the event and the CTA. Example: a
     * STORY_BANNER tap logs EVENT_WIDGET_CLICKED, a BUNDLE_SECTION tap logs EVENT_TILE_CLICKED,
     * and any other type logs a generic widget click with the banner's parameter map. All three
     * then go through handleCTAClick.
     */
    override fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        context?.let { mContext ->
            val originSource = viewport?.getWidgetNameForViewportType(mContext)
            if (originSource != null) {
                if (banner?.showCta != false) {
                    val viewportType = viewport?.type ?: ""
                    if (viewportType == Viewports.ViewportType.WEEKLY_PROMOTION.type || viewportType == Viewports.ViewportType.STORY_BANNER.type) {
                        sharedViewModel.sendViewPortBannerClickEvent(
                            originSource, Event.EVENT_WIDGET_CLICKED, viewport, banner, bannerPosition, sharedViewModel.getUserDetailsResponse, screenName = PageTemplate.SM_WIDGET_PAGE,
                            sourcePage = SourcePageType.SM_LANDING_PAGE.value
                        )
                    } else if (viewportType == Viewports.ViewportType.RECOMMENDED_SECTION.type || viewportType == Viewports.ViewportType.TOPICAL_SECTION.type || viewportType == Viewports.ViewportType.BUNDLE_SECTION.type || viewportType == Viewports.ViewportType.EVENT_SECTION.type) {
                        sharedViewModel.sendViewPortBannerClickEvent(
                            originSource, Event.EVENT_TILE_CLICKED, viewport, banner, bannerPosition, sharedViewModel.getUserDetailsResponse, screenName = PageTemplate.SM_WIDGET_PAGE,
                            sourcePage = SourcePageType.SM_LANDING_PAGE.value
                        )
                    } else {
                        sharedViewModel.widgetClickEvent(originSource, CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition), sharedViewModel.getUserDetailsResponse,
                            sourcePage = SourcePageType.SM_LANDING_PAGE.value,
                            pageTemplate = PageTemplate.SM_WIDGET_PAGE
                        )
                    }
                    // Banners carry no campaign data, so id and name are empty strings and the
                    // subscription id keeps its default.
                    handleCTAClick(originSource, "", "", banner?.ctaDetail)
                }
            }
        }
    }

    /**
     * An impression needs only a resolvable widget name; showCta is not checked.
     */
    override fun bannerVisited(viewport: Viewports?, banner: Banners?, bannerPosition: Int) {
        context?.let { mContext ->
            val originSource = viewport?.getWidgetNameForViewportType(mContext)
            if (originSource != null) {
                sharedViewModel.widgetImpressionEvent(originSource, CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition), sharedViewModel.getUserDetailsResponse,
                    sourcePage = SourcePageType.SM_LANDING_PAGE.value,
                    pageTemplate = PageTemplate.SM_WIDGET_PAGE)
            }
        }
    }

    /**
     * This page holds at most one hero banner, because setViewPortView clears the frame before
     * adding one. Focus is therefore reported as free and is not tracked.
     */
    override fun isAlreadyOtherHeroBannerFocused(view: View?) = false
    override fun setFocusedViewWithHeroBanner(view: View?) {}
    /**
     * A null event name is dropped.
     */
    override fun genericButtonClick(eventName: String?) {
        eventName?.let {
            sharedViewModel.genericButtonClick(eventName, sharedViewModel.getUserDetailsResponse)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before getDataFromIntent runs and before onViewCreated wires the
        // views.
        binding = FragmentSmLandingBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onODP2OfferResult(result: ActivityResult) {

    }

    /**
     * The result itself is not read. The current user details are applied again only to force a
     * fresh SM details fetch, and onPaymentOfferResult does the same.
     */
    override fun onOlpOfferResult(result: ActivityResult) {
        Logger.debug("SMLandingFragment", "onOlpOfferResult() result.data : ${result.data}")
        updateUserDetailsRefreshPage(sharedViewModel.getUserDetailsResponse)
    }

    override fun onPaymentOfferResult(result: ActivityResult) {
        Logger.debug("SMLandingFragment", "onPaymentOfferResult() result.data : ${result.data}")
        updateUserDetailsRefreshPage(sharedViewModel.getUserDetailsResponse)
    }

    /**
     * Details from the payment flow may be null, in which case nothing refreshes.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        updateUserDetailsRefreshPage(userDetailsResponse)
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {

    }

    /**
     * The caller chooses, through isForceRefresh, whether the page fetches again or only stores
     * the details.
     */
    override fun onUserDetailAPIResult(getUserDetailsResponse: GetUserDetailsResponse, isForceRefresh: Boolean) {
        updateUserDetailsRefreshPage(getUserDetailsResponse, isForceRefresh)
    }

    /**
     * Order matters here: analytics first, then the observers, then the fetch whose states those
     * observers render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("SMLandingFragment", "onViewCreated() called")
        setUpView()
        setUpObservers()
        setUpListeners()
        initAPICalls()
    }

    /**
     * Uses the CTA's own sourceOrigin when it is set, otherwise the subscription management label.
     */
    override fun onSubscriptionWidgetCtaClicked(ctaDetail: CtaDetails?) {
       val orignSource= ctaDetail?.data?.sourceOrigin?:getString(
           R.string.subscription_management
       )
        handleCTAClick(orignSource, "", "", ctaDetail)
    }

    /**
     * Without CTA details, an external subscription still opens its tracking screen. With details,
     * the CTA decides, and the subscription id is passed along.
     */
    override fun onExternalSubscriptionCtaClicked(ctaDetails: CtaDetails?, userSubscription: UserSubscription) {
        if (ctaDetails != null) {
            handleCTAClick(getString(
                R.string.subscription_management
            ), "", "", ctaDetails, userSubscription.id)
        } else {
            activity?.let {
                TrackSubscriptionActivity.openActivity(it, userSubscription.id)
            }
        }
    }

    /**
     * Unlike the external case, null details are passed straight to handleCTAClick with no
     * fallback screen.
     */
    override fun onInternalSubscriptionCtaClicked(ctaDetails: CtaDetails?, userSubscription: UserSubscription) {
        handleCTAClick(getString(
            R.string.subscription_management
        ), "", "", ctaDetails, userSubscription.id)
    }

    override fun unUsedOfferClicked(source: String?, topPicks: java.util.ArrayList<OffersDTO>?, position: Int) {

    }

    override fun viewAllOffersClicked(source: String?) {

    }

    override fun viewAllTopPicks(source: String?, topPicks: java.util.ArrayList<OffersDTO>?) {

    }
    /**
     * This callback and every analytics callback after it tag events with SM_WIDGET_PAGE and the
     * SM landing source page.
     */
    override fun widgetButtonClickEvent(type: String?, offerName: String?) {
        sharedViewModel.widgetButtonClickEvent(type, offerName, sharedViewModel.getUserDetailsResponse, PageTemplate.SM_WIDGET_PAGE, SourcePageType.SM_LANDING_PAGE.value)
    }

    /**
     * The pageTemplate argument is not read; SM_WIDGET_PAGE is always sent.
     */
    override fun widgetClickEvent(widgetName: String?, pageTemplate: PageTemplate?) {
        sharedViewModel.widgetClickEvent(widgetName, null, getUserDetailsResponse = sharedViewModel.getUserDetailsResponse,
            sourcePage = SourcePageType.SM_LANDING_PAGE.value,
            pageTemplate = PageTemplate.SM_WIDGET_PAGE)
    }

    override fun widgetCtaClickEvent(action: String?) {
        sharedViewModel.widgetCtaClickEvent(action, sharedViewModel.getUserDetailsResponse, PageTemplate.SM_WIDGET_PAGE, SourcePageType.SM_LANDING_PAGE.value)
    }

    override fun widgetImpressionEvent(widgetName: String?) {
        sharedViewModel.widgetImpressionEvent(widgetName, null, getUserDetailsResponse = sharedViewModel.getUserDetailsResponse,
            sourcePage = SourcePageType.SM_LANDING_PAGE.value,
            pageTemplate = PageTemplate.SM_WIDGET_PAGE)
    }

    override fun widgetClickEvent(widgetName: String?, eventMapParams: java.util.HashMap<String, String>?, pageTemplate: PageTemplate?) {
        sharedViewModel.widgetClickEvent(widgetName, eventMapParams, getUserDetailsResponse = sharedViewModel.getUserDetailsResponse,
            sourcePage = SourcePageType.SM_LANDING_PAGE.value,
            pageTemplate = PageTemplate.SM_WIDGET_PAGE)
    }

    override fun widgetImpressionEvent(widgetName: String?, eventMapParams: java.util.HashMap<String, String>?) {
        sharedViewModel.widgetImpressionEvent(widgetName, eventMapParams, sharedViewModel.getUserDetailsResponse, sourcePage = SourcePageType.SM_LANDING_PAGE.value,
            pageTemplate = PageTemplate.SM_WIDGET_PAGE)
    }

    companion object {

        /**
         * Tag for fragment transactions. It matches the log tag used throughout this class.
         */
        const val TAG_FRAGMENT_TRANSACTION = "SMLandingFragment"

        /**
         * Sets arguments only when a bundle is given, so newInstance() with no argument leaves
         * them null.
         */
        fun newInstance(bundle: Bundle? = null) = SMLandingFragment().apply {
            if (bundle != null) {
                arguments = bundle
            }
        }
    }

}
