/*
 * Runs a subscription pricing screen. It shows the plans, a comparison table and partner logos,
 * applies or removes promo and referral codes, then runs checkout through a payment manager, polls
 * the order status and hands off to a result screen. onCreate copies the intent extras into the
 * view model, registers the LiveData observers and starts the parallel plan and pre-order fetches.
 * After that, each observer moves the flow one step: create order, optional SDK backend init,
 * transaction details, payment, redirect metadata, then polling. The activity and its view model
 * share state such as the selected variant id, the applied code fields and the callProceed flag,
 * which links an SDK-init response back to an order waiting for it.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.SystemErrorCode
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.databinding.ActivitySubscriptionPricingPlansBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentFailureCallbackModel
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentFailureCallbackModel.FailureType
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentSuccessCallbackModel
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse
import com.bralatro.timesprimeandroid.payment.PaymentClientStateUpdates
import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import com.bralatro.timesprimeandroid.payment.TimesPaymentManager
import com.bralatro.timesprimeandroid.payment.gpb.PlayBillingProductType
import com.bralatro.timesprimeandroid.tableview.adapter.TableViewAdapter
import com.bralatro.timesprimeandroid.tableview.viewModel.TableViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.LogoListAdapter
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.TpRecyclerAutoScrollManager
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.getColorFromAttr
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.showSnackBar
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet.BottomSheetFragmentType
import com.bralatro.timesprimeandroid.views.ProfileDialog
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Hilt entry point that is also the payment manager's callback and the plans adapter's click
 * listener. Payment SDK events and plan taps therefore both arrive in this class and are routed
 * into the view model.
 */
