/*
 * Keeps one process-wide payment manager that hands work to a JusPay or a Play Billing client,
 * chosen by gateway type. Builder.build() goes through getInstance, which returns the stored
 * instance as is when activity, callback and mode all match, and otherwise rebinds it with a fresh
 * scope and client. initClient creates the client inside a coroutine and then initialises it. A
 * retry counter in LiveData, passed only to the Play Billing client, re-runs that initialisation
 * through an observer. clearPaymentClient releases the scope, the observer and the client of the
 * current binding.
 */
package com.bralatro.timesprimeandroid.payment

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.payment.gpb.PlayBillingProductType
import com.bralatro.timesprimeandroid.payment.gpb.TimesGPBManagerImpl
import com.bralatro.timesprimeandroid.payment.juspay.TimesJusPayManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

class TimesPaymentManager private constructor(
    private var fragmentActivity: FragmentActivity,
    private var callback: PaymentCallback?,
    private var paymentGatewayType: PaymentGatewayType?
) {
    internal var paymentClient: PaymentSdk? = null
    /**
     * Each launch in this class runs on Dispatchers.IO, and cancelling this scope stops them all;
     * getInstance replaces it after a cancel.
     */
    private var paymentScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Kept so initiatePayment can wait for client creation before it launches a payment.
     */
    private var initJob: Job? = null

    /**
     * Starts at 0, and the observer ignores 0, so only a positive value written by the client
     * triggers a re-init.
     */
    private var initClientRetryCountLiveData = MutableLiveData<Int>().apply { value = 0 }

    // Re-initialises the payment client whenever a retry is requested.
    private var retryObserver = androidx.lifecycle.Observer<Int> { retryCount ->
        if (retryCount > 0) {
            // LiveData observers run on the main thread, so the re-init is moved onto the IO
            // scope.
            paymentScope.launch {
                paymentClient?.initPaymentClient()
            }
        }
    }

    private fun initClient() {
        Logger.debug(TAG, "initClient() paymentScope : $paymentScope")
        // paymentClient is set inside the coroutine, so it stays null for a while after
        // construction. Until then the forwarding methods other than initiatePayment() do nothing,
        // and the is...() checks return false.
        initJob = paymentScope.launch {
            Logger.debug(TAG, "initClient() paymentGatewayType : $paymentGatewayType")
            // The else branch covers a null gateway type, and possibly others; it leaves
            // paymentClient null, so every forwarding call does nothing.
            paymentClient = when (paymentGatewayType) {
                PaymentGatewayType.JUS_PAY ->
                    TimesJusPayManagerImpl(fragmentActivity, callback, paymentScope)

                PaymentGatewayType.PLAY_BILLING -> TimesGPBManagerImpl.getClientInstance(
                    fragmentActivity.applicationContext, callback, paymentScope,initClientRetryCountLiveData
                )

                else -> null
            }
            Logger.debug(TAG, "initClient() paymentClient : $paymentClient")
            paymentClient?.initPaymentClient()
        }
    }

    /**
     * The instance stays stored after this. Since the gateway type is now null and the Builder
     * never passes null, the next build() takes the rebind branch of getInstance, which skips a
     * second cancel.
     */
    fun clearPaymentClient() {
        callback = null
        paymentGatewayType = null
        // Launches on a cancelled scope start nothing, so initClientSDK and initiatePayment do
        // nothing until getInstance installs a new scope.
        paymentScope.cancel()
        initClientRetryCountLiveData.removeObserver(retryObserver)
        paymentClient?.clear()
    }

    enum class DataKeys(val key: String) {
        IS_TRIGGER_PAYMENT_SCREEN_EVENT("is_trigger_payment_screen_event"),
        IS_SHOW_EXIT_CONFIRMATION("is_show_exit_confirmation"),
        PAYMENT_MODE("payment_mode");
    }

    class Builder(
        private val fragmentActivity: FragmentActivity
    ) {

        private var callback: PaymentCallback? = null
        /**
         * Used when setPaymentMode is never called.
         */
        private var paymentMode: PaymentGatewayType = PaymentGatewayType.PLAY_BILLING

        /**
         * Returns the shared instance, which may be the existing one, rebound or not, rather than
         * a new object.
         */
        fun build(): TimesPaymentManager {
            return getInstance(
                fragmentActivity = fragmentActivity,
                callback = callback,
                paymentMode = paymentMode
            )
        }

        fun setCallBack(callback: PaymentCallback): Builder {
            this.callback = callback
            return this
        }

        fun setPaymentMode(paymentMethod: PaymentGatewayType): Builder {
            this.paymentMode = paymentMethod
            return this
        }
    }

    interface PaymentCallback {
        fun onPaymentClientEvent(state: PaymentClientStateUpdates, data: Any? = null)
    }

    fun getCurrentPgType() = paymentGatewayType

    fun initClientSDK(initPayload: Any) {
        // Unlike initiatePayment, this does not join initJob; the payload goes to whichever client
        // is set when the coroutine runs.
        paymentScope.launch {
            paymentClient?.initClientSDK(initPayload)
        }
    }

    fun isInitSDKAPINeeded() = paymentClient?.isInitSDKAPINeeded() ?: false

    fun initiatePayment(orderDetails: PaymentOrderDetailResponse, activity: Activity) {
        paymentScope.launch {
            // If build() was just called, the join waits until the client is assigned and
            // initPaymentClient has returned; a cancelled or finished job lets it pass at once.
            initJob?.join()
            paymentClient?.launchPayment(orderDetails, activity)
        }
    }

    fun isPaymentSdkInitiated() = paymentClient?.isPaymentSdkInitiated() ?: false

    fun queryPendingPurchases(gpbProductType: PlayBillingProductType) {
        Logger.debug(TAG, "queryPendingPurchases")
        // Runs on the caller's thread, not on paymentScope.
        paymentClient?.queryPendingPurchases(gpbProductType)
    }

    fun onBackPressed() {
        paymentClient?.onBackPressed()
    }

    companion object {
        private const val TAG = "TimesPaymentManager :MGR"

        /**
         * The instance holds a strong reference to the activity; Volatile lets the unlocked null
         * check below see the write made inside synchronized.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: TimesPaymentManager? = null

        // Reuses the single instance, rebinding it when activity, callback or payment mode changed.
        private fun getInstance(
            fragmentActivity: FragmentActivity,
            callback: PaymentCallback?,
            paymentMode: PaymentGatewayType?
        ): TimesPaymentManager {
            // Checks without the lock; a match on all three values by equality returns the
            // instance untouched, so no re-init happens.
            if (null != instance) {
                instance?.let { timesPaymentManagerInstance ->
                    if (timesPaymentManagerInstance.fragmentActivity == fragmentActivity &&
                        timesPaymentManagerInstance.callback == callback &&
                        timesPaymentManagerInstance.paymentGatewayType == paymentMode
                    ) {
                        Logger.debug(TAG, "1 : instance context : ${timesPaymentManagerInstance.fragmentActivity} ")
                        return timesPaymentManagerInstance
                    } else {
                        // clearPaymentClient() cancels the old scope, and a cancelled scope never
                        // starts new coroutines, so a fresh scope is needed before initClient()
                        // can run again.
                        // clearPaymentClient() leaves paymentGatewayType null, so the old scope and
                        // client are released here only when that has not happened yet.
                        if (timesPaymentManagerInstance.paymentGatewayType != null) {
                            timesPaymentManagerInstance.paymentScope.cancel()
                            timesPaymentManagerInstance.paymentClient?.clear()
                        }
                        // Cleared before the new client exists, so calls made in between do
                        // nothing instead of reaching the old client.
                        timesPaymentManagerInstance.paymentClient = null
                        timesPaymentManagerInstance.paymentScope = CoroutineScope(Dispatchers.IO + Job())
                        timesPaymentManagerInstance.fragmentActivity = fragmentActivity
                        timesPaymentManagerInstance.callback = callback
                        timesPaymentManagerInstance.paymentGatewayType = paymentMode
                        timesPaymentManagerInstance.initClient()
                        // Reset before the observer is added again; observeForever delivers the
                        // current value at once, and with 0 the observer does nothing. LiveData
                        // requires both calls on the main thread.
                        timesPaymentManagerInstance.initClientRetryCountLiveData.value = 0
                        timesPaymentManagerInstance.initClientRetryCountLiveData.observeForever(timesPaymentManagerInstance.retryObserver)
                        Logger.debug(TAG, "2 : instance context : ${timesPaymentManagerInstance.fragmentActivity} ")
                        return timesPaymentManagerInstance
                    }
                }
            } else {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                synchronized(this) {
                    if (instance == null) {
                        // Generate a new instance via TimesPaymentManager primary constructor.
                        instance = TimesPaymentManager(
                            fragmentActivity = fragmentActivity,
                            callback = callback,
                            paymentGatewayType = paymentMode
                        )
                    }
                    Logger.debug(TAG, "3 : instance context : ${instance?.fragmentActivity} ")
                }
                instance?.let {
                    return it
                }
            }
            throw IllegalStateException("You have to initialize the ${TAG}.")
        }
    }

    /**
     * Property initialisers run first, so paymentScope, the LiveData and retryObserver already
     * exist here; observeForever means the first build() must happen on the main thread.
     */
    init {
        initClient()
        initClientRetryCountLiveData.observeForever(retryObserver)
    }
}
