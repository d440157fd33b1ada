/*
 * Shows the bundle-pack offers screen of the subscription-management flow and routes taps on its
 * offer buttons to other app flows. onCreateView inflates the binding and copies user details from
 * the activity-scoped shared view model into the home-feed view model. onViewCreated then wires
 * the back button, starts observing both view models, requests the bundle packs for the shared
 * intervention type and logs a page view. The observed Resource updates switch between the loading
 * overlay, the retry view, the empty view and a list built with this fragment as the adapter's
 * action listener. Payment, offer and user-detail results write new user details into both view
 * models and request the packs again.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import logging.Logger
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.SMBundlePackResponse
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.SmBundlePackFragmentLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SMBundlePackAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMBundlePackViewModel
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible

class SMBundlePackFragment : Hilt_SMBundlePackFragment(),
    SubscriptionManagementViewHolder.SubscriptionActionListener {

    /**
     * Assigned in onCreateView; any helper that touches views before that throws because the
     * property is still uninitialized.
     */
    private lateinit var binding: SmBundlePackFragmentLayoutBinding
    /**
     * Activity-scoped, so it is shared with the other screens of the same activity; it holds the
     * current user details and the intervention type used for the request.
     */
    private val sharedViewModel by activityViewModels<SMFlowSharedViewModel>()
    private val viewModel by viewModels<SMBundlePackViewModel>()
    /**
     * Also activity-scoped; it supplies future-subscription activation and the page-refresh events
     * observed below.
     */
    private val viewModelUserFeedHome by activityViewModels<HomeFeedViewModel>()

    // Asks for confirmation before activating the future subscription returned by the launched screen.
    private var futureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Logger.d(TAG_FRAGMENT_TRANSACTION, "futureLauncher resultCode :  " + result.resultCode)
            // A cancelled or failed result is only logged and does nothing else.
            if (result.resultCode == Activity.RESULT_OK) {
                // May be null when the extra is absent; it is passed to the dialog as is.
                val action = result.data?.getParcelableExtra<FutureAction>("FUTURE_SUB_ACTION")
                Logger.d(TAG_FRAGMENT_TRANSACTION, "futureLauncher action :  $action")
                // A detached fragment has no context, so no dialog appears in that case.
                context?.let {
                    FutureConfirmDialog(it, action, object : FutureConfirmListener {
                        override fun no() {
                            Logger.d(
                                TAG_FRAGMENT_TRANSACTION,
                                "FutureConfirmationBottomSheet no"
                            )

                        }

                        override fun yes() {
                            Logger.d(
                                TAG_FRAGMENT_TRANSACTION,
                                "FutureConfirmationBottomSheet yes"
                            )
                            // The overlay is hidden only by the ApiError, ErrorMessage and
                            // Success-with-data branches of the bundle-pack observer.
                            showLoadingOpaque()
                            viewModelUserFeedHome.activateFuture()
                            CommonEvent.fireAnalyticsEvent(
                                activity,
                                Event.EVENT_FUTURE_PARKED_SUB_STARTED,
                                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                                PageTemplate.SM_BUNDLE_PACK,
                                getString(R.string.subscription_management),
                                sharedViewModel.getUserDetailsResponse
                            )
                        }
                    }).show()
                }

            }
        }

    private fun getDataFromIntent() {
        Logger.d(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : $arguments")
        arguments?.let {

        }
        // Runs on every view creation, so the home-feed view model always starts from the same
        // user details as the shared view model.
        viewModelUserFeedHome.lvUserDetailsResponse = sharedViewModel.getUserDetailsResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmBundlePackFragmentLayoutBinding.inflate(layoutInflater, container, false)
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        setUpListener()
        setUpObservers()
        initAPICalls()
        screenViewedEvent()
    }

    /**
     * Chooses a flow by comparing the action type with each known type in turn; a type matching no
     * branch shows the generic error toast. userSubscriptionId defaults to 0, and the only caller
     * here never passes it, so the tracking branches receive 0.
     */
    private fun handleCTAClick(
        originSource: String,
        campaignId: String,
        campaignName: String,
        ctaDetails: CtaDetails?,
        userSubscriptionId: Int? = 0,
    ) {
        val actionType = ctaDetails?.actionType ?: ""
        if (actionType == OfferActionType.HOME_PAGE.type || actionType == OfferActionType.SUBSCRIPTION_MANAGEMENT.type) {
            // No action needed for these types.
        } else if (actionType == OfferActionType.URL_REDIRECTION.type) {
            // A missing or empty URL is skipped without any message.
            ctaDetails?.data?.redirectionUrl?.let {
                if (it.isNotEmpty()) {
                    handleDeeplinkByActionViewIntent(it)
                }
            }
        } else if (actionType == OfferActionType.OFFER.type) {
            // The offer name only gates the call; the whole ctaDetails object is passed on.
            ctaDetails?.data?.offerName?.let {
                if (it.isNotEmpty()) {
                    startOfferFlow(
                        originSource,
                        ctaDetails,
                        campaignId,
                        campaignName,
                        sharedViewModel.getUserDetailsResponse
                    )
                }
            }
        } else if (actionType == OfferActionType.REVIEW_ORDER.type) {
            // Missing coupon, plan or variant values become empty strings, and the landing-page
            // source is passed for both source arguments.
            startSubscriptionPaymentFlow(
                sharedViewModel.getUserDetailsResponse,
                ctaDetails?.label ?: "",
                ctaDetails?.data?.couponCode ?: "",
                SourcePageType.SM_LANDING_PAGE.value,
                originSource,
                ctaDetails?.data?.planType ?: "",
                ctaDetails?.data?.variantName ?: "",
                true,
                SourcePageType.SM_LANDING_PAGE.value,
                pageTemplate = PageTemplate.SM_BUNDLE_PACK
            )
        } else if (actionType == OfferActionType.ACTIVATE_NOW.type) {
            Logger.d(
                TAG_FRAGMENT_TRANSACTION,
                "Start Future ctaDetails : $ctaDetails"
            )
            // futureLauncher is passed so that the returned activity result reaches the
            // confirmation dialog registered above.
            handleFutureActivationCta(
                sharedViewModel.getUserDetailsResponse,
                ctaDetails,
                futureLauncher,
                PageTemplate.SM_BUNDLE_PACK
            )
        } else if (actionType == OfferActionType.TRACK_NOW.type) {
            // With no attached activity nothing opens.
            activity?.let {
                SubscriptionPlansActivity.openActivity(
                    it,
                    userSubscriptionId,
                    sharedViewModel.getUserDetailsResponse,
                    SourcePageType.SM_LANDING_PAGE.value
                )
            }
        } else if (actionType == OfferActionType.ALL_EXTERNAL_SUBCRIPTIONS.type) {

        } else if (actionType == OfferActionType.EXTERNAL_SUBSCRIPTION.type) {
            activity?.let {
                // External subscriptions open the tracking screen with only the subscription id.
                TrackSubscriptionActivity.openActivity(
                    it,
                    userSubscriptionId,
                )
            }
        } else if (actionType == OfferActionType.TRACK_EXTERNAL_SUSBCRIPTION.type) {
            activity?.let {
                // Opens the same screen with the same arguments as the TRACK_NOW branch.
                SubscriptionPlansActivity.openActivity(
                    it,
                    userSubscriptionId,
                    sharedViewModel.getUserDetailsResponse,
                    SourcePageType.SM_LANDING_PAGE.value
                )
            }
        } else if (actionType == CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT.type ||
            actionType == CreditReportCta.CreditScoreCtaAction.COLLECT_PAN.type ||
            actionType == CreditReportCta.CreditScoreCtaAction.GET_USER_CONSENT.type
        ) {
            // Uses requireActivity, unlike the other branches, so this one throws instead of doing
            // nothing when the fragment is detached; getAction maps the raw type string back to
            // its credit-score action.
            RedirectionAppFlowsUtil.startCreditReportFlow(
                requireActivity(),
                CreditReportCta.CreditScoreCtaAction.getAction(
                    ctaDetails?.actionType ?: ""
                ),
                sharedViewModel.getUserDetailsResponse,
                sourceOrigin = originSource,
                launcher = noResultActionCommonLauncher,
            )
        } else if(actionType == OfferActionType.LOGIN.type){
            // A missing login source is passed to getLoginSourceForApi as an empty string.
            activity?.let {
                RedirectionAppFlowsUtil.startLoginFlow(
                    it, null,LoginSourceType.getLoginSourceForApi(ctaDetails?.data?.loginSource ?: ""),
                    true, true,
                    ctaDetails
                )
            }
        }
        else {
            showCustomToast("Oops! Something went wrong", false)
        }


    }

    private fun hideEmptyView() {
        binding.emptyViewLayout.root.gone()
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Each call issues a fresh request with the shared intervention type; it runs on view
     * creation, on retry after a failure and on a forced user-details refresh.
     */
    private fun initAPICalls() {
        viewModel.getSMBundlePackApi(sharedViewModel.interventionType)
    }

    /**
     * For a TP_REFRESH event, null details fall back to the current home-feed value; for any other
     * state, only non-null details are applied. Every non-IDLE event is then reset to (null, IDLE)
     * so it is not handled again, and skipping the reset when the state is already IDLE keeps the
     * reset from re-triggering itself. Example: (TP_REFRESH, null) updates using
     * lvUserDetailsResponse, then posts (null, IDLE), which this observer ignores.
     */
    private fun observeUpdatedUserDetailsForRefreshPage() {
        viewModelUserFeedHome.updatedUserDetailsDataForPageRefresh.observe(
            viewLifecycleOwner
        ) { updatedUserDetailsData ->
            Logger.d(
                TAG_FRAGMENT_TRANSACTION,
                "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() getUserDetailsResponse : $updatedUserDetailsData"
            )
            updatedUserDetailsData?.let {
                if (HomeFeedViewModel.StatePageRefresh.TP_REFRESH == it.first) {
                    updateUserDetailsRefreshPage(
                        it.second ?: viewModelUserFeedHome.lvUserDetailsResponse
                    )
                } else {
                    it.second?.let { getUserDetailsResponse ->
                        updateUserDetailsRefreshPage(getUserDetailsResponse)
                    }
                }
                if (HomeFeedViewModel.StatePageRefresh.IDLE != it.first) {
                    viewModelUserFeedHome.setUpdatedUserDetailsLiveDataForRefreshPage(
                        null,
                        HomeFeedViewModel.StatePageRefresh.IDLE
                    )
                }
            }
        }
    }

    /**
     * The true flag makes the retry button request the packs again.
     */
    private fun onSMAPIFailure(error: String) {
        showRetryView(error, true)
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            sharedViewModel.getUserDetailsResponse,
            getString(R.string.subscription_management),
            pageTemplate = PageTemplate.SM_BUNDLE_PACK
        )
    }

    private fun setUpListener() {
        binding.clToolbar.setOnClickListener {

        }

        // Back navigation is handed to the host activity.
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setUpObservers() {
        observeUpdatedUserDetailsForRefreshPage()
        // Loading shows the overlay, both error kinds hide it and show the retry view, and Success
        // with data hides it and builds the screen.
        viewModel.smBundlePackResponseLiveData.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // Falls back to a fixed message when the API error has no message.
                    onSMAPIFailure(result.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onSMAPIFailure(result.errorString.toString())
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    result.data?.let {
                        hideLoadingOpaque()
                        setUpUIFromResponse(it)
                    }
                }
            }
        }
    }

    /**
     * A null combo, null offer details and an empty list all show the empty view; only a non-empty
     * list hides it and installs a new adapter, which replaces any earlier one on each success.
     */
    private fun setUpUIFromResponse(smBundlePackResponse: SMBundlePackResponse) {
        binding.tvTitle.text = smBundlePackResponse.combo?.header
        smBundlePackResponse.combo?.offerDetails?.let {
            if (it.size > 0) {
                hideEmptyView()
                binding.recyclerView.adapter = SMBundlePackAdapter(
                    it,
                    smBundlePackResponse.currency,
                    this
                )
            } else {
                showEmptyView(smBundlePackResponse.unavailabilityMessage)
            }
        } ?: run {
            showEmptyView(smBundlePackResponse.unavailabilityMessage)
        }
    }

    private fun showEmptyView(errorMessage: String?) {
        binding.emptyViewLayout.root.visible()
        // A null or empty message leaves whatever text the empty layout already shows.
        errorMessage?.let {
            if (!it.isNullOrEmpty()) {
                binding.emptyViewLayout.tvErrorMessage.text = errorMessage
            }
        }
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * The type argument is shown as the sub-message; the retry listener is replaced on each call,
     * and when the flag is false a tap only hides the view.
     */
    private fun showRetryView(type: String, isSMDetailsAPIFailure: Boolean = false) {
        UiUtils.getInstance().setErrorResources(
            "OOPS",
            binding.errorLayout.errorIv,
            binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        binding.errorLayout.errorSubTv.text = type

        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isSMDetailsAPIFailure) {
                initAPICalls()
            }
        }

        binding.errorL.visibility = View.VISIBLE
    }

    private fun updateUserDetailsRefreshPage(
        getUserDetailsResponse: GetUserDetailsResponse?,
        isForceRefresh: Boolean = true
    ) {
        // Null details are ignored; otherwise both view models get the same object so they stay in
        // sync.
        getUserDetailsResponse?.let {
            sharedViewModel.getUserDetailsResponse = getUserDetailsResponse
            viewModelUserFeedHome.lvUserDetailsResponse = getUserDetailsResponse
            // With false, the details are stored but the packs are not requested again.
            if (isForceRefresh) {
                initAPICalls()
            }
        }

    }

    override fun onExternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {

    }

    override fun onInternalSubscriptionCtaClicked(
        ctaDetails: CtaDetails?,
        userSubscription: UserSubscription
    ) {

    }

    override fun onODP2OfferResult(result: ActivityResult) {

    }

    override fun onOlpOfferResult(result: ActivityResult) {
        // Reuses the current shared details, so the default force refresh simply requests the
        // packs again.
        updateUserDetailsRefreshPage(sharedViewModel.getUserDetailsResponse)
    }

    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        updateUserDetailsRefreshPage(userDetailsResponse)
    }

    /**
     * Example: a CTA without sourceOrigin is handled with the subscription_management string as
     * its origin, empty campaign id and name, and subscription id 0.
     */
    override fun onSubscriptionWidgetCtaClicked(ctaDetail: CtaDetails?) {
        var interventionType = ctaDetail?.data?.sourceOrigin
        interventionType = interventionType ?: getString(R.string.subscription_management)
        handleCTAClick(interventionType, "", "", ctaDetail)
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {

    }

    override fun onUserDetailAPIResult(
        getUserDetailsResponse: GetUserDetailsResponse,
        isForceRefresh: Boolean
    ) {
        // The caller decides through isForceRefresh whether the packs are requested again.
        updateUserDetailsRefreshPage(getUserDetailsResponse, isForceRefresh)
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "SMBundlePackFragment"

        /**
         * A null bundle leaves the arguments unset.
         */
        fun newInstance(bundle: Bundle? = null): SMBundlePackFragment =
            SMBundlePackFragment().apply {
                bundle?.let {
                    arguments = bundle
                }
            }
    }
}