@AndroidEntryPoint
class TPSubscriptionActivity : Hilt_TPSubscriptionActivity(true), TimesPaymentManager.PaymentCallback,
    SubscriptionPlansAdapter.PlanClickedListener {

    /**
     * Log tag taken from the class's simple name and passed to most Logger calls below.
     */
    private val TAG = TPSubscriptionActivity::class.java.simpleName

    //region vars
    internal val viewModel: TPSubscriptionViewModel by viewModels()
    /**
     * Assigned in onCreate before any observer or click listener is registered, so every later
     * view access finds it set.
     */
    internal lateinit var binding: ActivitySubscriptionPricingPlansBinding
    /**
     * Stays null until the first successful pre-order response reaches initPaymentManager. The
     * null checks in the create-order observer, onBackPressed and initiatePaymentViaManager depend
     * on that.
     */
    private var tpPaymentManager: TimesPaymentManager? = null
    /**
     * Created at the end of onCreate and nulled in onDestroy. Scrolling restarts in onResume and
     * after the benefits list is set, and pauses in onPause and onStop.
     */
    private var tpRecyclerAutoScrollManager: TpRecyclerAutoScrollManager? = null
    /**
     * Built lazily on first access with this activity as its PlanClickedListener, so taps on a
     * plan card arrive in onPlanClicked.
     */
    private val plansAdapter: SubscriptionPlansAdapter by lazy { SubscriptionPlansAdapter(this) }
    /**
     * True only after initSubsTableView accepted the table data. Column selection and selection
     * clearing are skipped while it is false.
     */
    private var isTableViewInitialized: Boolean = false
    /**
     * Set when an order needs gateway payment but the SDK is not yet initiated. The init observer
     * then fetches transaction details once and resets it, and shows its error panel only while it
     * is set.
     */
    internal var callProceed = false
    /**
     * Time in milliseconds at which the apply-coupon sheet was last opened;
     * openApplyPromoCodeBottomSheet uses it to ignore taps within one second.
     */
    private var lastGcSheetClickTime: Long = 0
    /**
     * Shared by the promo status, referral success and referral warning sheets, so it always holds
     * the most recently opened of the three.
     */
    private var promoCodeStatusBottomSheet: FragmentContainerBottomSheet? = null
    /**
     * Kept so that a fresh pre-order response with an applied code can dismiss the apply-coupon
     * sheet.
     */
    private var applyPromoCodeBottomSheet: FragmentContainerBottomSheet? = null
    //endregion

    //region launchers
    private val gemsSuccessScreenResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.debug("Rin", "SUCCESS_RESULT_FROM_GEMS")
                // Runs only when the gems screen returns RESULT_OK. The success result screen is
                // then opened from the last polling response; if that response has no data,
                // nothing happens.
                viewModel.pollingResponse.value?.data?.let {
                    startPaymentGratificationFlow(it, PaymentStatus.PAYMENT_SUCCESS)
                }
            }
        }

    /**
     * Handles the result screen. Codes 154 and 155 are forwarded to this activity's caller, 156
     * clears every code field and refetches the screen, and any other code just finishes.
     */
    private val gratificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Logger.error("result $result")
            // The same code is passed on through setResult, so the caller's launcher sees exactly
            // what the result screen returned.
            if (result.resultCode == 154 || result.resultCode == 155) {
                val responseData = Intent().apply {
                    // User details come from the result when present. If that extra exists but
                    // holds null, the view model's copy is sent in its place.
                    if (result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true)
                        putExtra(
                            "GET_USER_DETAILS_RESPONSE",
                            result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
                                ?: viewModel.userDetailsResponse
                        )
                    // The login source is copied only when the result carries it; otherwise the
                    // forwarded intent has no such extra.
                    if (result.data?.hasExtra("LOGIN_SOURCE_FOR_API") == true)
                        putExtra(
                            "LOGIN_SOURCE_FOR_API",
                            result.data?.getStringExtra("LOGIN_SOURCE_FOR_API")
                        )
                }
                setResult(result.resultCode, responseData)
                finish()

            } else if (result.resultCode == 156) {
                // The waiting overlay stays up until checkNHideLoader sees data in both the plan
                // and the pre-order responses again.
                showWaitingUI(getString(R.string.fetching_details))
                // These four fields are cleared together, as in removeGC, so the refetch below
                // runs without any promo or system code.
                viewModel.appliedGC = null
                viewModel.visibleGC = null
                viewModel.promoCode = null
                viewModel.appliedGCType = null
                // Called with isFirstCall false, which separates this refetch from the first one
                // made in onCreate.
                fetchDataCalls()
            } else {
                finish()
            }
        }
    //endregion

    companion object {

        /**
         * @param activity : used for context while starting this
         * @param launcher : Handle the result of this activity in this
         * @param bundle   : Bundle to pass data to this Activity
         */
        fun openActivity(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, bundle: Bundle) {
            // Builds an explicit intent carrying every extra in the bundle. The caller's launcher
            // receives whatever code this activity later sets through setResult.
            val intent = Intent(activity, TPSubscriptionActivity::class.java)
            intent.putExtras(bundle)
            launcher.launch(intent)
        }
    }

    //region Private functions
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the binding exists before any view work, getDataFromIntent fills the
        // view model before the fetch reads it, and observers are registered before the fetch
        // starts.
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivitySubscriptionPricingPlansBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        // This must run before fetchDataCalls, so the applied code and user details are already in
        // the view model when the first requests go out.
        getDataFromIntent()
        initView()
        setupObserver()
        // LiveData delivers values only once the activity is started, so the scroll manager
        // created on the next line exists before setupAdditionalBenefits can use it.
        fetchDataCalls(true)
        initScrollManager()
    }

    /**
     * Reads user details twice under the same key, once from the extras bundle and once through
     * getParcelableExtra; the second read overwrites the first.
     */
    private fun getDataFromIntent() {
        intent?.extras?.let { bundleData ->
            if (bundleData.containsKey("GET_USER_DETAILS_RESPONSE")) {
                viewModel.userDetailsResponse = bundleData.getParcelable("GET_USER_DETAILS_RESPONSE")
            }
        }
        if (intent?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
            viewModel.userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent?.hasExtra("PROMO_CODE") == true) {
            // The promo code is stored whatever its type; only the check below decides whether it
            // becomes the applied code.
            viewModel.promoCode = intent?.getParcelableExtra("PROMO_CODE")
        }
        if (intent?.hasExtra("SCREEN_NAME") == true) {
            viewModel.screenName = intent?.getStringExtra("SCREEN_NAME")
        }
        if (intent?.hasExtra("IS_LOGIN_FLOW") == true) {
            // The default of false also covers a null intent, through the elvis.
            viewModel.isLoginFlow = intent?.getBooleanExtra("IS_LOGIN_FLOW", false) ?: false
        }
        if (intent?.hasExtra("MISSING_OFFER_PLAN_TYPE") == true) {
            viewModel.planType = intent?.getStringExtra("MISSING_OFFER_PLAN_TYPE")
        }
        // Only a non-blank, non-referral promo code becomes the applied code. For example, code
        // SAVE10 with type DISCOUNT gives appliedGC SAVE10, but type referral in any letter case
        // does not. With a null promoType the comparison gives null, which is not equal to false,
        // so that code is not applied either.
        if (StringUtils.isNotBlank(viewModel.promoCode?.promoCode) && viewModel.promoCode?.promoType?.equals(
                "REFERRAL", ignoreCase = true
            ) == false
        ) {
            viewModel.appliedGC = viewModel.promoCode?.promoCode
            viewModel.appliedGCType = "SYSTEM_GC"
        }

        // Falls back to screenName when there are no extras or SOURCE_PAGE is missing or holds
        // null.
        viewModel.sourcePage = intent?.extras?.getString("SOURCE_PAGE", viewModel.screenName) ?: viewModel.screenName
        viewModel.ctaDetails = intent?.extras?.getParcelable("CTA_DETAILS")
        // Runs last, so a LOGIN CTA's coupon replaces any code taken from PROMO_CODE above.
        handleCtaDetails()

    }

    private fun initView() {
        // Plan cards are laid out horizontally through the adapter's own spanning layout manager.
        binding.rvSubsPlans.layoutManager = SubscriptionPlansAdapter.SpanningLinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvSubsPlans.adapter = plansAdapter
        // Listeners are attached once here; later calls only change what the views show.
        setClickListener()
    }

    /**
     * Refetches plans and pre-order details together, and also the polling configuration.
     * isFirstCall is passed on only to the view model's parallel fetch.
     */
    internal fun fetchDataCalls(isFirstCall: Boolean = false) {
        viewModel.fetchPlanNPreOrderDetailsInParallel(isFirstCall)
        viewModel.pollingConfig()
    }

    /**
     * Every observer is tied to this activity's lifecycle, so deliveries stop when it is destroyed
     * and resume with the latest value when it starts again.
     */
    private fun setupObserver() {
        observePlanDetailsPreOrderDetailsLiveData()
        observeCreateOrderTransactionOrderDetailsLiveData()
        observePollingConfigPollingFlowLiveData()
        observeInitJusPayPayloadTransactionRedirectLiveData()
        observeSelectedVariantId()
    }

    private fun observePlanDetailsPreOrderDetailsLiveData() {
        // A successful plan response fills the title, table, plan cards and benefits. The loader
        // hides only if the pre-order response already has data, and retrying an error refetches
        // everything.
        viewModel.getPlanDetailsResponse.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    resource.data?.let { subsPlanDetail ->
                        setupView(planDetails = subsPlanDetail)
                    }
                    // Hides the spinner only when both responses have data; for example, plans
                    // arriving while pre-order is still loading leave the spinner up.
                    checkNHideLoader()
                }
                is Resource.ApiError -> {
                    hideLoading()
                    showErrorUI(resource.errorResponse?.userMessage
                        ?: "Oops! Something went wrong",
                        {
                            binding.errorL.visibility = View.GONE
                            fetchDataCalls()
                        },
                        {
                            binding.errorL.visibility = View.GONE
                        })
                }
                is Resource.Loading -> {
                    showLoading()
                }
                else -> hideLoading()
            }
        }
        // A successful pre-order response may rebuild the payment manager, refreshes prices and
        // grey-out, and then reports the status of any applied code.
        viewModel.getPreOrderDetailsResponse.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    resource.data?.let { preOrderResponse ->
                        initPaymentManager(preOrderResponse.shouldInitPaymentManager, preOrderResponse.pgType)
                        // Fresh pre-order details with an applied code close the apply-coupon sheet,
                        // if it is showing; those fetched again after a refused code leave its error.
                        if (viewModel.appliedGC != null) dismissApplyCouponBottomSheetIfShowing()
                        setupView(preOrderDetailsV2 = preOrderResponse)
                        // Runs after setupView so the status sheet reflects prices and selection
                        // already bound for this response.
                        checkForGCStatus()
                    }
                    checkNHideLoader()
                }
                is Resource.ApiError -> {
                    hideLoading()
                    // An invalid coupon only shows a snackbar, and the previously shown prices
                    // stay on screen; other errors show the panel with a pre-order-only retry.
                    if (resource.errorResponse?.systemErrorCode == SystemErrorCode.TP_INVALID_COUPON) {
                        binding.parentLayout.showSnackBar(resource.errorResponse?.userMessage)
                    } else {
                        showErrorUI(resource.errorResponse?.userMessage
                            ?: "Oops! Something went wrong",
                            {
                                binding.errorL.visibility = View.GONE
                                // Retries only the pre-order request; the plan details already
                                // shown are kept.
                                viewModel.fetchPreOrderDetails()
                            },
                            {
                                binding.errorL.visibility = View.GONE
                            })
                    }

                }
                is Resource.Loading -> {
                    showLoading()
                }
                else -> hideLoading()
            }
        }
        // A code error delivered on this separate LiveData only removes the spinner; what is shown
        // for it is left to whatever consumes it elsewhere.
        viewModel.getPreOrderDetailsGCErrorResponse.observe(this) {
            hideLoading()
        }

        // The body does nothing; its value is read directly in setupApplyCouponView,
        // checkForGCStatus and gcRemovalHandling.
        viewModel.isReferralCodeApplied.observe(this) { }
    }

    private fun observeCreateOrderTransactionOrderDetailsLiveData() {
        // A successful order either continues to the payment gateway or, when no gateway payment
        // is required, goes straight to the waiting overlay and polling.
        viewModel.createOrderResponse.observe(this) { resource ->
            Logger.debug("createOrderResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.debug("createOrderResponse Success")
                    hideLoading()
                    if (resource.data?.pgPaymentRequired == true) {
                        // An already initiated SDK can take transaction details at once.
                        if (tpPaymentManager != null && tpPaymentManager?.isPaymentSdkInitiated() == true) {
                            viewModel.getTransactionOrderDetails()
                        } else {
                            // Otherwise the order is marked as waiting. When the backend init call
                            // is needed, the init observer continues the flow; if not, details are
                            // fetched now.
                            callProceed = true
                            if (tpPaymentManager != null && tpPaymentManager?.isInitSDKAPINeeded() == true) {
                                viewModel.initJustPayBackend()
                            } else {
                                viewModel.getTransactionOrderDetails()
                            }
                        }
                    } else {
                        hideLoading()
                        // Replaces the spinner with the processing overlay; its text changes after
                        // 15 seconds if polling has not finished by then.
                        showWaitingUI(getString(R.string.processing))
                        changeLoadingTextAfter15Secs()
                        viewModel.startPolling()
                    }
                }
                is Resource.ApiError -> {
                    Logger.debug("createOrderResponse Error")
                    // Failures are reported to the view model's event logger before anything is
                    // shown.
                    viewModel.eventLoggerCreateOrder(resource.errorResponse)

                    hideLoading()
                    // Error code TP-1001 gets a non-cancelable dialog whose only button closes the
                    // screen. Any other error gets the panel, whose retry creates the order again.
                    val isOnlyDialog = resource.errorResponse?.systemErrorCode == "TP-1001"
                    val errorMsg = resource.errorResponse?.userMessage ?: "Oops! Something went wrong"
                    if (isOnlyDialog) {
                        showErrorAlertDialog(errorMsg)
                    } else {
                        showErrorUI(
                            errorMsg,
                            {
                                binding.errorL.visibility = View.GONE
                                viewModel.hitCreateOrder()
                            },
                            {
                                binding.errorL.visibility = View.GONE
                            }
                        )
                    }
                }
                is Resource.Loading -> {
                    showLoading()
                }
                else -> {}
            }
        }
        // Transaction details are handed to the payment manager. On error the panel's retry shows
        // the spinner and requests the details again.
        viewModel.transactionOrderDetailsLiveData.observe(this) { resource ->
            Logger.debug("transactionOrderDetailsLiveData  ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.debug("transactionOrderDetailsLiveData Success")
                    resource.data?.let { transactionDetails ->
                        initiatePaymentViaManager(transactionDetails)
                    }
                }
                is Resource.ApiError -> {
                    Logger.debug("transactionOrderDetailsLiveData Error")
                    viewModel.eventLoggerOrderDetail(resource.errorResponse)

                    showErrorUI(resource.errorResponse?.userMessage
                        ?: "Oops! Something went wrong",
                        {
                            binding.errorL.visibility = View.GONE
                            showLoading()
                            viewModel.getTransactionOrderDetails()
                        },
                        {
                            binding.errorL.visibility = View.GONE
                        })
                }
                is Resource.Loading -> {
                    showLoading()
                }
                else -> {}
            }
        }
    }

    private fun observePollingConfigPollingFlowLiveData() {
        // A single poll that succeeds stops the scheduled polling before the status is evaluated;
        // errors are only logged.
        viewModel.singlePollingResponse.observe(this) { resource ->
            Logger.error("singlePollingResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("singlePollingResponse Success")
                    viewModel.stopPollingScheduler()
                    checkPollingStatus(resource.data)
                }
                is Resource.ApiError -> {
                    Logger.error("singlePollingResponse Error")
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
        // The body does nothing; the polling configuration fetched in fetchDataCalls is used by
        // the view model itself.
        viewModel.pollingConfigResponse.observe(this) { }
        // Scheduled polling results go through the same status check. An error is passed as null,
        // which reaches the result screen only when pollOnce is set.
        viewModel.pollingResponse.observe(this) { resource ->
            Logger.error("pollingResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("pollingResponse Success")
                    checkPollingStatus(resource.data)
                }
                is Resource.ApiError -> {
                    Logger.error("pollingResponse Error")
                    checkPollingStatus(null)
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
    }

    private fun observeInitJusPayPayloadTransactionRedirectLiveData() {
        // When the SDK backend init succeeds, the payload initialises the client SDK. If an order
        // was waiting, its transaction details are requested and the flag is cleared, so a later
        // init does not request them again.
        viewModel.initJusPayResponse.observe(this) { resource ->
            Logger.error("initJuspayResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.debug("initJuspayResponse Success")
                    resource.data?.let {
                        // Does nothing when no payment manager exists yet.
                        tpPaymentManager?.initClientSDK(it)
                        if (callProceed) {
                            showLoading()
                            viewModel.getTransactionOrderDetails()
                            callProceed = false
                        }
                    }
                }
                is Resource.ApiError -> {
                    // An init failure is shown to the user only when an order is waiting on it; a
                    // background init that fails is just logged.
                    if (callProceed) {
                        showErrorUI(
                            resource.errorResponse?.userMessage
                                ?: "Oops! Something went wrong",
                            {
                                binding.errorL.visibility = View.GONE
                                viewModel.initJustPayBackend()
                            },
                            {
                                binding.errorL.visibility = View.GONE
                            }
                        )
                    }
                    Logger.error("initJuspayResponse Error")
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
        // Redirect metadata responses start polling only when the payment reported redirectRetry.
        // With redirectRetry false, neither outcome starts polling here.
        viewModel.redirectTransactionMetaResponseLiveData.observe(this) { resource ->
            Logger.debug(TAG, "redirectTransactionMetaResponseLiveData observe() response : ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.debug(TAG, "redirectTransactionMetaResponseLiveData Success")
                    if (viewModel.redirectRetry) {
                        viewModel.startPolling()
                    }
                }
                is Resource.ApiError -> {
                    Logger.error(TAG, "redirectTransactionMetaResponseLiveData Error")
                    viewModel.eventLoggerRedirect(resource.errorResponse)
                    // The failure counter is reset to 0 in handlePaymentRedirect. The first
                    // failure makes it 1 and the second 2, and each of those sends the request
                    // again; at 3 no further send is made, so at most three sends are made in all.
                    // Polling starts after every failure.
                    if (viewModel.redirectRetry) {
                        viewModel.redirectFailureCounter += 1
                        if (viewModel.redirectFailureCounter < 3) {
                            // Resends the stored metadata, or an empty request if none was stored.
                            viewModel.redirectTransactionMeta(viewModel.transactionMeta.value ?: RedirectTransactionMetaRequest())
                        }
                        viewModel.startPolling()
                    }
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
    }

    private fun observeSelectedVariantId() {
        // A non-empty selected id highlights the matching table column and plan card, logs the
        // click, and shows the pay button and gems for that variant. An empty id hides the pay
        // button.
        viewModel.selectedVariantIdLv.observe(this) {
            if (it.isNotEmpty() && it.length > 0) {
                val pos = viewModel.getVariantPos(variantId = it)
                pos?.let { ps -> setColumnSelection(position = ps.toInt()) }
                viewModel.onPlanClickedEvent()
                // Without pre-order data there are no prices, so the pay button stays hidden.
                viewModel.getPreOrderDetailsResponse.value?.data?.let { preOrderRes ->
                    setupPayCta(preOrderData = preOrderRes, variantId = it)
                    setupGemsView(preOrderRes.getVariantBreakupModelFromMap(it))
                } ?: binding.payCtaLayout.gone()
            } else {
                binding.payCtaLayout.gone()
            }
        }
        // The warning sheet opens once and the flag is then set back to false. postValue delivers
        // the false value later on the main thread, and this observer ignores it.
        viewModel.showReferralRemovalWarning.observe(this) {
            if (it) {
                openReferralRemovalWarningBottomSheet()
                viewModel.showReferralRemovalWarning.postValue(false)
            }
        }
    }

    /**
     * Binds the coupon row and then the prices for one variant. A variant missing from the
     * pre-order breakup hides the pay button.
     */
    @SuppressLint("SetTextI18n")
    private fun setupPayCta(preOrderData: GetPreOrderDetailsV2Response, variantId: String) {
        setupApplyCouponView(preOrderData, variantId)
        preOrderData.getVariantBreakupModelFromMap(variantId)?.let {
            // Payable text is the rupee_sign string followed by pgAmount. For example, pgAmount
            // 899 with strikeOff true and subscriptionAmount 1199 shows the sign with 899 as
            // payable and the sign with 1199 as the struck-off amount.
            binding.payableAmountTv.text = getString(R.string.rupee_sign) + it.pgAmount
            if (it.strikeOff) {
                binding.strikeOffAmountTv.text = getString(R.string.rupee_sign) + it.subscriptionAmount
                binding.strikeOffAmountTv.visibility = View.VISIBLE

            } else
                binding.strikeOffAmountTv.visibility = View.GONE

            binding.payCtaLayout.visible()
        } ?: binding.payCtaLayout.gone()
    }

    /**
     * When the variant carries gems details, their info text is stored for the wallet info bubble
     * and the gems strip is filled. Without them, only the strip is hidden and the stored text
     * stays.
     */
    private fun setupGemsView(variantBreakupModel: GetPreOrderDetailsV2Response.VariantBreakupModel?) {
        val gems = variantBreakupModel?.tpGemsDetail
        if (gems != null) {
            viewModel.gemsInfoDetail = gems.infoDetail
            binding.vwGemsMsgContainer.visibility = View.VISIBLE
            binding.icGems.loadUrl(gems.icon)
            binding.tvTitle.text = gems.gems.toString()
            binding.tvGemsTitle.text = gems.text
            binding.vwGemsMsgContainer.visible()
        } else {
            binding.vwGemsMsgContainer.gone()
        }
    }

    /**
     * Builds the comparison table only when the cells are non-empty, the row header count equals
     * the number of cell rows, and the column header count equals the size of the first row.
     */
    private fun initSubsTableView(planDetails: PlanDetailsResponse) {
        val rowHeaderList: ArrayList<String> = planDetails.rowHeaderList
        val columnHeaderList: ArrayList<String> = planDetails.columnHeaderList
        val cellList: ArrayList<ArrayList<String>> = planDetails.cellData

        // For example, 3 row headers, 4 column headers and 3 cell rows whose first row has 4
        // entries pass; a first row of 3 entries hides the table. Only the first row's length is
        // compared.
        if (cellList.isNotEmpty() && (rowHeaderList.size == cellList.size && columnHeaderList.size == cellList[0].size)) {

            val tableViewModel = TableViewModel(rowHeaderList, columnHeaderList, cellList)

            val tableViewAdapter = TableViewAdapter(tableViewModel, columnHeaderList.size)
            binding.tableSubsItems.adapter = tableViewAdapter
            tableViewAdapter.setAllItems(tableViewModel.columnHeaderList, tableViewModel.rowHeaderList, tableViewModel.cellList)
            isTableViewInitialized = true
            binding.tableSubsItems.visible()
        } else {
            isTableViewInitialized = false
            binding.tableSubsItems.gone()
        }
    }

    /**
     * Either argument may be null, and each block runs only for the response it was given, so the
     * plan and pre-order observers can call this independently.
     */
    private fun setupView(planDetails: PlanDetailsResponse? = null, preOrderDetailsV2: GetPreOrderDetailsV2Response? = null) {
        planDetails?.let {
            binding.tvPlanTitle.text = it.title
            initSubsTableView(it)
            // Plan cards are replaced only when the response carries a plans map.
            it.plansMap?.let { hm -> plansAdapter.setPlansMap(hm) }
            setupAdditionalBenefits(it.additionalOfferDetails)
        }
        preOrderDetailsV2?.let {
            // Price data and the current selection are passed together, so the adapter can mark
            // the selected card.
            plansAdapter.setVariantBreakupData(it, viewModel.selectedVariantId)
            // Grey-out dims the title, clears any table selection and makes the wallet info icon
            // ignore taps; setColumnSelection also skips all selection while it holds.
            if (it.greyOut) {
                binding.tvPlanTitle.setTextColor(binding.root.context.getColorFromAttr(R.attr.tp_text_color_6))
                setDisabledTableView()
                binding.ivWalletInfo.isClickable = false
            } else {
                binding.tvPlanTitle.setTextColor(binding.root.context.getColorFromAttr(R.attr.tp_text_color_1))
                binding.ivWalletInfo.isClickable = true
            }
        }
    }

    /**
     * The coupon row has three states, and they apply only when the variant's breakup has a
     * discount. With a referral applied and no promo code, the referral code shows with no remove
     * link. With an applied promo code, that code shows with a remove link. Otherwise the default
     * prompt shows.
     */
    private fun setupApplyCouponView(preOrderData: GetPreOrderDetailsV2Response, variantId: String) {
        if (preOrderData.getVariantBreakupModelFromMap(variantId)?.discountApplicationDto != null) {
            if (viewModel.appliedGC == null && viewModel.isReferralCodeApplied.value == true) {
                viewModel.visibleGC = null
                // The referral code shown is the one in the latest pre-order response, not a value
                // stored on the view model.
                binding.couponTv.text = this@TPSubscriptionActivity.viewModel.getPreOrderDetailsResponse.value?.data?.referralCode
                binding.vwCouponLayout.isClickable = true
                binding.appliedTv.visible()
                binding.tvReferralCodeText.visible()
                binding.removeTv.gone()
            } else if (viewModel.appliedGC != null) {
                // visibleGC records the code currently on screen; resetApplyGCView and the
                // referral branch set it back to null.
                viewModel.visibleGC = viewModel.appliedGC
                binding.couponTv.text = viewModel.appliedGC
                binding.vwCouponLayout.isClickable = true
                binding.appliedTv.visible()
                binding.tvReferralCodeText.gone()
                binding.removeTv.visible()
            } else {
                resetApplyGCView()
            }
        } else {
            // Without a discount for this variant, the row resets even when a code is still stored
            // in appliedGC.
            resetApplyGCView()
        }
    }

    /**
     * Sets the benefits text, replaces the logos adapter and restarts auto scroll on the same
     * manager.
     */
    private fun setupAdditionalBenefits(additionalOfferDetails: PlanDetailsResponse.AdditionalOfferDetailModel) {
        binding.tvBenefitsTitle.text = additionalOfferDetails.benefitTitle
        binding.tvBenefitsSubtitle.text = additionalOfferDetails.benefitSubTitle
        val adapter = LogoListAdapter(additionalOfferDetails.offers)
        binding.rvLogos.adapter = adapter
        checkAndStartAutoScroll()
    }

    private fun initScrollManager() {
        // Built once per activity over rvLogos; later benefit updates only swap the adapter and
        // call startAutoScroll again.
        tpRecyclerAutoScrollManager = TpRecyclerAutoScrollManager(binding.rvLogos,
            1500, 8000f, 300f, true)
    }

    private fun checkAndStartAutoScroll() {
        // Does nothing once onDestroy has cleared the manager.
        tpRecyclerAutoScrollManager?.startAutoScroll()
    }

    /**
     * Shows the code status sheet after a 100 ms delay. The latest pre-order response is read on
     * the main thread, not the one that triggered this, so a response that arrives during the
     * delay is the one used.
     */
    private fun checkForGCStatus() {
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // no sheet opens after that.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(100)
            withContext(Dispatchers.Main) {
                // Shows the status of the applied promo or referral code for the selected plan
                val discountDto = viewModel.getPreOrderDetailsResponse.value?.data
                    ?.getVariantBreakupModelFromMap(viewModel.selectedVariantId)?.discountApplicationDto
                // A referral applied with no promo code opens the referral success sheet, and a
                // promo code opens the promo status sheet; with no discount, no sheet opens.
                if (discountDto != null) {
                    if (viewModel.appliedGC == null && viewModel.isReferralCodeApplied.value == true) {
                        openReferralSuccessBottomSheet(discountDto)
                    } else if (viewModel.appliedGC != null) {
                        openPromoCodeStatusBottomSheet(discountDto)
                    }
                }
            }
        }
        // Logged immediately, before the delayed check above has run.
        Logger.debug(TAG, "checkForGCStatus called selectedVariantId ${viewModel.selectedVariantId}")
    }

    /**
     * Turns a polling result into the next screen. A terminal result stops polling: SUCCESS with
     * gems opens the gems flow, whose OK result later opens the success screen; SUCCESS without
     * gems opens success; FAILED opens failure; any other status opens pending.
     */
    private fun checkPollingStatus(pollingResponse: PollingResponse?) {
        if (pollingResponse != null && pollingResponse.terminalStatus == true) {
            viewModel.stopPollingScheduler()
            Logger.debug(TAG, " checkPollingStatus ... status .   ${pollingResponse.status}")
            when (PollingResponse.PollingStatus.getPollingStatusEnum(pollingResponse.status)) {
                PollingResponse.PollingStatus.SUCCESS -> {
                    pollingResponse.tpGemsDetail?.let { tpGemsDetail ->
                        RedirectionAppFlowsUtil.startAfterPurchaseSuccessGemsFlow(
                            this, gemsSuccessScreenResultLauncher, tpGemsDetail, false)
                    } ?: startPaymentGratificationFlow(pollingResponse, PaymentStatus.PAYMENT_SUCCESS)
                }
                PollingResponse.PollingStatus.FAILED -> {
                    startPaymentGratificationFlow(pollingResponse, PaymentStatus.PAYMENT_FAILURE)
                }
                else -> {
                    startPaymentGratificationFlow(pollingResponse, PaymentStatus.PAYMENT_PENDING)
                }
            }
        } else if (viewModel.pollOnce) {
            startPaymentGratificationFlow(pollingResponse, PaymentStatus.PAYMENT_PENDING)
        }

    }

    private fun initPaymentManager(shouldInitPaymentManager: Boolean, pgType: PaymentGatewayType) {
        Logger.debug(TAG, "initPaymentManager() shouldInitPaymentManager : $shouldInitPaymentManager pgType : $pgType")
        // The manager is rebuilt when the server asks for it or when the gateway type changes.
        // Otherwise the existing one, with its SDK state, is kept.
        if (shouldInitPaymentManager || tpPaymentManager?.getCurrentPgType() != pgType) {
            // A null manager makes the comparison null against a non-null pgType, so the first
            // successful pre-order response always builds one.
            tpPaymentManager = TimesPaymentManager.Builder(this).setPaymentMode(pgType).setCallBack(this).build()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the logo scroll that onPause and onStop stopped.
        checkAndStartAutoScroll()
    }

    private fun initiatePaymentViaManager(orderDetails: PaymentOrderDetailResponse) {
        // Nothing happens when no payment manager has been built yet.
        tpPaymentManager?.initiatePayment(orderDetails, this)
    }

    /**
     * Sends the purchase event, which fires only for a terminal subscription success, then logs
     * the outcome as SUCCESS, FAILURE or PENDING. The result screen it opens returns to
     * gratificationLauncher, where its code decides whether to finish or refetch.
     */
    private fun startPaymentGratificationFlow(pollingResponse: PollingResponse?, status: PaymentStatus) {
        sendSubscriptionPurchasedNewEvents(pollingResponse)
        viewModel.gratifyEvent(
            when (status) {
                PaymentStatus.PAYMENT_SUCCESS -> "SUCCESS"
                PaymentStatus.PAYMENT_FAILURE -> "FAILURE"
                else -> "PENDING"
            }
        )
        RedirectionAppFlowsUtil.openPaymentGratificationFlow(
            this,
            gratificationLauncher,
            status,
            pollingResponse?.userDisplayMessage,
            viewModel.isLoginFlow,
            viewModel.userDetailsResponse,
            viewModel.selectedVariantId,
            pollingResponse?.tpGemsDetail
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops the logo scroll callbacks while the screen is not in front.
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
    }

    override fun onStop() {
        super.onStop()
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
    }

    private fun changeLoadingTextAfter15Secs() {
        // The Handler uses the main looper here. After 15000 ms the text changes only if the
        // waiting overlay is still visible, so an overlay hidden in the meantime is left alone.
        Handler().postDelayed({
            if (binding.waiting.visibility == View.VISIBLE) {
                binding.layoutWaiting.waitingTv.text = getString(R.string.still_processing)
            }
        }, 15000)
    }

    override fun onBackPressed() {
        // Back is handed to the payment manager when one exists. The exit dialog shows only when
        // the left side is null, which is the case whenever tpPaymentManager is null. ivBack also
        // routes here.
        tpPaymentManager?.onBackPressed() ?: showExitConfirmationDialog()
    }

    private fun showExitConfirmationDialog() {
        // The guard avoids showing a dialog on an activity that is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            ProfileDialog(this, getString(R.string.cancel_transaction),
                object : ProfileDialog.OnYesNoClickListener {
                    override fun noClicked() {
                        // The no button only logs cancelTxnTrueEvent and keeps the screen open.
                        viewModel.cancelTxnTrueEvent()
                    }

                    override fun yesClicked() {
                        // The yes button logs cancelTxnFalseEvent and closes the screen without
                        // setting a result.
                        viewModel.cancelTxnFalseEvent()
                        finish()
                    }
                }).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the payment client and stops scrolling. The scroll manager is then nulled, so a
        // later checkAndStartAutoScroll does nothing.
        tpPaymentManager?.clearPaymentClient()
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
        tpRecyclerAutoScrollManager = null
    }

    /**
     * Hides both the spinner and the waiting overlay only when the plan and pre-order responses
     * both hold data; if either is missing or failed, both stay as they are.
     */
    private fun checkNHideLoader() {
        val plansDetail = viewModel.getPlanDetailsResponse.value
        if (plansDetail?.data != null) {
            val preOrderDetails = viewModel.getPreOrderDetailsResponse.value
            if (preOrderDetails?.data != null) {
                hideLoading()
                hideWaitingUi()
            }
        }
    }

    private fun hideLoading() = binding.loading.gone()
    private fun showLoading() = binding.loading.visible()
    /**
     * A blank message keeps the panel's previous text. Each non-null callback replaces that
     * button's listener, and a null callback leaves the earlier listener in place.
     */
    private fun showErrorUI(s: String = "", retryClicked: (() -> Any?)? = null, dismissClicked: (() -> Any?)? = null) {
        binding.errorL.visible()
        if (s.isNotBlank()) binding.layoutError.errorTv.text = s
        retryClicked?.let { onClick -> binding.layoutError.retryB.setOnClickListener { onClick.invoke() } }
        dismissClicked?.let { onClick -> binding.layoutError.errorCrossIv.setOnClickListener { onClick.invoke() } }
    }

    private fun showErrorAlertDialog(msg: String?) {
        // The dialog style follows the theme flag. The dialog cannot be cancelled, and its only
        // button closes the screen.
        val alertStyle = if (BralaTroConstants.IS_DARK_THEME) R.style.AlertDialogDark else R.style.AlertDialogLight
        if (!isFinishing && !isDestroyed)
            AlertDialog.Builder(this, alertStyle)
                .setMessage(msg ?: "Oops! Something went wrong")
                .setPositiveButton(R.string.yes) { _, _ ->
                    finish()
                }.setCancelable(false).show()
    }

    private fun setClickListener() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Creates an order only when a variant is selected; the click event is logged after the
        // create request is made.
        binding.payCtaLayout.setOnClickListener {
            if (viewModel.selectedVariantId.isNotEmpty() && viewModel.selectedVariantId.length > 0) {
                viewModel.hitCreateOrder()
                viewModel.onPlanSelectedClickedEvent()
            }
        }
        // The info bubble shows only after setupGemsView has stored gems info text.
        binding.ivWalletInfo.setOnClickListener {
            viewModel.gemsInfoDetail?.let { infoText ->
                getCustomColorShowCaseBuilder(infoText).show()
            }
        }
        binding.vwCouponLayout.setOnClickListener {
            openApplyPromoCodeBottomSheet()
        }
        // Routes removal through gcRemovalHandling, so a referral code shows a warning instead of
        // being removed at once.
        binding.removeTv.setOnClickListener { gcRemovalHandling() }
    }

    private fun setColumnSelection(position: Int) {
        val preOrderData = viewModel.getPreOrderDetailsResponse.value
        // Under grey-out, neither the table column nor the plan list is moved.
        if (preOrderData?.data?.greyOut == true) return
        if (isTableViewInitialized) {
            // Clears any earlier table selection before the new column is scrolled to and
            // selected.
            setDisabledTableView()
            binding.tableSubsItems.scrollToColumnPosition(position)
            binding.tableSubsItems.setSelectedColumn(position)
        }
        // Scrolled once the list has laid out its new data, so that the scroll does not lay out
        // the cards within the list's earlier (empty) size.
        binding.rvSubsPlans.doOnLayout { binding.rvSubsPlans.smoothScrollToPosition(position) }
    }

    private fun setDisabledTableView() {
        if (isTableViewInitialized) {
            try {
                // Clearing the selection is wrapped so a failure is logged and reported to
                // Crashlytics instead of crashing the screen.
                binding.tableSubsItems.selectionHandler?.clearSelection()
            } catch (e: Exception) {
                Logger.debug(TAG, "setDisabledTableView: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun showWaitingUI(text: String) {
        // The overlay loads the POLLING image and the given text; changeLoadingTextAfter15Secs may
        // replace the text later.
        binding.layoutWaiting.progressIv.loadUrl(Images.POLLING.toString())
        binding.layoutWaiting.waitingTv.text = text
        binding.waiting.visible()
    }

    private fun hideWaitingUi() = binding.waiting.gone()

    // Payment Listener of PaymentManager
    override fun onPaymentClientEvent(state: PaymentClientStateUpdates, data: Any?) {
        // Receives payment SDK state changes through the manager's callback and maps each one to a
        // UI step or a view model call.
        Logger.debug(TAG, "onPaymentClientEvent state : ${state.eventKey} Data : ${data?.toString()}")
        when (state) {
            PaymentClientStateUpdates.INIT_PAYMENT_CLIENT -> {
                // Requests the backend init only when the manager needs it. The response goes to
                // the init observer, where callProceed decides whether payment continues.
                if (tpPaymentManager?.isInitSDKAPINeeded() == true) {
                    viewModel.initJustPayBackend()
                }
            }

            PaymentClientStateUpdates.ON_START_PAYMENT -> {
                // The flag read below is only logged; hiding the spinner is the only UI effect.
                hideLoading()
                (data as? HashMap<String, Any>?)?.apply {
                    if (containsKey(TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key) && get(TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key) is Boolean) {
                        val isTriggerPaymentScreenEvent = get(TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key) as Boolean
                        Logger.debug(TAG, " onStartPayment : isTriggerPaymentScreenEvent : $isTriggerPaymentScreenEvent")
                    }
                }
            }

            PaymentClientStateUpdates.ON_PAYMENT_METHOD_SELECTED_BY_USER -> {
                (data as? HashMap<String, Any>?)?.apply {
                    // The event is sent whenever the mode key holds a String, but the view model's
                    // paymentMode is updated only for a non-empty mode.
                    if (containsKey(TimesPaymentManager.DataKeys.PAYMENT_MODE.key) && get(TimesPaymentManager.DataKeys.PAYMENT_MODE.key) is String) {
                        val paymentMode = get(TimesPaymentManager.DataKeys.PAYMENT_MODE.key) as String
                        Logger.debug(TAG, "onPaymentMode : paymentMode : $paymentMode")
                        if (!TextUtils.isEmpty(paymentMode)) viewModel.paymentMode = paymentMode
                        viewModel.paymentEvent(
                            Event.EVENT_PAYMENT_MODE_SELECTED,
                            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                            PageTemplate.SUBSCRIPTION_PAYMENT
                        )
                    }
                }
            }

            PaymentClientStateUpdates.ON_REDIRECT_PAYMENT -> {
                hideLoading()
                // Redirect data must be a PaymentSuccessCallbackModel for anything beyond hiding
                // the spinner to happen.
                handlePaymentRedirect(data)
            }

            PaymentClientStateUpdates.ON_FAILED_PAYMENT -> {
                hideLoading()
                // Failure details are handled by type in handlePaymentFailure.
                handlePaymentFailure(data)
            }

            PaymentClientStateUpdates.ON_USER_CANCELLED -> {
                (data as? HashMap<String, Any>?)?.apply {
                    // The exit dialog appears only when the flag is present, is a Boolean and is
                    // true.
                    if (containsKey(TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key) && get(TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key) is Boolean) {
                        val isShowExitConfirmation = get(TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key) as Boolean
                        Logger.debug(TAG, "ON_USER_CANCELLED : isShowExitConfirmationDialog : $isShowExitConfirmation")
                        if (isShowExitConfirmation) showExitConfirmationDialog()
                    }
                }
            }

            PaymentClientStateUpdates.ON_STOP_PAYMENT -> hideLoading()

            else -> {}
        }
    }

    private fun sendSubscriptionPurchasedNewEvents(pollingResponse: PollingResponse?) {
        Logger.debug(
            TAG,
            "sendSubscriptionsEvents .... pollingResponse  ${pollingResponse}"
        )
        // The attribution event fires only for status SUCCESS with terminalStatus true and type
        // SUBSCRIPTION; a null response sends nothing. Revenue comes from the DataUtils
        // singleton's map.
        if (pollingResponse?.status == "SUCCESS" && pollingResponse.terminalStatus == true && pollingResponse.type == "SUBSCRIPTION") {
            CommonEvent.appsflyerPaymentCompletedNewEvent(
                viewModel.userDetailsResponse,
                DataUtils.getInstance().getRevenueMap(),
                this@TPSubscriptionActivity,
                viewModel.getPreOrderDetailsResponse.value?.data?.pgType
            )
        }
    }

    /**
     * The bubble uses the stored gems info text, white background and black text, and is anchored
     * to the gems strip.
     */
    private fun getCustomColorShowCaseBuilder(infoText: String): BubbleShowCaseBuilder =
        BubbleShowCaseBuilder(this@TPSubscriptionActivity).description(infoText).backgroundColor(ContextCompat.getColor(this, R.color.white))
            .listener(BubbleClickListener()).textColor(ContextCompat.getColor(this, R.color.colorBlack))
            .targetView(binding.vwGemsMsgContainer)

    private fun resetApplyGCView() {
        // Clears only the displayed code; appliedGC stays, so a stored code can return when a
        // later variant has a discount.
        viewModel.visibleGC = null
        binding.couponTv.text = getString(R.string.have_any_promo_code)
        binding.vwCouponLayout.isClickable = true
        binding.couponArrowIv.visible()
        binding.appliedTv.gone()
        binding.tvReferralCodeText.gone()
        binding.removeTv.gone()
    }

    /**
     * The promo status sheet receives the discount details under DISCOUNT_APPLICATION_DTO_KEY. It
     * skips the half-expanded state and shares its field and tag with the referral sheets.
     */
    internal fun openPromoCodeStatusBottomSheet(discountApplicationDto: GetPreOrderDetailsV2Response.DiscountApplicationDto) {
        val fragmentData = Bundle()
        fragmentData.putParcelable("DISCOUNT_APPLICATION_DTO_KEY", discountApplicationDto)
        promoCodeStatusBottomSheet = FragmentContainerBottomSheet.newInstance(
            BottomSheetFragmentType.PROMO_CODE_STATUS_FRAGMENT, fragmentData,
            skipHalfExpanded = true
        )
        promoCodeStatusBottomSheet?.show(supportFragmentManager, "PromoCodeStatusFragment")
    }

    /**
     * Uses the same bundle key and tag as the promo sheet, but opens the referral status fragment.
     */
    internal fun openReferralSuccessBottomSheet(referralDiscountApplicationDto: GetPreOrderDetailsV2Response.DiscountApplicationDto) {
        val fragmentData = Bundle()
        fragmentData.putParcelable("DISCOUNT_APPLICATION_DTO_KEY", referralDiscountApplicationDto)
        promoCodeStatusBottomSheet = FragmentContainerBottomSheet.newInstance(
            BottomSheetFragmentType.REFERRAL_CODE_STATUS_FRAGMENT, fragmentData,
            skipHalfExpanded = true
        )
        promoCodeStatusBottomSheet?.show(supportFragmentManager, "PromoCodeStatusFragment")
    }

    private fun openReferralRemovalWarningBottomSheet() {
        val fragmentData = Bundle()
        // Opens the referral status fragment with only the warning flag set, and no discount
        // details.
        fragmentData.putBoolean("REFERRAL_REMOVAL_WARNING", true)
        promoCodeStatusBottomSheet = FragmentContainerBottomSheet.newInstance(
            BottomSheetFragmentType.REFERRAL_CODE_STATUS_FRAGMENT, fragmentData,
            skipHalfExpanded = true
        )
        promoCodeStatusBottomSheet?.show(supportFragmentManager, "PromoCodeStatusFragment")
    }

    private fun openApplyPromoCodeBottomSheet() {
        // Debounce: taps within 1000 ms of the last open are ignored. For example, an open at 5000
        // ms ignores a tap at 5600 but accepts one at 6100.
        if ((System.currentTimeMillis() - lastGcSheetClickTime) < 1000) return
        val fragmentData = Bundle()
        applyPromoCodeBottomSheet = FragmentContainerBottomSheet.newInstance(
            BottomSheetFragmentType.APPLY_COUPON_CODE_FRAGMENT, fragmentData,
            skipHalfExpanded = false
        )
        applyPromoCodeBottomSheet?.show(supportFragmentManager, "ExitAppConfirmationFragment")
        // The time is stored only after a successful show call, so an ignored tap does not extend
        // the window.
        lastGcSheetClickTime = System.currentTimeMillis()
    }

    private fun dismissApplyCouponBottomSheetIfShowing() {
        applyPromoCodeBottomSheet?.let {
            // Dismisses only when the sheet is visible; the reference is kept afterwards.
            if (it.isVisible) it.dismiss()
        }
    }

    private fun handlePaymentFailure(data: Any?) {
        // Data of any other type is ignored, and a failure event then only hides the spinner.
        if (data is PaymentFailureCallbackModel) {
            Logger.debug(TAG, "handlePaymentFailure : type : ${data.type.name}")
            when (data.type) {
                // A recoverable failure shows the panel with the type name as its text; retry
                // requests fresh transaction details.
                FailureType.GPB_RECOVERABLE_FAILURE -> showErrorUI("GPB_RECOVERABLE_FAILURE",
                    {
                        binding.errorL.visibility = View.GONE
                        showLoading()
                        viewModel.getTransactionOrderDetails()
                    },
                    {
                        binding.errorL.visibility = View.GONE
                    })

                FailureType.GPB_NON_RECOVERABLE_FAILURE -> hideLoading()
                // Asks the manager to check for pending purchases of the subscription product
                // type.
                FailureType.GPB_FAIL_GRACEFULLY -> tpPaymentManager?.queryPendingPurchases(PlayBillingProductType.SUBS)
                // The dialog shows the type name, and its only button closes the screen.
                FailureType.GPB_TERRIBLE_FAILURE -> showErrorAlertDialog(PaymentFailureCallbackModel.FailureType.GPB_TERRIBLE_FAILURE.name)
                FailureType.GPB_TRANSACTION_PENDING -> {
                    Logger.debug(TAG, "handlePaymentFailure : GPB_TRANSACTION_PENDING : ${data.metaData}")
                    // A pending transaction is handled like a redirect; its metaData is used only
                    // if it is a PaymentSuccessCallbackModel.
                    handlePaymentRedirect(data.metaData)
                }
                // Setting this LiveData signals the timer's end to its observers.
                FailureType.TIMER_FINISHED -> viewModel.timerCallback.value = Unit

                else -> {}
            }
        }
    }

    private fun handlePaymentRedirect(data: Any?) {
        try {
            // Copies the redirect options into the view model and resets the failure counter, so
            // the redirect observer can allow up to two fresh resends. The processing overlay
            // shows only when requested, and then the metadata is sent.
            if (data is PaymentSuccessCallbackModel) {
                Logger.debug(TAG, "handlePaymentRedirect : data : $data is ")
                viewModel.redirectRetry = data.isRedirectRetry
                viewModel.redirectFailureCounter = 0
                viewModel.pollOnce = data.isPollOnce
                if (data.isShowProcessingLoader) {
                    showWaitingUI(getString(R.string.processing))
                    changeLoadingTextAfter15Secs()
                }
                redirectTransactionMeta(data.transactionMetaData)
            }
        } catch (e: Exception) {
            Logger.debug(TAG, "handlePaymentRedirect() Exception : ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun redirectTransactionMeta(transactionMeta: RedirectTransactionMetaRequest?) {
        // The stored metadata is what the redirect observer resends after a failure. postValue
        // sets it asynchronously on the main thread.
        viewModel.transactionMeta.postValue(transactionMeta)
        // A null metadata is sent as an empty request.
        viewModel.redirectTransactionMeta(transactionMeta ?: RedirectTransactionMetaRequest())
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.debug(TAG, " onInAppButtonClick()  called,  payload : $payload")
        // Passes the payload on to inAppButtonClicked.
        payload?.let {
            inAppButtonClicked(it)
        }
    }
    //endregion

    private fun removeGC() {
        // Resets the coupon row, clears all four code fields and refetches pre-order details
        // without a code, then logs the removal.
        resetApplyGCView()
        viewModel.appliedGC = null
        viewModel.visibleGC = null
        viewModel.promoCode = null
        viewModel.appliedGCType = null
        viewModel.fetchPreOrderDetails()
        viewModel.removeGcClickedEvent()
    }

    override fun onPlanClicked(variantId: String, pos: Int) {
        Logger.debug(TAG, "onPlanClicked variantId: $variantId position: $pos")
        // Only records the selection; the selectedVariantIdLv observer updates the table, cards,
        // pay button and gems. The position is only logged.
        viewModel.updateSelectedVariantId(variantId)
    }

    private fun gcRemovalHandling() {
        // With a referral code applied, the warning sheet opens instead of removing anything here.
        if (viewModel.isReferralCodeApplied.value == true) {
            openReferralRemovalWarningBottomSheet()
        } else {
            removeGC()
        }
    }

    private fun handleCtaDetails() {
        // Only a LOGIN action with a non-blank coupon code changes state, setting it as the
        // applied system code; any other action leaves the codes untouched.
        when {
            viewModel.ctaDetails?.actionType == OfferActionType.LOGIN.type -> {
                viewModel.ctaDetails?.data?.couponCode?.let { couponCode ->
                    if (StringUtils.isNotBlank(couponCode)) {
                        viewModel.appliedGC = couponCode
                        viewModel.appliedGCType = "SYSTEM_GC"
                    }
                }
            }
        }
    }
}
