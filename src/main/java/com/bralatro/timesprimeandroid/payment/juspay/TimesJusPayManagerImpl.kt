/*
 * Connects the Juspay HyperSDK to the app's PaymentSdk contract by building SDK request payloads,
 * relaying SDK events to the payment callback and guarding the payment screen with a timeout. The
 * expected order is initPaymentClient, which creates the HyperServicesHolder, then initClientSDK,
 * then launchPayment; a step that needs the holder does nothing while it is still null.
 * launchPayment starts a 30-second timer, and any SDK event other than initiate_result or
 * log_stream cancels it; if none arrives in time, a TIMER_FINISHED failure is reported. Every
 * callback to the caller is posted to the main dispatcher on paymentScope, and clear() cancels the
 * timer, drops the callback and releases the holder.
 */
package com.bralatro.timesprimeandroid.payment.juspay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentFailureCallbackModel
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentSuccessCallbackModel
import com.bralatro.timesprimeandroid.payment.PaymentClientStateUpdates
import com.bralatro.timesprimeandroid.payment.PaymentSdk
import com.bralatro.timesprimeandroid.payment.TimesPaymentManager
import com.bralatro.timesprimeandroid.payment.gpb.PlayBillingProductType
import com.bralatro.timesprimeandroid.presentation.payment.juspay.HyperServicesHolder
import com.bralatro.timesprimeandroid.utils.getJuspayInitPayload
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

