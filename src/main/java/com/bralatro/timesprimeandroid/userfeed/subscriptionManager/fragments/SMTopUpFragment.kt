/*
 * Shows a two-column grid of top-up offers fetched for the intervention type held in the
 * activity-scoped shared view model, with a loading overlay, an empty state and a retry panel over
 * it. On view creation the fragment attaches its observers, then starts the request; a Success
 * state builds the grid, and error states open a retry panel that runs the request again. The
 * fragment is passed to SMTopUpAdapter as its action listener, so offer CTA clicks are routed by
 * action type to payment, offer, future-activation, tracking, credit-report or login flows. User
 * details are held in both SMFlowSharedViewModel and HomeFeedViewModel, and
 * updateUserDetailsRefreshPage writes both before re-requesting the offers.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager.AnalyticsEventType
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.SMTopUpResponse
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.databinding.SmTopUpFragmentLayoutBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmDialog
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureConfirmListener
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SMTopUpAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.SubscriptionManagementViewHolder
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMTopUpViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import logging.Logger

@AndroidEntryPoint
class SMTopUpFragment : Hilt_SMTopUpFragment(), SubscriptionManagementViewHolder.SubscriptionActionListener {
    /**
     * Set in onCreateView; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SmTopUpFragmentLayoutBinding
    /**
     * Scoped to the activity, so its user details and interventionType outlive this fragment and
     * are shared with other screens of the same activity.
     */
    private val sharedViewModel by activityViewModels<SMFlowSharedViewModel>()
    /**
     * Scoped to this fragment; it owns the top-up request and the LiveData that reports its
     * states.
     */
    private val viewModel: SMTopUpViewModel by viewModels()
    /**
     * Activity-scoped home feed model; this fragment mirrors user details into its
     * lvUserDetailsResponse and listens to its page-refresh LiveData.
     */
    private val viewModelUserFeedHome by activityViewModels<HomeFeedViewModel>()

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "SMTopUpFragment"
        // The bundle is attached only when non-null, so a call with no argument leaves arguments
        // null.
        fun newInstance(bundle: Bundle? = null): SMTopUpFragment {
            val frag = SMTopUpFragment()
            bundle?.let { frag.arguments = it }
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = SmTopUpFragmentLayoutBinding.inflate(layoutInflater, container, false)
        // Runs before the view is returned, so the home feed model already holds the shared user
        // details when observers and CTA handlers run.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        // Observers are attached before initAPICalls starts the request, and are bound to
        // viewLifecycleOwner so they are removed when the view is destroyed.
        setUpObservers()
        setUpListener()
        // Runs on each view creation, so returning to this fragment from the back stack fetches
        // the offers again.
        initAPICalls()
        screenViewedEvent()
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "getDataFromIntent() arguments : " + arguments)
        arguments?.let {
        }
        // Gives the home feed model the same user details the shared flow model currently holds.
        viewModelUserFeedHome.lvUserDetailsResponse = sharedViewModel.getUserDetailsResponse
    }

    private fun screenViewedEvent() {
        // Page-view event tagged with the SM top-up template and the current shared user details.
        AnalyticsManager.trackAnalyticsEvent(Event.CDP_PAGE_VIEWED, AnalyticsEventType.PAGE_VIEWED, sharedViewModel.getUserDetailsResponse, getString(R.string.subscription_management), pageTemplate = PageTemplate.SM_TOP_UP_PAGE)
    }

    private fun setUpListener() {
        // An empty listener still makes the toolbar clickable, so taps on it are consumed and do
        // not reach views underneath.
        binding.clToolbar.setOnClickListener {
            // do nothing
        }

        binding.ivBack.setOnClickListener {
            // Delegates to the activity's back handling; when the fragment is detached, activity
            // is null and nothing happens.
            activity?.onBackPressed()
        }
    }

    private fun setUpObservers() {
        observeUpdatedUserDetailsForRefreshPage()
        viewModel.smBundlePackResponseLiveData.observe(viewLifecycleOwner) {
            when(it){
                is Resource.Success -> {
                    // Only a non-null payload hides the loader and builds the UI.
                    it.data?.let {
                        response ->
                        hideLoadingOpaque()
                        setUpUIFromResponses(response)
                    }
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // The fixed fallback text is used when the error body carries no message.
                    var msg = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    onSMAPIFailure(msg)
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onSMAPIFailure(it?.errorString.toString())
                }
                else ->{}
            }

        }

    }

    /**
     * The title is set from the header first; a non-empty offerDetails list builds the grid, while
     * a null or empty list shows the empty view with unavailabilityMessage.
     */
    private fun setUpUIFromResponses(response : SMTopUpResponse) {
        binding.tvTitle.setText(response?.topUp?.header)
        response?.topUp?.offerDetails?.let {
            if(it.size>0) {
                hideEmptyView()
                // Two columns, filled row by row: for example 5 offers give 3 rows, the last
                // holding a single card.
                val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                binding.recyclerView.layoutManager = layoutManager
                // A new adapter is created for each response, taking the currency and this
                // fragment as the action listener.
                binding.recyclerView.adapter =
                    SMTopUpAdapter(it, response.currency, this)
            }
            else{
                showEmptyView(response?.unavailabilityMessage)
            }
        }?: run{
            showEmptyView(response?.unavailabilityMessage)
        }
    }

    /**
     * The empty layout is always shown; its message is replaced only when errorMessage is non-null
     * and non-empty, otherwise the layout keeps the text it already has.
     */
    private fun showEmptyView(errorMessage:String?){
        binding.emptyViewLayout.root.visible()
        errorMessage?.let {
            if(it.isNotEmpty()) {
                binding.emptyViewLayout?.tvErrorMessage?.setText(errorMessage)
            }
        }

    }

    private fun hideEmptyView(){
        binding.emptyViewLayout?.root?.gone()
    }



    /**
     * A null response is ignored completely; otherwise both view models get the new details and
     * the offers are fetched again unless isForceRefresh is false.
     */
    private fun updateUserDetailsRefreshPage(getUserDetailsResponse: GetUserDetailsResponse?, isForceRefresh : Boolean = true){
        getUserDetailsResponse?.let {
            sharedViewModel.getUserDetailsResponse = it
            viewModelUserFeedHome.lvUserDetailsResponse = it
            if(isForceRefresh){
                initAPICalls()
            }
        }
    }
    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }
    /**
     * Internal rather than private, so code in the same module can show the overlay.
     */
    internal fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * The "OOPS" resources are applied first, then the subtitle is overwritten with the given
     * message; retry refetches only when isSMDetailsAPIFailure is true, which onSMAPIFailure
     * always passes.
     */
    private fun showRetryView(type: String, isSMDetailsAPIFailure: Boolean = false) {
        UiUtils.getInstance().setErrorResources("OOPS", binding.errorLayout.errorIv, binding.errorLayout.errorTv, binding.errorLayout.errorSubTv)
        binding.errorLayout.errorSubTv.text = type
        // Setting the listener on each call replaces the previous one, so a tap runs only the
        // latest handler.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isSMDetailsAPIFailure) {
                initAPICalls()
            }
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun initAPICalls() {
        // The request is keyed on the shared interventionType; its states arrive through
        // smBundlePackResponseLiveData observed in setUpObservers.
        viewModel.getSMTopApi(sharedViewModel.interventionType)
    }

    private fun onSMAPIFailure(error:String){
        showRetryView(error, true)
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; it is handed to handleFutureActivationCta and result codes other
     * than RESULT_OK are ignored.
     */
    private val futureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "futureLauncher resultCode :  " + it.resultCode)
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // A missing extra yields null, which is still passed to the confirmation dialog.
                val currentFutureAction = it.data?.getParcelableExtra<FutureAction?>("FUTURE_SUB_ACTION")
                Logger.debug(TAG_FRAGMENT_TRANSACTION, "futureLauncher action :  " + currentFutureAction)
                // No dialog is shown if the fragment has lost its context when the result arrives.
                context?.let {
                    FutureConfirmDialog(it, currentFutureAction, object : FutureConfirmListener {
                        override fun no() {
                            Logger.debug(TAG_FRAGMENT_TRANSACTION, "FutureConfirmationBottomSheet no")
                        }

                        override fun yes() {
                            Logger.debug(TAG_FRAGMENT_TRANSACTION, "FutureConfirmationBottomSheet yes")
                            // On confirmation the loader is shown and the future activation is
                            // requested on the home feed model before the analytics event fires.
                            showLoadingOpaque()
                            viewModelUserFeedHome.activateFuture()
                            CommonEvent.fireAnalyticsEvent(
                                getActivity(),
                                Event.EVENT_FUTURE_PARKED_SUB_STARTED,
                                AnalyticsEventType.CLICK_EVENT,
                                PageTemplate.SM_TOP_UP_PAGE,
                                getString(R.string.subscription_management),
                                sharedViewModel.getUserDetailsResponse
                            )
                        }
                    }).show()
                }
            }
        }
    }

    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        // Payment results refresh the page with the returned details; a null response changes
        // nothing.
        updateUserDetailsRefreshPage(userDetailsResponse)
    }

    override fun onODP2OfferResult(result: ActivityResult) {

    }

    override fun onOlpOfferResult(result: ActivityResult) {
        // Reuses the current shared details, so the only effect is a forced refetch of the offers.
        updateUserDetailsRefreshPage(sharedViewModel.getUserDetailsResponse)
    }

    override fun onSubscriptionWidgetCtaClicked(ctaDetail: CtaDetails?) {
        // The origin falls back to the subscription management string, and campaign id and name
        // are passed as empty strings.
        handleCTAClick(ctaDetail?.data?.sourceOrigin ?: getString(R.string.subscription_management), "", "", ctaDetail)
    }

    override fun onInternalSubscriptionCtaClicked(ctaDetails: CtaDetails?, userSubscription: UserSubscription) {
    }

    override fun onExternalSubscriptionCtaClicked(ctaDetails: CtaDetails?, userSubscription: UserSubscription) {
    }

    override fun onUserDetailAPIResult(getUserDetailsResponse: GetUserDetailsResponse, isForceRefresh: Boolean) {
        // Passes the caller's isForceRefresh through, so a caller can update the details without
        // refetching.
        updateUserDetailsRefreshPage(getUserDetailsResponse, isForceRefresh)
    }

    override fun onUserDetailAPIFailure(errorMessage: String) {

    }

    private fun observeUpdatedUserDetailsForRefreshPage() {
        // Each emission is a pair of refresh state and details. TP_REFRESH falls back to the home
        // model's current details when the pair carries none; any other state refreshes only with
        // non-null details.
        viewModelUserFeedHome.updatedUserDetailsDataForPageRefresh.observe(viewLifecycleOwner) { getUserDetailsResponsePair ->
            Logger.debug(TAG_FRAGMENT_TRANSACTION, "PAYCTA_TEST called observeUpdatedUserDetailsForRefreshPage() getUserDetailsResponse : " + getUserDetailsResponsePair)
            getUserDetailsResponsePair?.let {
                if (HomeFeedViewModel.StatePageRefresh.TP_REFRESH == it.first) {
                    updateUserDetailsRefreshPage(it.second ?: viewModelUserFeedHome.lvUserDetailsResponse)
                } else {
                    it.second?.let { getUserDetailsResponse ->
                        updateUserDetailsRefreshPage(getUserDetailsResponse)
                    }
                }
                // Any non-IDLE state is reset to (null, IDLE) so it is handled once; that reset
                // emission takes the else branch with null details and fails this check, so it
                // does not loop.
                if (HomeFeedViewModel.StatePageRefresh.IDLE != it.first) {
                    viewModelUserFeedHome.setUpdatedUserDetailsLiveDataForRefreshPage(null, HomeFeedViewModel.StatePageRefresh.IDLE)
                }
            }
        }
    }
    /**
     * Dispatch is by actionType, and a null ctaDetails becomes "" and reaches the toast branch.
     * The only caller here passes no userSubscriptionId, so the tracking branches receive 0.
     */
    private fun handleCTAClick(originSource: String, campaignId: String, campaignName: String, ctaDetails: CtaDetails?, userSubscriptionId: Int? = 0) {
        val actionType: String = ctaDetails?.actionType ?: ""
        when {
            actionType == OfferActionType.HOME_PAGE.type || actionType == OfferActionType.SUBSCRIPTION_MANAGEMENT.type -> {
                // do nothing
            }
            actionType == OfferActionType.URL_REDIRECTION.type -> {
                // Only a non-empty redirection URL is opened; otherwise the click does nothing.
                if (ctaDetails?.data?.redirectionUrl?.isNotEmpty() == true) {
                    handleDeeplinkByActionViewIntent(ctaDetails?.data?.redirectionUrl)
                }
            }
            actionType == OfferActionType.OFFER.type -> {
                // The offer flow starts only when an offer name is present.
                if (ctaDetails != null && ctaDetails?.data?.offerName?.isNotEmpty() == true) {
                    startOfferFlow(originSource, ctaDetails, campaignId, campaignName, sharedViewModel.getUserDetailsResponse)
                }
            }

            actionType == OfferActionType.REVIEW_ORDER.type -> {
                val reportUserDetailsResponse = sharedViewModel.getUserDetailsResponse
                // Missing label, coupon, plan type or variant name are sent as empty strings, with
                // SM_LANDING_PAGE as the source page.
                startSubscriptionPaymentFlow(
                    reportUserDetailsResponse,
                    ctaDetails?.label ?: "",
                    ctaDetails?.data?.couponCode ?: "",
                    SourcePageType.SM_LANDING_PAGE.value,
                    originSource,
                    ctaDetails?.data?.planType ?: "",
                    ctaDetails?.data?.variantName ?: "",
                    true,
                    SourcePageType.SM_LANDING_PAGE.value,
                    pageTemplate = PageTemplate.SM_TOP_UP_PAGE
                )
            }
            actionType == OfferActionType.ACTIVATE_NOW.type -> {
                Logger.debug(TAG_FRAGMENT_TRANSACTION, "Start Future ctaDetails : " + ctaDetails)
                // Passing futureLauncher makes the activation screen's result return to the
                // confirmation handling above.
                handleFutureActivationCta(sharedViewModel.getUserDetailsResponse, ctaDetails, futureLauncher, PageTemplate.SM_TOP_UP_PAGE)
            }
            actionType == OfferActionType.TRACK_NOW.type -> {
                activity?.let {

                    // TRACK_NOW and TRACK_EXTERNAL_SUSBCRIPTION open the same plans screen with
                    // the same arguments.
                    SubscriptionPlansActivity.openActivity(
                            it,
                            userSubscriptionId,
                            sharedViewModel.getUserDetailsResponse,
                            SourcePageType.SM_LANDING_PAGE.value
                    )

                }
            }
            actionType == OfferActionType.ALL_EXTERNAL_SUBCRIPTIONS.type -> {
                // do nothing
            }
            actionType == OfferActionType.EXTERNAL_SUBSCRIPTION.type -> {
                activity?.let {
                    // External subscriptions open the tracking screen with only the subscription
                    // id.
                    TrackSubscriptionActivity.openActivity(
                            it,
                            userSubscriptionId
                    )
                }
            }
            actionType == OfferActionType.TRACK_EXTERNAL_SUSBCRIPTION.type -> {
                activity?.let {
                    SubscriptionPlansActivity.openActivity(
                            it,
                            userSubscriptionId,
                            sharedViewModel.getUserDetailsResponse,
                            SourcePageType.SM_LANDING_PAGE.value
                    )
                }
            }
            // All three credit report actions share one flow; getAction maps the raw string to the
            // action. requireActivity throws if the fragment is detached, unlike the other
            // branches, which skip the call.
            actionType == CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT.type || actionType == CreditReportCta.CreditScoreCtaAction.COLLECT_PAN.type || actionType == CreditReportCta.CreditScoreCtaAction.GET_USER_CONSENT.type -> {

                RedirectionAppFlowsUtil.startCreditReportFlow(
                    requireActivity(),
                    CreditReportCta.CreditScoreCtaAction.getAction(ctaDetails?.actionType ?: ""),
                    sharedViewModel.getUserDetailsResponse,
                    originSource,
                    launcher = noResultActionCommonLauncher
                )
            }
            actionType == OfferActionType.LOGIN.type -> {
                activity?.let {
                    // The login source string from the CTA is mapped through LoginSourceType
                    // before the flow starts, and the whole CTA is passed along.
                    RedirectionAppFlowsUtil.startLoginFlow(
                        it,
                        null,
                        LoginSourceType.getLoginSourceForApi(ctaDetails?.data?.loginSource ?: ""),
                        true,
                        true,
                        ctaDetails
                    )
                }
            }
            else -> {
                // Reached for any action type not matched above, including the empty string used
                // for a null CTA.
                showCustomToast("Oops! Something went wrong", false)
            }
        }
    }


}
