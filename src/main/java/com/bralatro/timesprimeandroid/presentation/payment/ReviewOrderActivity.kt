/*
 * Runs the order review and checkout screen for a subscription. It reads launch extras into
 * PaymentViewModel, requests subscription details and then pre-order pricing, and shows the plan,
 * referral, coupon and payable amounts. Tapping the CTA creates an order. When a gateway payment
 * is needed, the TimesPaymentManager client is initialised first, then transaction details are
 * fetched and payment starts; otherwise order status is polled straight away. Payment client
 * events come back through onPaymentClientEvent, and a terminal polling status opens the
 * gratification screen. Shared state such as coupon fields, the promo code, polling flags and
 * retry counters lives in the view model, and every request's result arrives through the LiveData
 * observers registered in onCreate.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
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
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.PaymentGC
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityReviewOrderBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentFailureCallbackModel
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentSuccessCallbackModel
import com.bralatro.timesprimeandroid.payment.PaymentClientStateUpdates
import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import com.bralatro.timesprimeandroid.payment.TimesPaymentManager
import com.bralatro.timesprimeandroid.payment.gpb.PlayBillingProductType
import com.bralatro.timesprimeandroid.presentation.coupons.CouponActivity
import com.bralatro.timesprimeandroid.presentation.coupons.CouponInfoDialog
import com.bralatro.timesprimeandroid.presentation.coupons.CouponSuccessDialog
import com.bralatro.timesprimeandroid.presentation.coupons.TncApplyListener
import com.bralatro.timesprimeandroid.presentation.coupons.YesNoListener
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import com.bralatro.timesprimeandroid.utils.showSnackBar
import com.bralatro.timesprimeandroid.views.ProfileDialog
import com.bralatro.timesprimeandroid.views.ReferralDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class ReviewOrderActivity : TpBaseActivity(true), TimesPaymentManager.PaymentCallback {

    /**
     * Inside the class, unqualified TAG resolves to this instance property and not to the
     * companion's private TAG, because the instance receiver takes precedence over the companion
     * object.
     */
    val TAG = "ReviewOrderActivity"

    internal lateinit var binding: ActivityReviewOrderBinding
    val viewModel: PaymentViewModel by viewModels()
    /**
     * Set by the createOrder observer when an order is ready but the payment SDK is not yet
     * initiated. The initJuspayResponse observer reads it to continue with
     * getTransactionOrderDetails, or to show the inline error, and then clears it.
     */
    internal var callProceed = false
    /**
     * Stays null until the first successful initSubscription response builds it in
     * initPaymentManager. While it is null, back presses go straight to the exit dialog and
     * payment calls through the safe calls do nothing.
     */
    private var tpPaymentManager: TimesPaymentManager? = null

    /**
     * Whatever result code the static payment screen returns, this screen closes as well, so that
     * screen fully takes over the flow.
     */
    var staticScreenPaymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Logger.debug(
                TAG,
                " staticScreenPaymentLauncher   result.resultCode: " + result.resultCode + "      result : " + result + "   "
            )
            finish()
        }
    /**
     * On RESULT_OK from the gems success screen, gratification is started from the latest polling
     * response held in the view model. Any other result code is ignored and the screen stays as it
     * is.
     */
    private val gemsSuccessScreenResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.debug("Kai", "SUCCESS_RESULT_FROM_GEMS")

            viewModel.pollingResponse.value?.data?.let {
                startPaymentGratificationFlow(it)
            }
        }
    }
    /**
     * Handles the result of PaymentGratificationActivity in three ways. Codes 154 and 155 pass
     * user details and the login source back to this screen's caller and then finish. Code 156
     * clears the applied coupon and restarts subscription setup. Any other code just finishes.
     */
    private val gratificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Logger.error("result $result")
        if (result.resultCode == 154 || result.resultCode == 155) {
            val resultIntent = Intent()
            // The user details extra is forwarded only when the gratification screen set it. If it
            // parses to null, the view model's copy is sent instead, so the caller still gets a
            // value for that key.
            if (result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
                resultIntent.putExtra(
                    "GET_USER_DETAILS_RESPONSE",
                    result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
                        ?: viewModel.userDetailsResponse
                )
            }

            // The login source is forwarded unchanged and only when present. Neither extra is
            // required for setResult to run.
            if (result.data?.hasExtra("LOGIN_SOURCE_FOR_API") == true) {
                resultIntent.putExtra(
                    "LOGIN_SOURCE_FOR_API",
                    result.data?.getStringExtra("LOGIN_SOURCE_FOR_API")
                )
            }
            setResult(
                result.resultCode,
                resultIntent
            )
            finish()
        } else if (result.resultCode == 156) {
            // Code 156 resets the screen to the loading state and clears all three coupon fields
            // before initSubscription, so the new request goes out without the previous coupon.
            // The initSubscription observer then drives the refetch of pricing.
            showLoadingHideUI(getString(R.string.fetching_details))
            viewModel.appliedGC = null
            viewModel.promoCode = null
            viewModel.appliedGCType = null
            viewModel.initSubscription()
        } else {
            finish()
        }
    }
    /**
     * Only RESULT_OK is handled. Cancelling the coupon screen leaves the applied coupon and the
     * shown amounts unchanged.
     */
    private val couponLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.error("result $result")
            handleCouponAppliedSuccess(result)
        }
    }

    companion object {
        private const val TAG = "ReviewOrderActivity_tag"

        /**
         * Packs the arguments under the extra keys that initParcelableData reads back. A null
         * sourcePage ends up as the screen name there, because Bundle.getString with a default
         * returns the default for a missing or null value. The screen is started through the
         * caller's launcher, so the caller receives whatever setResult sends from
         * gratificationLauncher.
         */
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            userDetailResponse: GetUserDetailsResponse?,
            promoCode: PromoCode?,
            screenName: String?,
            isLoginFlow: Boolean?,
            missingPlanType: String? = "",
            sourcePage: String? = null,
            ctaDetails: CtaDetails? = null,
        ) {
            val intent = Intent(
                activity,
                ReviewOrderActivity::class.java
            )
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            intent.putExtra("PROMO_CODE", promoCode)
            intent.putExtra("SCREEN_NAME", screenName)
            intent.putExtra("IS_LOGIN_FLOW", isLoginFlow)
            intent.putExtra("MISSING_OFFER_PLAN_TYPE", missingPlanType)
            intent.putExtra("SOURCE_PAGE", sourcePage)
            intent.putExtra("CTA_DETAILS", ctaDetails)
            launcher.launch(intent)
        }

    }

    /**
     * The order of calls matters. dataHandling loads the intent extras before anything reads
     * viewModel.userDetailsResponse, which checkShowPaymentStaticScreen and screenViewedEvent both
     * need. Observers are attached after initSubscription is requested, and LiveData still
     * delivers the latest value once they attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before the content view is set, so this call comes
        // ahead of super.onCreate and setContentView.
        window.requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS)
        setStatusBarColor()
        super.onCreate(savedInstanceState)
        binding = ActivityReviewOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
        checkShowPaymentStaticScreen()
        screenViewedEvent()
    }

    /**
     * The payment client is released only after the activity's own teardown. A manager that was
     * never built is skipped by the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        tpPaymentManager?.clearPaymentClient()
    }

    /**
     * Once a payment manager exists, back handling belongs to it; it may report ON_USER_CANCELLED,
     * which can bring up the exit dialog. Before that point the exit confirmation dialog is shown
     * directly.
     */
    override fun onBackPressed() {
        if (tpPaymentManager != null) {
            tpPaymentManager?.onBackPressed()
        } else {
            showExitConfirmationDialog()
        }
    }

    /**
     * Sends a single page-view event per onCreate. The source origin falls back to an empty string
     * when no screen name was passed.
     */
    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            event = Event.CDP_PAGE_VIEWED,
            eventType = AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse = viewModel.userDetailsResponse,
            sourceOrigin = viewModel.screenName.orEmpty(),
            pageTemplate = PageTemplate.REVIEW_ORDER
        )
    }

    /**
     * The full-screen waiting layer stays up until the pre-order detail response arrives and
     * hideLoadingUnHideUI is called.
     */
    private fun viewHandling() {
        showLoadingHideUI(getString(R.string.fetching_details))
        backClick()
        haveCouponClick()
        couponCrossClick()
        proceedClick()
        errorCross()
    }

    /**
     * initParcelableData runs first so that the promo code and applied coupon fields are in the
     * view model before the first initSubscription request. isFirstCall = true is passed only on
     * this call; the later re-inits use the default.
     */
    private fun dataHandling() {
        initParcelableData()
        viewModel.initSubscription(isFirstCall = true)
        viewModel.pollingConfig()
        observeLiveData()
    }

    private fun backClick() {
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun haveCouponClick() {
        binding.haveCodeCl.setOnClickListener {
            CouponActivity.openActivity(
                activity = this@ReviewOrderActivity,
                launcher = couponLauncher,
                userDetailResponse = viewModel.userDetailsResponse,
                initSubscriptionResponse = viewModel.initSubscriptionResponse.value?.data,
                promoCode = viewModel.promoCode,
                isLoginFlow = viewModel.isLoginFlow,
                screenName = viewModel.screenName,
                sourcePage = viewModel.sourcePage
            )
        }
    }

    /**
     * Removing a coupon clears all three coupon fields and shows the dotted loader in place of the
     * net payable amount. hideInlineLoading in setPaymentInfo restores the amount once new pricing
     * arrives.
     */
    private fun couponCrossClick() {
        binding.couponCrossIv.setOnClickListener {
            viewModel.removePromoCodeSuccessEvent()
            showInlineLoading()
            viewModel.appliedGC = null
            viewModel.promoCode = null
            viewModel.appliedGCType = null
            // With a known variant, subscription setup is re-run, and its observer then calls
            // getPreOrderDetail. Without a variant id, only the pricing is refetched.
            if (viewModel.initSubscriptionResponse.value?.data?.variantId != null) {
                viewModel.initSubscription()
            } else {
                viewModel.getPreOrderDetail()
            }
        }
    }

    /**
     * Starts checkout. The opaque loader stays up until a later step hides it, for example
     * ON_START_PAYMENT, a payment failure, or the switch to polling.
     */
    private fun proceedClick() {
        binding.ctaCv.setOnClickListener(1000) {
            showLoadingOpaque()
            viewModel.createOrder()
            viewModel.choosePaymentEvent()
        }
    }

    /**
     * The observers form a chain. initSubscription leads to getPreOrderDetail, which renders
     * pricing. createOrder leads either to an optional SDK backend init followed by transaction
     * details and payment, or straight to polling. Redirect meta also leads to polling, and
     * polling leads to the gratification screens.
     */
    private fun observeLiveData() {

        // This fires when handlePaymentFailure receives TIMER_FINISHED and sets the value. The
        // screen logs the timeout, shows a toast and closes.
        viewModel.timerCallback.observe(this) {
            Logger.debug("Timer observer started after 30 sec")
            viewModel.eventLoggerJuspayTimeout()
            Toast.makeText(this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
            finish()
        }

        // The client SDK is initialised with each successful backend init response. Only when a
        // created order was waiting (callProceed) does checkout continue here; otherwise the init
        // just prepares the SDK for later.
        viewModel.initJuspayResponse.observe(this) { resource ->
            Logger.error("initJuspayResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.debug("initJuspayResponse Success")
                    resource.data?.let {
                        tpPaymentManager?.initClientSDK(it)
                        if (callProceed) {
                            showLoadingOpaque()
                            viewModel.getTransactionOrderDetails()
                            callProceed = false
                        }
                    }
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    // The inline error is shown only if an order was waiting on this init. Retry
                    // restarts subscription setup, and the cross retries the backend init.
                    if (callProceed) {
                        showErrorUI(resource.errorResponse?.userMessage
                            ?: "Oops! Something went wrong",
                            onRetry = {
                                viewModel.initSubscription()
                            },
                            onCross = {
                                viewModel.initJustPayBackend()
                            })
                    }
                    Logger.error("initJuspayResponse Error")
                }
                else -> {}
            }
        }

        // A Success resource can still carry success != true. That case, like an API error, gets
        // the blocking dialog that closes the screen.
        viewModel.initSubscriptionResponse.observe(this) { resource ->
            Logger.error("initSubscriptionResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("initSubscriptionResponse Success")
                    resource.data?.let { data ->
                        if (data.success == true) {
                            // The payment manager is built or kept before any pricing is shown. A
                            // later createOrder can then ask whether the SDK needs initialising.
                            initPaymentManager(
                                data.shouldInitPaymentManager,
                                data.pgType
                            )
                            setSubscriptionInfo(data)
                            // Pricing is always fetched after subscription details.
                            // getPreOrderDetail is therefore the step that hides the full-screen
                            // loader.
                            viewModel.getPreOrderDetail()
                        } else {
                            showErrorAlertDialog(
                                resource.data?.responseMessage ?: "Oops! Something went wrong"
                            )
                        }}
                    }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    Logger.error("initSubscriptionResponse Error")
                    showErrorAlertDialog(
                        resource.errorResponse?.responseMessage ?: "Oops! Something went wrong"
                    )
                }
                else -> {}
            }
        }

        // Success renders the prices with show = true, so a confirmation-required coupon dialog
        // may appear. It then removes the full-screen loader and records revenue data and the
        // opened event.
        viewModel.getPreOrderDetailResponseLiveData.observe(this) { resource ->
            Logger.error("getPreOrderDetailResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("getPreOrderDetailResponse Success")
                    setPaymentInfo(resource.data, true)
                    hideLoadingUnHideUI()
                    viewModel.setRevenueMap(resource.data)
                    viewModel.sendReviewOrderOpened()
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    Logger.error("getPreOrderDetailResponse Error")
                    // An invalid coupon error drops the coupon code and fetches pricing again,
                    // this time without it.
                    if (resource.errorResponse?.systemErrorCode.equals(SystemErrorCode.TP_INVALID_COUPON)) {
                        viewModel.appliedGC = null
                        viewModel.getPreOrderDetail()
                    } else if (resource.errorResponse?.subscriptionVariants != null &&
                        resource.errorResponse?.subscriptionVariants?.isNotEmpty() == true && !viewModel.invalidVariantCase
                    ) {
                        // When the error offers subscription variants, the first one is wrapped as
                        // an applied promo code together with the current coupon, and setup is
                        // re-run. invalidVariantCase stops this branch from running a second time,
                        // so a repeat error with variants falls through to the snack bar.
                        viewModel.promoCode = PromoCode(
                            true,
                            viewModel.appliedGC, "GC",
                            resource.errorResponse?.subscriptionVariants?.get(0),
                            "", "", "", "", ""
                        )
                        viewModel.initSubscription()
                        viewModel.invalidVariantCase = true
                    } else {
                        // Any other error drops the coupon code and shows the server's message.
                        // Whatever the branch, the full-screen loader is hidden afterwards.
                        viewModel.appliedGC = null
                        binding.parentLayout.showSnackBar(
                            userMessage = resource.errorResponse?.userMessage
                        )
                    }
                    hideLoadingUnHideUI()
                }
                else -> {}
            }
        }

        // pgPaymentRequired chooses the path. If it is true and the SDK is already initiated,
        // transaction details are fetched now. If the SDK is not initiated, callProceed is set and
        // then either the backend init runs (its observer continues checkout) or details are
        // fetched directly when no init API is needed.
        viewModel.createOrderResponseLiveData.observe(this) { resource ->
            Logger.error("createOrderResponse ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("createOrderResponse Success")
                    if (resource.data?.pgPaymentRequired == true) {
                        if (tpPaymentManager?.isPaymentSdkInitiated() == true) {
                            viewModel.getTransactionOrderDetails()
                        } else {
                            callProceed = true
                            if (tpPaymentManager?.isInitSDKAPINeeded() == true) {
                                viewModel.initJustPayBackend()
                            } else {
                                viewModel.getTransactionOrderDetails()
                            }
                        }
                    } else {
                        // No gateway payment is needed, so the opaque loader gives way to the
                        // processing screen and the order status is polled.
                        hideLoadingOpaque()
                        showLoadingHideUI(getString(R.string.processing))
                        changeLoadingTextAfter15Secs()
                        viewModel.startPolling()
                    }

                }
                is Resource.Loading -> {

                }
                is Resource.ApiError -> {
                    Logger.error("createOrderResponse Error")
                    viewModel.eventLoggerCreateOrder(resource.errorResponse)
                    hideLoadingOpaque()
                    // This error code gets a blocking dialog that closes the screen. Every other
                    // createOrder error gets the inline error view, whose retry creates the order
                    // again and whose cross refetches transaction details.
                    if (resource.errorResponse?.systemErrorCode == "TP-1001") {
                        showErrorAlertDialog(
                            msg = resource.errorResponse?.userMessage
                                ?: "Oops! Something went wrong"
                        )
                    } else {
                        showErrorUI(resource.errorResponse?.userMessage
                            ?: "Oops! Something went wrong", onRetry = {
                            binding.errorL.visibility = View.GONE
                            showLoadingOpaque()
                            viewModel.createOrder()
                        }, onCross = {
                            viewModel.getTransactionOrderDetails()
                        })
                    }
                }
                else -> {}
            }

        }
        // Successful transaction details hand off to the payment manager. On an error, both retry
        // and cross request the details again.
        viewModel.transactionOrderDetailsLiveData.observe(this) { resource ->
            Logger.error("transactionOrderDetailsLiveData  ${resource.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("transactionOrderDetailsLiveData Success")
                    resource.data?.let {
                        initiatePaymentViaManager(it)
                    }
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    Logger.error("transactionOrderDetailsLiveData Error")
                    viewModel.eventLoggerOrderDetail(resource.errorResponse)
                    showErrorUI(resource.errorResponse?.userMessage
                        ?: "Oops! Something went wrong", onRetry = {
                        viewModel.getTransactionOrderDetails()
                    }, onCross = {
                        viewModel.getTransactionOrderDetails()
                    })

                }
                else -> {}
            }
        }
        viewModel.pollingConfigResponse.observe(this) {
        }

        // These responses matter only while redirectRetry is set by handlePaymentRedirect. Success
        // then starts polling.
        viewModel.redirectTransactionMetaResponseLiveData.observe(this) { data ->
            Logger.debug(TAG, "redirectTransactionMetaResponseLiveData observe() response : ${data.data}")
            when (data) {
                is Resource.Success -> {
                    Logger.debug(TAG, "redirectTransactionMetaResponseLiveData Success")
                    if (viewModel.redirectRetry)
                        viewModel.startPolling()
                }

                is Resource.Loading -> {
                }

                is Resource.ApiError -> {
                    Logger.error(TAG, "redirectTransactionMetaResponseLiveData Error")
                    viewModel.eventLoggerRedirect(data.errorResponse)
                    // Each failure counts toward the limit and polling restarts each time. The
                    // stored meta request is resent while the counter stays below 3. Example:
                    // failures move the counter from 0 to 1 and from 1 to 2 with a resend each
                    // time, and from 2 to 3 with no resend.
                    if (viewModel.redirectRetry) {
                        viewModel.redirectFailureCounter += 1
                        if(viewModel.redirectFailureCounter < 3)
                            viewModel.redirectTransactionMeta(viewModel.transactionMeta.value ?: RedirectTransactionMetaRequest())
                        viewModel.startPolling()
                    }
                }
                else -> {}
            }
        }

        // An API error is passed on as null. checkPollingStatus then opens the pending screen only
        // in poll-once mode, and otherwise waits for the next poll.
        viewModel.pollingResponse.observe(this) { resource ->
            Logger.error("pollingResponse ${resource?.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("pollingResponse Success")
                    checkPollingStatus(resource.data)
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    Logger.error("pollingResponse Error")
                    checkPollingStatus(null)
                }
                else -> {}
            }
        }
        // A successful one-off status check stops the scheduled polling first, so the same
        // terminal status is not handled twice by the two observers. Errors are only logged.
        viewModel.singlePollingResponse.observe(this) { resource ->
            Logger.error("singlePollingResponse ${resource?.data}")
            when (resource) {
                is Resource.Success -> {
                    Logger.error("singlePollingResponse Success")
                    viewModel.stopPollingScheduler()
                    checkPollingStatus(resource.data)
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    Logger.error("singlePollingResponse Error")
                }
                else -> {}
            }
        }
    }

    /**
     * This screen is registered as the manager's callback, so every payment event comes back
     * through onPaymentClientEvent. Rebuilding replaces the previous manager and does not clear
     * its client here.
     */
    private fun initPaymentManager(shouldInitPaymentManager: Boolean, pgType: PaymentGatewayType) {
        Logger.debug(TAG, "initPaymentManager() shouldInitPaymentManager : $shouldInitPaymentManager pgType : $pgType")
        // keep the existing manager when no re-init is requested and the gateway is unchanged
        if (!shouldInitPaymentManager && tpPaymentManager?.getCurrentPgType() == pgType) {
            return
        }
        tpPaymentManager = TimesPaymentManager.Builder(this)
            .setPaymentMode(pgType)
            .setCallBack(this)
            .build()
    }

    /**
     * Payment starts only after createOrder has produced data. Without an order, transaction
     * details are dropped silently.
     */
    private fun initiatePaymentViaManager(paymentOrderDetailResponse: PaymentOrderDetailResponse) {
        val txnId = viewModel.createOrderResponseLiveData.value?.data
        if (txnId != null) {
            tpPaymentManager?.initiatePayment(paymentOrderDetailResponse, this)
        }
    }

    /**
     * The inline error layer is reused. A blank message keeps the previous text, and a null
     * handler leaves the earlier click listener in place. The layer is hidden only where a handler
     * hides it explicitly.
     */
    private fun showErrorUI(
        msg: String = "",
        onRetry: (() -> Any)? = null,
        onCross: (() -> Any)? = null
    ) {
        binding.errorL.visibility = View.VISIBLE
        if (msg.isNotBlank())
            binding.layoutErrorContainer.errorTv.text = msg
        onRetry?.let { onClick -> binding.layoutErrorContainer.retryB.setOnClickListener { onClick() } }
        onCross?.let { onClick -> binding.layoutErrorContainer.errorCrossIv.setOnClickListener { onClick() } }
    }

    /**
     * The cross icon is chosen once, from the theme flag, when the views are set up. The icon is
     * always made visible.
     */
    private fun errorCross() {
        if (BralaTroConstants.IS_DARK_THEME) {
            binding.layoutErrorContainer.errorCrossIv.setImageResource(R.drawable.ic_cross_dark)
        } else {
            binding.layoutErrorContainer.errorCrossIv.setImageResource(R.drawable.ic_cross_light)
        }
        binding.layoutErrorContainer.errorCrossIv.visibility = View.VISIBLE
    }

    /**
     * The plan name uses the variant display name when present, and the variant name otherwise.
     */
    private fun setSubscriptionInfo(buySubResponse: InitSubscriptionResponse?) {
        binding.bralaTroIv.loadUrl(Images.TIMES_PRIME_LOGO_WITH_BG.toString())
        binding.subscriptionPlanTv.text =
            if (buySubResponse?.variantDisplayName == null) {
                buySubResponse?.variantName
            } else buySubResponse.variantDisplayName
        binding.mobileTv.text = viewModel.getUserMobile()
    }

    /**
     * Called with show = true after a pre-order fetch, and with show = false after the coupon
     * screen returns pricing. The flag only decides whether the confirmation-required coupon
     * dialog may appear.
     */
    private fun setPaymentInfo(data: PreOrderDetailResponse?, show: Boolean) {
        Logger.error("setPaymentInfo $data")
        // Amounts are converted with toInt before display, so any fractional part is not shown.
        binding.subscriptionAmountTv.text =
            "${getString(R.string.rs_2)}${data?.subscriptionAmount?.toInt()}"

        val tpGemsDetail = data?.tpGemsDetail
        // The gems row appears only when the pricing includes gems details. The info icon toggles
        // the explanation text through the view model flag.
        if (tpGemsDetail != null) {
            binding.gemsLayout.visibility = View.VISIBLE
            binding.tvTitle.text = tpGemsDetail.gems.toString()
            binding.icGems.loadUrl(tpGemsDetail.icon)
            binding.tvTitle.text = tpGemsDetail.gems.toString()
            binding.tvGemsTitle.text = tpGemsDetail.text
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvGemsTitle.visibility = View.VISIBLE
            binding.ivWalletInfo.visibility = View.VISIBLE
            binding.tvGemsInfo.text = tpGemsDetail.infoDetail
            binding.ivWalletInfo.setOnClickListener {
                // When the flag is true, a tap shows the info arrow and text and sets the flag to
                // false; the next tap hides them and sets it back to true.
                if (viewModel.walletInfoIconPressed) {
                    binding.ivInfoArrow.visibility = View.VISIBLE
                    binding.tvGemsInfo.visibility = View.VISIBLE
                    viewModel.walletInfoIconPressed = false
                } else {
                    binding.ivInfoArrow.visibility = View.GONE
                    binding.tvGemsInfo.visibility = View.GONE
                    viewModel.walletInfoIconPressed = true
                }
            }

        } else {
            binding.gemsLayout.visibility = View.GONE
        }


        // The referral card is hidden only when the balance converts to exactly 0. Any other
        // value, including a missing one, shows the card with the amount as a deduction.
        if (data?.referralBalance?.toInt() == 0) {
            binding.referralCv.visibility = View.GONE
        } else {
            binding.referralAmountTv.text =
                "-${getString(R.string.rs_2)}${data?.referralBalance?.toInt()}"
            binding.referralCodeTv.text = data?.referrerCode ?: getString(R.string.referral_code)
            binding.referralCv.visibility = View.VISIBLE
        }
        // With no coupon amount, the "have a code" entry is offered only if the view model allows
        // it. With a coupon amount, the coupon card replaces that entry and shows the applied
        // code.
        if (data?.gcAmount?.toInt() == 0) {
            binding.couponCv.visibility = View.GONE
            if (viewModel.showApplyCodeView()) {
                binding.haveCodeCl.visibility = View.VISIBLE
            } else {
                binding.haveCodeCl.visibility = View.GONE
            }
        } else {
            binding.couponCodeTv.text = viewModel.appliedGC ?: getString(R.string.coupon_Code)
            binding.couponAmountTv.text =
                "-${getString(R.string.rs_2)}${data?.gcAmount?.toInt()}"
            binding.haveCodeCl.visibility = View.GONE
            binding.couponCv.visibility = View.VISIBLE
        }
        hideInlineLoading()
        binding.netPayableAmountTv.text =
            "${getString(R.string.rs_2)}${data?.pgAmount?.toInt()}"
        // A zero payable amount changes the CTA label. Either way, the CTA still goes through
        // createOrder.
        if (data?.pgAmount?.toInt() == 0) {
            binding.ctaTv.text = getString(R.string.pay_zero)
        } else {
            binding.ctaTv.text = getString(R.string.select_payement_mode)
        }
        showPromoDialog(data, show)
    }

    /**
     * Shows at most one dialog per call, in priority order: a pending promo message first, then a
     * coupon dialog when a coupon amount is present, then the referral success dialog. A missing
     * coupon or referral amount counts as 0.
     */
    private fun showPromoDialog(data: PreOrderDetailResponse?, show: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        // The message is cleared after it is shown, so later pricing refreshes do not show it
        // again.
        if (StringUtils.isNotBlank(viewModel.promoCode?.promoMessage)) {
            val promoDialog =
                ReferralDialog(
                    this,
                    viewModel.promoCode?.promoMessage
                )
            promoDialog.show()
            viewModel.promoCode?.promoMessage = ""
        } else if (data?.gcAmount?.toInt() ?: 0 > 0) {
            // Coupons that need confirmation are asked about only when show is true. Pricing
            // returned from the coupon screen therefore skips this dialog. Coupons that need no
            // confirmation get the success dialog in both cases.
            if (data?.confirmationRequired == true) {
                if (show) {
                    val dialog = CouponInfoDialog(this,
                        data?.alertMessage,
                        object : YesNoListener {
                            override fun yesClick() {
                            }

                            // Declining drops all coupon fields and restarts subscription setup,
                            // and that chain refetches pricing without the coupon.
                            override fun noClick() {
                                viewModel.appliedGC = null
                                viewModel.promoCode = null
                                viewModel.appliedGCType = null
                                //call initSubscription API
                                viewModel.initSubscription()
                            }
                        })
                    dialog.show()
                }
            } else {
                val dialog = CouponSuccessDialog(this,
                    data?.alertMessage,
                    object : TncApplyListener {
                        override fun applyClickedInTnC(couponCode: PaymentGC?) {
                            viewModel.couponSuccessPopupEvent()

                        }
                    })
                dialog.show()
            }
        } else if (data?.referralBalance?.toInt() ?: 0 > 0 && viewModel.promoCode?.screen?.contains(
                "login",
                true
            ) == true && viewModel.promoCode?.promoApplied == true && viewModel.promoCode?.promoType?.equals(
                "REFERRAL",
                true
            ) == true
        ) {
            // This dialog appears only for an applied REFERRAL promo whose screen contains "login"
            // (case-insensitive) and when there is a positive referral balance. Clearing the
            // screen afterwards keeps it from showing again.
            val promoDialog =
                ReferralSuccessDialog(
                    this,
                    viewModel.promoCode,
                    object : TncApplyListener {
                        override fun applyClickedInTnC(couponCode: PaymentGC?) {
                            viewModel.sendReferralPopupEvent()
                        }
                    }
                )
            promoDialog.show()
            viewModel.promoCode?.screen = ""
        }
    }

    /**
     * Full-screen waiting layer with the polling animation, used for initial loading and payment
     * processing. It is separate from the opaque loading layer toggled by showLoadingOpaque.
     */
    private fun showLoadingHideUI(msg: String) {
        binding.layoutWaiting.progressIv.loadUrl(Images.POLLING.toString())
        binding.layoutWaiting.waitingTv.text = msg
        binding.waiting.visibility = View.VISIBLE
    }

    private fun hideLoadingUnHideUI() {
        binding.waiting.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * A blocking dialog with a single button that closes the screen; it cannot be cancelled.
     * Nothing is shown once the activity is finishing or destroyed.
     */
    private fun showErrorAlertDialog(msg: String?) {
        val theme: Int = if (BralaTroConstants.IS_DARK_THEME) {
            R.style.AlertDialogDark
        } else {
            R.style.AlertDialogLight
        }
        if (isFinishing || isDestroyed) {
            return
        }
        AlertDialog.Builder(this, theme)
            .setMessage(msg ?: "Oops! Something went wrong")
            .setPositiveButton(R.string.yes) { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * After 15000 ms the text changes to the "still processing" string, but only if the waiting
     * layer is still visible. A screen that has moved on keeps its text.
     */
    private fun changeLoadingTextAfter15Secs() {
        Handler().postDelayed({
            if (binding.waiting.visibility == View.VISIBLE)
                binding.layoutWaiting.waitingTv.text = getString(R.string.still_processing)
        }, 15000)
    }

    /**
     * Yes calls cancelTxnFalse and closes the screen. No calls cancelTxnTrue and stays. Nothing is
     * shown once the activity is finishing or destroyed.
     */
    private fun showExitConfirmationDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        val builder = ProfileDialog(
            this,
            getString(R.string.cancel_transaction),
            object : ProfileDialog.OnYesNoClickListener {
                override fun yesClicked() {
                    viewModel.cancelTxnFalse()
                    finish()
                }

                override fun noClicked() {
                    viewModel.cancelTxnTrue()
                }
            })
        builder.show()
    }

    /**
     * INVISIBLE keeps the amount's layout space, so the price row does not shift while the dotted
     * loader takes its place.
     */
    private fun showInlineLoading() {
        binding.inlineProgressIv.loadUrl(Images.DOTTED_PROGRESS.toString())
        binding.netPayableAmountTv.visibility = View.INVISIBLE
        binding.inlineProgressIv.visibility = View.VISIBLE
    }

    private fun hideInlineLoading() {
        binding.inlineProgressIv.visibility = View.INVISIBLE
        binding.netPayableAmountTv.visibility = View.VISIBLE
    }

    /**
     * Each extra is read only when present, so values already held by the view model are kept for
     * missing keys.
     */
    private fun initParcelableData() {
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            viewModel.userDetailsResponse =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }

        if (intent.hasExtra("PROMO_CODE")) {
            viewModel.promoCode = intent.getParcelableExtra("PROMO_CODE")
        }

        if (intent.hasExtra("SCREEN_NAME")) {
            viewModel.screenName = intent.getStringExtra("SCREEN_NAME")
        }

        if (intent.hasExtra("IS_LOGIN_FLOW")) {
            viewModel.isLoginFlow = intent.getBooleanExtra("IS_LOGIN_FLOW", false)
        }

        if (intent.hasExtra("MISSING_OFFER_PLAN_TYPE")) {
            viewModel.planType = intent.getStringExtra("MISSING_OFFER_PLAN_TYPE")
        }

        // Auto-apply runs only for a non-blank promo code whose type is present and is not
        // REFERRAL, compared case-insensitively. A null type makes the check null, which is not
        // true, so nothing is applied.
        if (StringUtils.isNotBlank(viewModel.promoCode?.promoCode)
            && viewModel.promoCode?.promoType?.equals("REFERRAL", true)?.not() == true
        ) { // auto apply code flow
            viewModel.appliedGC = viewModel.promoCode?.promoCode
            viewModel.appliedGCType = "SYSTEM_GC"
        }
        // The source page falls back to the screen name when the extra is missing or null.
        viewModel.sourcePage = intent?.extras?.getString("SOURCE_PAGE", viewModel.screenName)
            ?: viewModel.screenName
        viewModel.ctaDetails = intent?.extras?.getParcelable("CTA_DETAILS")
        // handleCtaDetails runs last, so a login CTA's coupon code replaces any code auto-applied
        // from the promo code above.
        handleCtaDetails()
    }

    /**
     * Only LOGIN-type CTAs with a non-blank coupon code set the applied code, marked as SYSTEM_GC
     * like the auto-apply path.
     */
    private fun handleCtaDetails() {
        if (viewModel.ctaDetails?.actionType == OfferActionType.LOGIN.type) {
            val code = viewModel.ctaDetails?.data?.couponCode
            if (StringUtils.isNotBlank(code)) {
                viewModel.appliedGC = code
                viewModel.appliedGCType = "SYSTEM_GC"
            }
        }
    }

    /**
     * The coupon screen may return the applied code, its type, new pricing and a new subscription
     * plan. Each one is used only when present.
     */
    private fun handleCouponAppliedSuccess(result: ActivityResult) {
        if (result.data?.hasExtra("APPLIED_GC") == true) {
            viewModel.appliedGC = result.data?.getStringExtra("APPLIED_GC")
        }

        if (result.data?.hasExtra("APPLIED_GC_TYPE") == true) {
            viewModel.appliedGCType = result.data?.getStringExtra("APPLIED_GC_TYPE")
        }

        // The returned pricing is written into the current LiveData value without setting a new
        // value, so no observer runs. The UI is refreshed by the direct call, with show = false.
        if (result.data?.hasExtra("PREORDER_DETAIL") == true) {
            viewModel.getPreOrderDetailResponseLiveData.value?.data =
                result.data?.getParcelableExtra("PREORDER_DETAIL")
            setPaymentInfo(
                result.data?.getParcelableExtra("PREORDER_DETAIL"),
                false
            )
        }

        // The returned plan replaces the data in the current subscription value in the same way,
        // without notifying observers, and only the plan name and mobile number are redrawn.
        if (result.data?.hasExtra("SUBSCRIPTION_PLAN") == true) {
            viewModel.initSubscriptionResponse.value?.data =
                result.data?.getParcelableExtra("SUBSCRIPTION_PLAN")
            setSubscriptionInfo(result.data?.getParcelableExtra("SUBSCRIPTION_PLAN"))
        }

    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {


    }

    /**
     * Receives every state change from the payment manager. The map payloads are type-checked
     * before casting, so a missing or wrongly typed key is skipped rather than cast.
     */
    override fun onPaymentClientEvent(
        state: PaymentClientStateUpdates,
        data: Any?
    ) {
        Logger.debug(TAG, "onPaymentClientEvent state : ${state.eventKey} Data : ${data?.toString()}")
        when (state) {
            PaymentClientStateUpdates.INIT_PAYMENT_CLIENT -> {
                // When the client starts up, the backend init runs only if the manager asks for
                // it. Its result then reaches the initJuspayResponse observer.
                if(tpPaymentManager?.isInitSDKAPINeeded() == true){
                    viewModel.initJustPayBackend()
                }
            }
            PaymentClientStateUpdates.ON_START_PAYMENT -> {
                hideLoadingOpaque()
                // The payment screen analytics event is sent only when the payload carries a true
                // flag for it. The loader is hidden either way.
                if (data is HashMap<*, *>) {
                    if (data.containsKey(TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key) &&
                        data[TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key] is Boolean) {
                        val isTriggerPaymentScreenEvent =
                            data[TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key] as Boolean
                        Logger.debug(TAG, " onStartPayment : isTriggerPaymentScreenEvent : $isTriggerPaymentScreenEvent")
                        if (isTriggerPaymentScreenEvent) {
                            viewModel.paymentScreenEvent()
                        }
                    }
                }
            }
            PaymentClientStateUpdates.ON_USER_CANCELLED -> {
                // A user cancellation shows the exit dialog only when the payload asks for it;
                // otherwise the screen stays without any prompt.
                if (data is HashMap<*, *>) {
                    if (data.containsKey(TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key) && data[TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key] is Boolean) {
                        val isShowExitConfirmationDialog =
                            data[TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key] as Boolean
                        Logger.debug(TAG, "ON_USER_CANCELLED : isShowExitConfirmationDialog : $isShowExitConfirmationDialog")
                        if (isShowExitConfirmationDialog) {
                            showExitConfirmationDialog()
                        }
                    }
                }
            }
            PaymentClientStateUpdates.ON_PAYMENT_METHOD_SELECTED_BY_USER -> {
                if (data is HashMap<*, *>) {
                    if (data.containsKey(TimesPaymentManager.DataKeys.PAYMENT_MODE.key) && data[TimesPaymentManager.DataKeys.PAYMENT_MODE.key] is String) {
                        val paymentMode =
                            data[TimesPaymentManager.DataKeys.PAYMENT_MODE.key] as String
                        Logger.debug(TAG, "onPaymentMode : paymentMode : $paymentMode")
                        // An empty payment mode is ignored. A non-empty one is stored before the
                        // analytics event so that the event can use it.
                        if (!TextUtils.isEmpty(paymentMode)) {
                            viewModel.paymentMode = paymentMode
                            viewModel.paymentScreenEvent()
                        }
                    }
                }
            }
            PaymentClientStateUpdates.ON_FAILED_PAYMENT -> {
                hideLoadingOpaque()
                handlePaymentFailure(data)
            }
            PaymentClientStateUpdates.ON_REDIRECT_PAYMENT -> {
                    hideLoadingOpaque()
                    handlePaymentRedirect(data)
            }
            else -> {
                // the state at ordinal 4 only hides the loader
                if (state.ordinal == 4) {
                    hideLoadingOpaque()
                }
            }
        }
    }

    /**
     * Only PaymentSuccessCallbackModel payloads are handled. The retry counter is reset for each
     * redirect, so the three-attempt limit in the redirect observer applies per redirect.
     * Exceptions are logged and reported to Crashlytics instead of ending the flow.
     */
    private fun handlePaymentRedirect(data: Any?) {
        try {
        if (data is PaymentSuccessCallbackModel) {
            Logger.debug(TAG, "handlePaymentRedirect : data : $data is ")
            viewModel.redirectRetry = data.isRedirectRetry
            viewModel.redirectFailureCounter = 0
            viewModel.pollOnce = data.isPollOnce
            if (data.isShowProcessingLoader) {
                showLoadingHideUI(getString(R.string.processing))
                changeLoadingTextAfter15Secs()
            }
            redirectTransactionMeta(data.transactionMetaData)
        }
        } catch (e: Exception) {
            Logger.debug(TAG, "handlePaymentRedirect() Exception : " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Maps each failure type to a reaction: a blocking dialog, hiding the loader, an inline retry
     * that refetches transaction details, a pending-purchase query for subscriptions, the redirect
     * path, or the timeout handling. Other payloads and types are ignored.
     */
    private fun handlePaymentFailure(data: Any?) {
        if (data is PaymentFailureCallbackModel) {
            Logger.debug(TAG, "handlePaymentFailure : type : ${data.type.name}")
            when (data.type) {
                PaymentFailureCallbackModel.FailureType.GPB_TERRIBLE_FAILURE -> {
                    showErrorAlertDialog("GPB_TERRIBLE_FAILURE")
                }
                PaymentFailureCallbackModel.FailureType.GPB_NON_RECOVERABLE_FAILURE -> {
                    hideLoadingOpaque()
                }
                PaymentFailureCallbackModel.FailureType.GPB_RECOVERABLE_FAILURE -> {
                    showErrorUI("GPB_RECOVERABLE_FAILURE", onRetry = {
                        binding.errorL.visibility = View.GONE
                        showLoadingOpaque()
                        viewModel.getTransactionOrderDetails()
                    }, onCross = {
                        binding.errorL.visibility = View.GONE
                    })
                }
                PaymentFailureCallbackModel.FailureType.GPB_FAIL_GRACEFULLY -> {
                    tpPaymentManager?.queryPendingPurchases(PlayBillingProductType.SUBS)
                }
                PaymentFailureCallbackModel.FailureType.GPB_TRANSACTION_PENDING -> {
                    Logger.debug(TAG, "handlePaymentFailure : GPB_TRANSACTION_PENDING : ${data.metaData}")
                    // A pending transaction goes through the redirect handling with its meta data,
                    // which takes effect only if that meta data is a PaymentSuccessCallbackModel.
                    handlePaymentRedirect(data.metaData)
                }
                PaymentFailureCallbackModel.FailureType.TIMER_FINISHED -> {
                    // Setting the value triggers the timerCallback observer, which logs, shows a
                    // toast and closes the screen.
                    viewModel.timerCallback.value = Unit
                }
                else ->{

                }
            }
        }
    }

    /**
     * The request is stored for resends by the redirect observer and is sent right away. A null
     * request falls back to a default-constructed one.
     */
    private fun redirectTransactionMeta(s: RedirectTransactionMetaRequest?){
        // postValue updates the stored value asynchronously, while the request below is sent
        // immediately with the same object.
        viewModel.transactionMeta.postValue(s)
        viewModel.redirectTransactionMeta(s ?: RedirectTransactionMetaRequest())
    }

    private fun checkShowPaymentStaticScreen() {
        Logger.debug(
            TAG,
            " checkShowPaymentStaticScreen    .showPaymentStaticScreen  " + viewModel.userDetailsResponse?.userDetailsResponse?.showPaymentStaticScreen + "  "
        )
        // The static screen is launched only when the user details explicitly say so. Its result
        // closes this screen through staticScreenPaymentLauncher.
        if (viewModel.userDetailsResponse?.userDetailsResponse?.showPaymentStaticScreen == true) {
            launchStaticScreen()
        }
    }

    private fun launchStaticScreen() {
        Logger.debug(TAG, " start  launchStaticScreen   ")
        PaymentStaticScreenActivity.openActivity(
            this,
            staticScreenPaymentLauncher
        )
    }

    /**
     * A terminal status stops the scheduler and opens one result screen. SUCCESS goes to the gems
     * screen when gems are present, and to gratification otherwise. FAILED goes to the failure
     * screen. Any other terminal status counts as pending.
     */
    private fun checkPollingStatus(pollingResponse: PollingResponse?) {
        if (pollingResponse?.terminalStatus == true) {
            viewModel.stopPollingScheduler()
            Logger.debug(TAG, " checkPollingStatus ... status .   ${pollingResponse.status}")
            when {
                pollingResponse.status == "SUCCESS" -> {
                    // The gems screen is shown first with back disabled. Its RESULT_OK then starts
                    // gratification from the latest polling response.
                    if (pollingResponse?.tpGemsDetail != null) {
                        RedirectionAppFlowsUtil.startAfterPurchaseSuccessGemsFlow(
                            activity = this@ReviewOrderActivity,
                            launcher = gemsSuccessScreenResultLauncher,
                            gemsModel = pollingResponse.tpGemsDetail!!,
                            backPressedAllowed = false
                        )
                    } else {
                        startPaymentGratificationFlow(pollingResponse)
                    }

                }
                pollingResponse.status == "FAILED" -> {
                    viewModel.gratifyEvent("FAILURE")
                    PaymentGratificationActivity.openActivity(
                        this@ReviewOrderActivity,
                        gratificationLauncher,
                        PaymentStatus.PAYMENT_FAILURE,
                        pollingResponse.userDisplayMessage,
                        viewModel.isLoginFlow,
                        viewModel.userDetailsResponse,
                        viewModel.initSubscriptionResponse.value?.data?.variantId.toString()
                    )
                }
                else -> {
                    viewModel.gratifyEvent("PENDING")
                    PaymentGratificationActivity.openActivity(
                        this@ReviewOrderActivity,
                        gratificationLauncher,
                        PaymentStatus.PAYMENT_PENDING,
                        pollingResponse.userDisplayMessage,
                        viewModel.isLoginFlow,
                        viewModel.userDetailsResponse,
                        viewModel.initSubscriptionResponse.value?.data?.variantId.toString()
                    )
                }
            }
        } else if (viewModel.pollOnce) {
            // In poll-once mode, a non-terminal or missing response still ends the flow on the
            // pending screen instead of waiting for another poll.
            viewModel.gratifyEvent("PENDING")
            PaymentGratificationActivity.openActivity(
                this@ReviewOrderActivity,
                gratificationLauncher,
                PaymentStatus.PAYMENT_PENDING,
                pollingResponse?.userDisplayMessage,
                viewModel.isLoginFlow,
                viewModel.userDetailsResponse,
                viewModel.initSubscriptionResponse.value?.data?.variantId.toString()
            )
        }
    }

    /**
     * The purchase attribution event is sent before the SUCCESS gratify event, and the gems
     * details are passed on to the gratification screen.
     */
    private fun startPaymentGratificationFlow(pollingResponse: PollingResponse) {
        sendSubscriptionPurchasedNewEvents(pollingResponse)
        viewModel.gratifyEvent("SUCCESS")
        PaymentGratificationActivity.openActivity(
            this@ReviewOrderActivity,
            gratificationLauncher,
            PaymentStatus.PAYMENT_SUCCESS,
            pollingResponse.userDisplayMessage,
            viewModel.isLoginFlow,
            viewModel.userDetailsResponse,
            viewModel.initSubscriptionResponse.value?.data?.variantId.toString(),
            pollingResponse.tpGemsDetail
        )
    }

    private fun sendSubscriptionPurchasedNewEvents(pollingResponse: PollingResponse?) {
        Logger.debug(TAG, "sendSubscriptionsEvents .... pollingResponse  $pollingResponse")
        if (pollingResponse != null) {
            // The AppsFlyer purchase event is sent only for a terminal SUCCESS of type
            // SUBSCRIPTION. It uses the revenue map held by DataUtils and the gateway type from
            // the current subscription response.
            if (pollingResponse.status == "SUCCESS"
                && pollingResponse.terminalStatus == true
                && pollingResponse.type == "SUBSCRIPTION") {
                CommonEvent.appsflyerPaymentCompletedNewEvent(
                    viewModel.userDetailsResponse,
                    DataUtils.getInstance().revenueMap,
                    this,
                    viewModel.initSubscriptionResponse.value?.data?.pgType
                )
            }
        }
    }
}