class TimesJusPayManagerImpl(
    private val fragmentActivity: FragmentActivity,
    var callback: TimesPaymentManager.PaymentCallback?,
    private val paymentScope: CoroutineScope
) : PaymentSdk {

    /**
     * Stays null until initPaymentClient runs, and clear() sets it back to null.
     */
    private var hyperInstanceHolder: HyperServicesHolder? = null

    /**
     * Holds only the most recently started timeout job; stopTimer cancels whatever job is stored
     * here.
     */
    private var timer: Job? = null

    init {
        Logger.debug("TimesPaymentManager :JusPayClient", "init() fragmentActivity : $fragmentActivity callback : $callback")
    }

    /**
     * launchPayment builds a new listener for each payment, but the listener reads callback and
     * timer from this instance, so after clear() its events reach no one.
     */
    private fun generateHyperPaymentsCallback(): HyperPaymentsCallback = object : HyperPaymentsCallback {
        override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
            Logger.debug("TimesPaymentManager :JusPayClient", "onEvent data $data")
            Logger.debug("TimesPaymentManager :JusPayClient", "onEvent data ${data?.optString("event")}")
            try {
                // When data is null or has no "event" key, no branch matches and the else branch
                // runs, which only cancels the timeout.
                when(data?.optString("event")) {
                    // This event is only logged and leaves the timeout running.
                    JusPayEventStates.INITIATE_RESULT.state -> {
                        Logger.error("initiate_result $data")
                    }
                    // The SDK hiding its loader means the payment screen is visible, so the
                    // timeout is cancelled and ON_START_PAYMENT is sent with the
                    // payment-screen-event flag set to true.
                    JusPayEventStates.HIDE_LOADER.state -> {
                        stopTimer()
                        onStartPaymentEventCallback(
                            isFirePaymentScreenEvent = true,
                        )
                    }
                    // Log events never touch the timer, and only those labelled
                    // payment_instrument_group are passed on.
                    JusPayEventStates.LOG_STREAM.state -> {
                        val innerPayload = data.optJSONObject("payload") ?: JSONObject()
                        Logger.debug("TimesPaymentManager :JusPayClient", "innerPayload $innerPayload")
                        val label = innerPayload.optString("label")
                        Logger.debug("TimesPaymentManager :JusPayClient", "label $label")
                        if (label == "payment_instrument_group") {
                            val  innerValueJObject = innerPayload.optJSONObject("value") ?: JSONObject()
                            Logger.error("value $innerValueJObject")
                            // A missing pig_name gives an empty string, which is still forwarded;
                            // for example, a value of {"pig_name":"X"} sends
                            // ON_PAYMENT_METHOD_SELECTED_BY_USER with PAYMENT_MODE set to "X".
                            val pigNameCaps = innerValueJObject.optString("pig_name")
                            Logger.error("pig_name $pigNameCaps")
                            onPaymentModeCallback(pigNameCaps)
                        }
                    }
                    JusPayEventStates.PROCESS_RESULT.state -> {
                        stopTimer()
                        // optBoolean returns false when the key is absent, so a process_result
                        // without an "error" field follows the success branch.
                        val error = data.optBoolean("error")
                        val innerPayload = data.optJSONObject("payload") ?: JSONObject()
                        val status = innerPayload.optString("status")
                        // The outcome rests on two fields. No error gives isShowProcessingLoader and
                        // isRedirectRetry true with isPollOnce false. An error with status "backpressed"
                        // sets all three to false. Any other error sends true, true, true. The raw
                        // event is always attached as transactionMetaData.
                        if (! error) {
                            paymentScope.launch(Dispatchers.Main) {
                                callback?.onPaymentClientEvent(
                                    PaymentClientStateUpdates.ON_REDIRECT_PAYMENT,
                                    PaymentSuccessCallbackModel(
                                        isShowProcessingLoader = true, isRedirectRetry = true, isPollOnce = false,
                                        transactionMetaData = getRedirectTransactionMetaObj(data)
                                    )
                                )
                            }
                        } else if (status == JusPayEventStates.STATUS_BACK_PRESSED.state) {
                            Logger.error("TimesPaymentManager :JusPayClient", "backpressed $data")
                            paymentScope.launch(Dispatchers.Main) {
                                callback?.onPaymentClientEvent(
                                    PaymentClientStateUpdates.ON_REDIRECT_PAYMENT,
                                    PaymentSuccessCallbackModel(
                                        isShowProcessingLoader = false, isRedirectRetry = false, isPollOnce = false,
                                        transactionMetaData = getRedirectTransactionMetaObj(data)
                                    )
                                )
                            }
                        } else {
                            paymentScope.launch(Dispatchers.Main) {
                                callback?.onPaymentClientEvent(
                                    PaymentClientStateUpdates.ON_REDIRECT_PAYMENT,
                                    PaymentSuccessCallbackModel(
                                        isShowProcessingLoader = true, isRedirectRetry = true, isPollOnce = true,
                                        transactionMetaData = getRedirectTransactionMetaObj(data)
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        stopTimer()
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while handling an event cancels the timeout, tells the
                // caller to stop the payment with ON_STOP_PAYMENT and records the exception in
                // Crashlytics.
                Logger.error("TimesPaymentManager :JusPayClient", "onEvent() Juspay Exception ${e.message}")
                stopTimer()
                paymentScope.launch(Dispatchers.Main) {
                    callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_STOP_PAYMENT)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        override fun onStartWaitingDialogCreated(view: View?) {
        }

        override fun createJuspaySafeWebViewClient(): WebViewClient? {
            return null
        }

        override fun getMerchantView(viewGroup: ViewGroup, mViewType: MerchantViewType): View? {
            return null
        }
    }


    /**
     * Builds the process request as an outer envelope holding requestId, a fixed service name and
     * betaAssets set to false, around an inner payload. The inner payload copies the order
     * response fields and adds a fixed clientId and language. The SDK's orderId is taken from
     * transactionId.
     */
    private fun getJusPayPaymentProcessPayload(it: PaymentOrderDetailResponse): JSONObject =
        JSONObject().apply {
            put("requestId", it.requestId)
            put("service", "in.juspay.hyperpay")
            put("betaAssets", false)
            val payload = JSONObject()
            payload.put("action", it.action)
            payload.put("merchantId", it.merchantId)
            payload.put("clientId", "bralatro_android")
            payload.put("merchantKeyId", it.merchantKeyId)
            payload.put("orderId", it.transactionId)
            payload.put("amount", it.amount)
            payload.put("customerId", it.customerId)
            payload.put("customerEmail", it.customerEmail)
            payload.put("customerMobile", it.customerMobile)
            payload.put("orderDetails", it.orderDetails)
            payload.put("signature", it.signature)
            payload.put("language", "english")
            payload.put("environment", it.environment)
            // IS_DARK_THEME is read each time a payload is built, so the theme follows the value
            // at launch time.
            payload.put("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "normal")
            put("payload", payload)
        }

    /**
     * Wraps the selected mode in a map under the PAYMENT_MODE key and posts
     * ON_PAYMENT_METHOD_SELECTED_BY_USER.
     */
    private fun onPaymentModeCallback(paymentMode: String) {
        val params = HashMap<String,Any>()
        with(params) {
            put(TimesPaymentManager.DataKeys.PAYMENT_MODE.key, paymentMode)
        }
        paymentScope.launch(Dispatchers.Main) {
            callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_PAYMENT_METHOD_SELECTED_BY_USER, params)
        }
    }

    /**
     * Wraps the raw object unchanged; all three process_result branches pass it the whole event
     * JSON.
     */
    override fun getRedirectTransactionMetaObj(data: Any): RedirectTransactionMetaRequest {
        return RedirectTransactionMetaRequest(data)
    }

    /**
     * The parameter defaults to false, but its only caller, the hide_loader branch, passes true.
     */
    private fun onStartPaymentEventCallback(
        isFirePaymentScreenEvent : Boolean = false
    ) {
        val params = HashMap<String,Any>()
        with(params) {
            put(TimesPaymentManager.DataKeys.IS_TRIGGER_PAYMENT_SCREEN_EVENT.key, isFirePaymentScreenEvent)
        }
        paymentScope.launch(Dispatchers.Main) {
            callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_START_PAYMENT, params)
        }
    }

    private fun startTimerForPaymentScreenVisibilityTimeout() {
        // Handle the SDK callback failure
        timer = CoroutineScope(Dispatchers.Main).launch {
            delay(30000L) // 30 seconds
            val failureCallbackParam = PaymentFailureCallbackModel(PaymentFailureCallbackModel.FailureType.TIMER_FINISHED)
            // After the delay, the failure is delivered through paymentScope like every other
            // callback event.
            paymentScope.launch(Dispatchers.Main) {
                callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_FAILED_PAYMENT, failureCallbackParam)
            }
            Logger.debug("TimesPaymentManager :JusPayClient", "Timer completed")
        }
    }

    /**
     * Calling this with no timer, or with one that has already finished or been cancelled, has no
     * effect.
     */
    private fun stopTimer() {
        timer?.cancel()
    }

    private fun triggerPaymentClientEvent(innerCallback: () -> Unit) {
        paymentScope.launch(Dispatchers.Main) {
            innerCallback.invoke()
        }
    }

    /**
     * Each value is compared with the event's "event" field, except STATUS_BACK_PRESSED, which is
     * compared with the payload's "status" field.
     */
    enum class JusPayEventStates(val state: String) {
        INITIATE_RESULT("initiate_result"),
        HIDE_LOADER("hide_loader"),
        PROCESS_RESULT("process_result"),
        STATUS_BACK_PRESSED("backpressed"),
        LOG_STREAM("log_stream"),
    }

    /**
     * The timer is cancelled here, but if it already fired, the ON_FAILED_PAYMENT it posted may
     * not have run yet, and it is dropped once callback is null. The holder is given the activity
     * through resetActivity before the reference is cleared.
     */
    override fun clear() {
        Logger.debug("TimesPaymentManager :JusPayClient", "clear() called")
        stopTimer()
        callback = null
        hyperInstanceHolder?.resetActivity(fragmentActivity)
        hyperInstanceHolder = null
    }

    override suspend fun initClientSDK(initPayload: Any) {
        Logger.debug("TimesPaymentManager :JusPayClient", "initClientSDK() initPayload : $initPayload")
        // Payloads of any other type are ignored without a log or callback, and the call does
        // nothing while the holder is null.
        if (initPayload is InitJuspayResponse) {
            val payload = getJuspayInitPayload(initPayload)
            Logger.debug("TimesPaymentManager :JusPayClient", " initClientSDK hyperInstanceHolder isInitiated >>> ${hyperInstanceHolder?.isInitiated().toString()}")
            hyperInstanceHolder?.initiateSDK(payload)
        }
    }

    override fun isInitSDKAPINeeded(): Boolean {
        return true
    }

    override suspend fun initPaymentClient(initPayload: Any?) {
        Logger.debug("TimesPaymentManager :JusPayClient", "initPaymentClient() initPayload : $initPayload")
        // A new holder replaces any existing one on every call.
        hyperInstanceHolder = HyperServicesHolder(
            fragmentActivity,
            null
        )
        // If the new holder already reports itself initiated, this only logs. Otherwise the SDK is
        // prefetched and INIT_PAYMENT_CLIENT is posted to the callback.
        if(hyperInstanceHolder?.isInitiated() == true)
        {
            Logger.debug("TimesPaymentManager :JusPayClient", "initPaymentClient() hyperInstanceHolder?.isInitiated() == true")
        }
        else
        {
            HyperServicesHolder.preFetchJusPay()
            paymentScope.launch(Dispatchers.Main) {
                callback?.onPaymentClientEvent(PaymentClientStateUpdates.INIT_PAYMENT_CLIENT)
            }
        }
    }

    override suspend fun onPaymentClientSetupFinished() {
    }

    override suspend fun onPaymentClientSetupDisconnected() {
    }

    override suspend fun launchPayment(orderDetails: PaymentOrderDetailResponse, activity: Activity?) {
        Logger.debug("TimesPaymentManager :JusPayClient", "launchPayment() orderDetails: $orderDetails")
        val paymentPayload = getJusPayPaymentProcessPayload(orderDetails)
        // The timer starts before processSDK, so it runs even when the holder is null and
        // processSDK is skipped; in that case TIMER_FINISHED is reported 30 seconds later.
        startTimerForPaymentScreenVisibilityTimeout()
        Logger.debug("TimesPaymentManager :JusPayClient", "Timer started")
        hyperInstanceHolder?.processSDK(
            paymentPayload,
            generateHyperPaymentsCallback()
        )
    }

    override fun isPaymentSdkInitiated(): Boolean {
        // Returns false when no holder exists yet.
        return hyperInstanceHolder?.isInitiated() == true
    }

    override fun onBackPressed() {
        // A null holder counts as an unhandled back press.
        val backPressHandled = hyperInstanceHolder?.handleBackPress() ?: false
        Logger.debug("TimesPaymentManager :JusPayClient", "onBackPressed() backPressHandled : $backPressHandled")
        // When the SDK does not consume the back press, ON_USER_CANCELLED is sent with
        // IS_SHOW_EXIT_CONFIRMATION set to true.
        if (!backPressHandled) {
            // Handle the case when back press is not handled
            val params = HashMap<String,Any>()
            with(params) {
                put(TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key, true)
            }
            paymentScope.launch(Dispatchers.Main) {
                callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_USER_CANCELLED, params)
            }
        }
    }
}
