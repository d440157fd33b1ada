/*
 * Wraps the Play Billing client as a PaymentSdk and turns its results into
 * PaymentClientStateUpdates for a TimesPaymentManager.PaymentCallback. One shared instance, kept
 * in the companion and reused through getClientInstance, is the listener for connection,
 * purchase-update and purchase-query callbacks. The expected order is initPaymentClient to
 * connect, then launchPayment, which records the order in mOrderDetails, fetches product details,
 * picks the product and offer token and opens the billing flow. Purchase results come back through
 * onPurchasesUpdated or onQueryPurchasesResponse. From there handlePurchase sends its outcome
 * through onGPBEvent on the Main dispatcher of paymentScope, while handleBillingResponseCode calls
 * the callback directly.
 */
package com.bralatro.timesprimeandroid.payment.gpb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import billing.extensions.canFailGracefully
import billing.extensions.isNonRecoverableError
import billing.extensions.isOk
import billing.extensions.isPendingPurchase
import billing.extensions.isRecoverableError
import billing.extensions.isTerribleFailure
import billing.extensions.isValidForAcknowledgement
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentFailureCallbackModel
import com.bralatro.timesprimeandroid.models.paymentManager.PaymentSuccessCallbackModel
import com.bralatro.timesprimeandroid.payment.PaymentClientStateUpdates
import com.bralatro.timesprimeandroid.payment.PaymentSdk
import com.bralatro.timesprimeandroid.payment.TimesPaymentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The constructor is private, so instances come only from getClientInstance. Its arguments are
 * vars because that method overwrites them when it reuses an instance.
 */
class TimesGPBManagerImpl private constructor(
    private var context: Context?,
    private var callback: TimesPaymentManager.PaymentCallback?,
    private var paymentScope: CoroutineScope,
    private var initClientRetryCountLiveData: MutableLiveData<Int>
) : PaymentSdk, PurchasesUpdatedListener, PurchasesResponseListener, BillingClientStateListener,
    DefaultLifecycleObserver {


    /**
     * Holds the order from the current launchPayment call. getProductDetails matches on its
     * productId, so it must be set before the flow params are built. It stays set after the launch
     * ends.
     */
    private var mOrderDetails: PaymentOrderDetailResponse? = null

    /**
     * Limit for the service-disconnect retry counter in onGPBEvent. Counter values 0, 1 and 2 are
     * incremented, and a value of 3 or more reports the disconnect.
     */
    private val maxRetry = 3

    /**
     * Built once in init and never rebuilt, even when getClientInstance swaps context. It is null
     * only if context was null at construction, and every use goes through ?., so a null client
     * turns calls into no-ops.
     */
    private var billingClient: BillingClient? = null

    init {
        // setListener(this) routes purchase results to onPurchasesUpdated. enablePendingPurchases
        // is the builder option that allows pending transactions, which handlePurchase then sorts
        // out.
        billingClient = context?.let {
            BillingClient.newBuilder(it).setListener(this)
                .enablePendingPurchases()
                .build()
        }
    }

    /**
     * Wraps any payload as the purchase field of the redirect request; here that is the purchase
     * list or the pending list passed through onGPBEvent.
     */
    override fun getRedirectTransactionMetaObj(data: Any): RedirectTransactionMetaRequest {
        return RedirectTransactionMetaRequest(purchase = data)
    }

    override fun clear() {
    }

    /**
     * Returns false both when no client exists and when the client has not finished connecting.
     */
    override fun isPaymentSdkInitiated(): Boolean {
        return billingClient?.isReady == true
    }

    /**
     * Does not actually suspend: it only starts the connection. The outcome arrives later on this
     * instance through onBillingSetupFinished or onBillingServiceDisconnected.
     */
    override suspend fun initPaymentClient(initPayload: Any?) {
        val isReady = billingClient?.isReady ?: false
        Logger.debug(TAG, "initPaymentClient  isReady: $isReady")
        // An already connected client is left alone, so a second startConnection is not issued.
        if (isReady) {
            return
        }
        billingClient?.startConnection(this)
    }

    /**
     * Stores the order and reads its fields through a string-keyed map, then requires a connected
     * client. It then fetches product details and opens the billing flow on the activity. Failures
     * before the launch are reported as GPB events, and a rejected launch goes through
     * handleBillingResponseCode.
     */
    override suspend fun launchPayment(
        orderDetails: PaymentOrderDetailResponse,
        activity: Activity?
    ) {
        Logger.debug(TAG, "launchPayment  orderDetails: $orderDetails")
        // Must happen before getBillingFlowParams, whose getProductDetails matches on this order's
        // productId.
        mOrderDetails = orderDetails
        val paramsToInit = getParamsForPaymentInit(orderDetails)
        Logger.debug(TAG, "launchPayment  getParamsForPaymentInit: $paramsToInit")
        // A missing product id becomes an empty string, which is still sent to
        // queryProductDetailsAsync.
        val productId = if (paramsToInit["gpb_product_id"] != null)
            paramsToInit["gpb_product_id"] as String
        else ""
        // A missing type defaults to SUBS. Otherwise the string is mapped by
        // PlayBillingProductType.getBillingMethodEnum, and the enum's type string drives the
        // product query.
        val productType =
            if (paramsToInit["gpb_product_type"] != null)
                PlayBillingProductType.getBillingMethodEnum(
                    paramsToInit["gpb_product_type"] as String
                )
            else PlayBillingProductType.SUBS
        // A missing offer id becomes empty. getOfferTokenForId then finds a token only for an
        // offer whose offerId equals that empty string, and otherwise returns an empty token.
        val offerId =
            if (paramsToInit["gpb_offer_id"] != null) paramsToInit["gpb_offer_id"] as String else ""
        val obfAccountId = //can be null too , so for that passing empty string into getBillFlowParams.
            if (paramsToInit["gpb_obf_account_id"] != null)
                paramsToInit["gpb_obf_account_id"] as String
            else ""

        Logger.debug(
            TAG,
            "launchPaymentParams: productId $productId productType ${productType.type} offerId $offerId"
        )
        // Checked only after the params are read. An unready client reports
        // ON_FAILED_GPB_CLIENT_NOT_READY, and nothing reconnects here.
        if (billingClient?.isReady != true) {
            onGPBEvent(GPBClientStateUpdates.ON_FAILED_GPB_CLIENT_NOT_READY)
            return
        }
        // Suspends until Play returns details. The helper also emits
        // ON_GPB_PRODUCT_DETAILS_FETCHED, which onGPBEvent ignores.
        val productDetails = queryProductDetailsAsync(productId, productType.type)
        Logger.debug(TAG, "launchPayment  queryProductDetailsAsync: $productDetails")
        // A null result (no billingClient) or a null list is not treated as empty, so it falls
        // through to the activity branch, which reports the retrieval failure below.
        if (productDetails?.productDetailsList?.isEmpty() == true) {
            // The empty result itself is passed as metaData of the recoverable failure.
            onGPBEvent(GPBClientStateUpdates.ON_FAILED_GPB_PRODUCT_RETRIEVAL, productDetails)
        } else if (activity != null) {
            val billingFlowParams = getBillingFlowParams(
                productDetails = productDetails, offerId = offerId, obfAccountId = obfAccountId
            )
            // Set whenever launchBillingFlow returned any result, OK or not, since both cases
            // report their own outcome. It stays false only when the params are null or there is
            // no client, and that case reports a product-retrieval failure.
            var billingLaunched = false
            billingFlowParams?.let {
                val billingResult = billingClient?.launchBillingFlow(activity, it)
                Logger.debug(TAG, "launchPayment  billingLaunched: $billingResult")
                // OK here only means the flow opened. The purchase itself arrives later in
                // onPurchasesUpdated.
                if (billingResult?.isOk() == true) {
                    billingLaunched = true
                    onGPBEvent(GPBClientStateUpdates.ON_START_BILLING, paramsToInit)
                } else if (billingResult != null) {
                    billingLaunched = true
                    // A non-OK launch is classified with the default nullOrEmptyPurchase of false.
                    handleBillingResponseCode(billingResult)
                }
            }
            if (!billingLaunched) {
                onGPBEvent(GPBClientStateUpdates.ON_FAILED_GPB_PRODUCT_RETRIEVAL)
            }

        }
    }

    /**
     * Maps a back press to a user cancellation whose data asks for an exit confirmation.
     * onGPBEvent passes this map on unchanged as ON_USER_CANCELLED data.
     */
    override fun onBackPressed() {
        val dataToSend = hashMapOf<String, Any>()
        dataToSend[TimesPaymentManager.DataKeys.IS_SHOW_EXIT_CONFIRMATION.key] = true
        onGPBEvent(GPBClientStateUpdates.ON_FAILED_GPB_USER_CANCELLED, data = dataToSend)
    }

    /**
     * The answer arrives asynchronously in onQueryPurchasesResponse, where purchases are handled
     * with isAsync true.
     */
    override fun queryPendingPurchases(gpbProductType: PlayBillingProductType) {
        Logger.debug(TAG, "queryPendingPurchases $gpbProductType")
        queryPurchasesAsync(gpbProductType = gpbProductType)
    }

    // PurchasesUpdatedListener::
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Logger.debug(TAG, "onPurchasesUpdated $billingResult $purchases")
        // Success needs both an OK code and at least one purchase. The !! below cannot fail
        // because the null-or-empty check has already passed.
        if ((billingResult.isOk() && purchases.isNullOrEmpty().not())) {
            handlePurchase(purchases!!)
        } else {
            // Passing the empty flag makes handleBillingResponseCode report OK-with-no-purchases
            // as a recoverable failure rather than staying silent.
            handleBillingResponseCode(
                billingResult = billingResult, nullOrEmptyPurchase = purchases.isNullOrEmpty()
            )
        }
    }

    // PurchaseResponseListener
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        Logger.debug(TAG, "onQueryPurchasesResponse $billingResult $purchases")
        // Unlike onPurchasesUpdated, the list here is never null. An OK response with no purchases
        // still goes to handleBillingResponseCode, which reports a recoverable ON_FAILED_PAYMENT,
        // so a query that finds nothing surfaces as a failure.
        if (billingResult.isOk() && purchases.isNotEmpty()) {
            handlePurchase(purchases, isAsync = true)
        } else {
            handleBillingResponseCode(
                billingResult = billingResult,
                nullOrEmptyPurchase = purchases.isEmpty()
            )
        }
    }

    override suspend fun onPaymentClientSetupFinished() {
    }

    override suspend fun onPaymentClientSetupDisconnected() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Copies four order fields under the gpb_ keys that launchPayment reads. Null fields are
     * stored as null, and launchPayment turns those into defaults.
     */
    private fun getParamsForPaymentInit(orderDetails: PaymentOrderDetailResponse): HashMap<String, Any?> {
        val hashmap = HashMap<String, Any?>()
        hashmap["gpb_offer_id"] = orderDetails.offerToken
        hashmap["gpb_product_type"] = orderDetails.productType
        hashmap["gpb_product_id"] = orderDetails.productId
        hashmap["gpb_obf_account_id"] =
            orderDetails.obfuscatedAccountId
        return hashmap
    }

    /**
     * Classifies a billing result into one of four failure types and calls the callback directly
     * on the current thread, not through onGPBEvent's Main coroutine. Checks run in order and the
     * first match wins; a result that matches none of them reports nothing. Example: OK with
     * nullOrEmptyPurchase true becomes GPB_RECOVERABLE_FAILURE carrying the debug message.
     */
    private fun handleBillingResponseCode(
        billingResult: BillingResult, nullOrEmptyPurchase: Boolean = false
    ) {
        Logger.debug(TAG, "handleBillingResponseCode  $billingResult")
        if ((billingResult.isOk() && nullOrEmptyPurchase) || billingResult.isRecoverableError()) {
            callback?.onPaymentClientEvent(
                state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                data = PaymentFailureCallbackModel(
                    type = PaymentFailureCallbackModel.FailureType.GPB_RECOVERABLE_FAILURE,
                    logMsg = billingResult.debugMessage
                )
            )

        } else if (billingResult.canFailGracefully()) {

            callback?.onPaymentClientEvent(
                state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                data = PaymentFailureCallbackModel(
                    type = PaymentFailureCallbackModel.FailureType.GPB_FAIL_GRACEFULLY,
                    logMsg = billingResult.debugMessage
                )
            )
        } else if (billingResult.isNonRecoverableError()) {
            callback?.onPaymentClientEvent(
                state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                data = PaymentFailureCallbackModel(
                    type = PaymentFailureCallbackModel.FailureType.GPB_NON_RECOVERABLE_FAILURE,
                    logMsg = billingResult.debugMessage
                )
            )
        } else if (billingResult.isTerribleFailure()) {
            callback?.onPaymentClientEvent(
                state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                data = PaymentFailureCallbackModel(
                    type = PaymentFailureCallbackModel.FailureType.GPB_TERRIBLE_FAILURE,
                    logMsg = billingResult.debugMessage
                )
            )
        }
    }


    /**
     * Splits purchases into acknowledgeable and pending ones and ignores any other state.
     * Acknowledgeable purchases take priority: given one acknowledgeable and one pending purchase,
     * only the first is sent, as a purchase-updated event. If neither list gets an entry, no event
     * is sent.
     */
    private fun handlePurchase(receivedPurchases: List<Purchase>, isAsync: Boolean = false) {
        Logger.debug(TAG, "handlePurchase receivedPurchases $receivedPurchases")
        val redirectPurchaseList = ArrayList<Purchase>()
        //in case if we found one or more pending purchases
        val pendingPurchasedList = ArrayList<Purchase>()
        receivedPurchases.forEach { purchase ->
            if (purchase.isValidForAcknowledgement()) {
                // isAsync does not change which list a purchase joins; it only selects the event
                // name below.
                if (isAsync) {
                    redirectPurchaseList.add(purchase)
                } else {
                    redirectPurchaseList.add(purchase)
                }
            } else if (purchase.isPendingPurchase()) {
                pendingPurchasedList.add(purchase)
            }
        }
        Logger.debug(TAG, "handlePurchase redirectPurchaseList $redirectPurchaseList")
        if (redirectPurchaseList.isNotEmpty()) {
            // Async means the purchases came from queryPendingPurchases. onGPBEvent builds the
            // same redirect payload for both events.
            if (isAsync) {
                onGPBEvent(GPBClientStateUpdates.ON_GPB_PURCHASE_UPDATED_ASYNC, redirectPurchaseList)
            } else {
                onGPBEvent(GPBClientStateUpdates.ON_GPB_PURCHASE_UPDATED, redirectPurchaseList)
            }
        } else if (pendingPurchasedList.isNotEmpty()) {
            // Pending purchases go out as a failure of type GPB_TRANSACTION_PENDING that carries a
            // poll-once redirect payload.
            onGPBEvent(GPBClientStateUpdates.ON_FAILED_GPB_TRANSACTION_PENDING, pendingPurchasedList)
        }
    }

    /**
     * Builds a one-product flow from the queried product matching the stored order's productId,
     * using the offer token for offerId. An exception while building is logged and yields null, as
     * does having no matching product. launchPayment turns that null into a product-retrieval
     * failure.
     */
    private fun getBillingFlowParams(
        productDetails: ProductDetailsResult?, offerId: String, obfAccountId: String
    ): BillingFlowParams? {
        var productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams?> = listOf()
        try {
            productDetailsParamsList =
                listOfNotNull(getProductDetails(productDetails)?.let {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .setOfferToken(getOfferTokenForId(it, offerId))
                        .build()
                })
        } catch (e: Exception) {
            Logger.debug(
                TAG,
                "getBillingFlowParams  productDetailsParamsList: catch ${e.message} \n ${e.stackTrace}"
            )
        }
        // Empty when building the params threw or no returned product matches (a missing product
        // is left out of the list).
        if (productDetailsParamsList.isEmpty()) return null
        Logger.debug(
            TAG,
            "getBillingFlowParams  productDetailsParamsList: ${productDetailsParamsList}"
        )
        // A blank account id is left off the builder rather than being set as an empty string.
        return when (obfAccountId.isNotBlank()) {
            true -> BillingFlowParams.newBuilder().setProductDetailsParamsList(
                productDetailsParamsList
            ).setObfuscatedAccountId(obfAccountId).build()

            else -> BillingFlowParams.newBuilder().setProductDetailsParamsList(
                productDetailsParamsList
            ).build()
        }
    }

    /**
     * first throws NoSuchElementException when no item matches or the list is empty, and the catch
     * turns that into null. A null result or null list also gives null through the safe calls.
     */
    private fun getProductDetails(productDetails: ProductDetailsResult?): ProductDetails? {
        Logger.debug(TAG, "getProductDetails productDetails: $productDetails")
        return try {
            return productDetails?.productDetailsList?.first {
                it.productId == mOrderDetails?.productId
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only subscription products have offer details; for other types the list is null and the
     * token is empty. An offerId with no matching offer throws inside first, which also yields an
     * empty token.
     */
    private fun getOfferTokenForId(product: ProductDetails, offerId: String): String {
        return try {
            Logger.debug(
                TAG,
                "getOfferTokenForId product: ${product.subscriptionOfferDetails} offerId: ${offerId}"
            )
            product.subscriptionOfferDetails?.first { it.offerId == offerId }?.offerToken ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    // Billing Client Lifeycle
    override fun onBillingServiceDisconnected() {
        // Reported to the callback as ON_PAYMENT_CLIENT_DISCONNECTED. No reconnect or retry
        // counting happens on this path.
        Logger.debug(TAG, "onBillingServiceDisconnected")
        onGPBEvent(GPBClientStateUpdates.ON_GPB_BILLING_CLIENT_DISCONNECTED)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.debug(TAG, "onBillingSetupFinished $billingResult")
        // A failed setup is classified like any other billing result rather than being reported as
        // a disconnect.
        if (billingResult.isOk()) onGPBEvent(GPBClientStateUpdates.ON_GPB_BILLING_CLIENT_CONNECTED)
        else handleBillingResponseCode(billingResult)
    }
    // Billing Client Lifeycle

    private suspend fun queryProductDetailsAsync(productId: String, productType: String): ProductDetailsResult? {
        Logger.debug(
            TAG, "queryProductDetailsAsync  productId::: $productId   productType $productType"
        )
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                        .setProductType(productType).build()
                )
            ).build()

        // A suspending extension from the billing KTX library. It gives null when no client
        // exists, so launchPayment falls through to its retrieval-failure path.
        val productDetails = billingClient?.queryProductDetails(queryProductDetailsParams)
        Logger.debug(TAG, "queryProductDetailsAsync  productDetails::: $productDetails")
        // Emitted for every query, including a null result. onGPBEvent has an empty branch for it.
        onGPBEvent(GPBClientStateUpdates.ON_GPB_PRODUCT_DETAILS_FETCHED, productDetails)
        return productDetails

    }

    private fun getQueryPurchaseParams(gpbProductType: PlayBillingProductType): QueryPurchasesParams {
        return QueryPurchasesParams.newBuilder().setProductType(gpbProductType.type).build()
    }

    /**
     * Registers this instance as the listener, so the result lands in onQueryPurchasesResponse.
     */
    private fun queryPurchasesAsync(gpbProductType: PlayBillingProductType) {
        billingClient?.queryPurchasesAsync(
            getQueryPurchaseParams(gpbProductType = gpbProductType), this
        )
    }


    /**
     * Logs each event, then handles it in a new coroutine on Dispatchers.Main in paymentScope, so
     * the callback runs later on the main thread, after this method returns. If paymentScope has
     * been cancelled, the coroutine body does not run and the event is lost.
     */
    private fun onGPBEvent(state: GPBClientStateUpdates, data: Any? = null) {
        Logger.debug(TAG, "onGPBEvent  state: $state   data   $data")
        paymentScope.launch(Dispatchers.Main) {
            Logger.debug(TAG, "${state.key} ${data?.toString()}")
            when (state) {
                GPBClientStateUpdates.ON_GPB_BILLING_CLIENT_DISCONNECTED -> {
                    callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_PAYMENT_CLIENT_DISCONNECTED)
                }

                GPBClientStateUpdates.ON_START_BILLING -> {
                    callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_START_PAYMENT)
                }

                GPBClientStateUpdates.ON_STOP_BILLING -> {
                    callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_STOP_PAYMENT)
                }

                GPBClientStateUpdates.ON_GPB_BILLING_CLIENT_CONNECTED -> {
                    callback?.onPaymentClientEvent(PaymentClientStateUpdates.ON_PAYMENT_CLIENT_CONNECTED)
                }

                GPBClientStateUpdates.ON_FAILED_GPB_CLIENT_NOT_READY -> {
                    // This failure carries the state key string as data rather than a
                    // PaymentFailureCallbackModel like the other failures.
                    callback?.onPaymentClientEvent(
                        state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                        data = GPBClientStateUpdates.ON_FAILED_GPB_CLIENT_NOT_READY.key
                    )
                }

                // metaData is whatever the caller passed: either the empty ProductDetailsResult or
                // null when the launch params could not be built.
                GPBClientStateUpdates.ON_FAILED_GPB_PRODUCT_RETRIEVAL -> {
                    callback?.onPaymentClientEvent(
                        PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                        PaymentFailureCallbackModel(
                            type = PaymentFailureCallbackModel.FailureType.GPB_RECOVERABLE_FAILURE,
                            metaData = data
                        )
                    )
                }

                // Purchases go out as a redirect with redirect retry and one poll set and no
                // processing loader. data ?: Any() keeps the wrapped purchase non-null.
                GPBClientStateUpdates.ON_GPB_PURCHASE_UPDATED -> {
                    callback?.onPaymentClientEvent(
                        PaymentClientStateUpdates.ON_REDIRECT_PAYMENT,
                        data = PaymentSuccessCallbackModel(
                            isRedirectRetry = true,
                            isPollOnce = true,
                            isShowProcessingLoader = false,
                            transactionMetaData = getRedirectTransactionMetaObj(data ?: Any())
                        )
                    )
                }

                // Same payload as ON_GPB_PURCHASE_UPDATED; only the source of the purchases
                // differs.
                GPBClientStateUpdates.ON_GPB_PURCHASE_UPDATED_ASYNC -> {
                    callback?.onPaymentClientEvent(
                        PaymentClientStateUpdates.ON_REDIRECT_PAYMENT,
                        data = PaymentSuccessCallbackModel(
                            isRedirectRetry = true,
                            isPollOnce = true,
                            isShowProcessingLoader = false,
                            transactionMetaData = getRedirectTransactionMetaObj(data ?: Any()),
                        )
                    )
                }

                // Counts retries in the shared LiveData instead of calling back. A null counter
                // does nothing, and a counter below maxRetry is incremented. Only at maxRetry or
                // above is the disconnect reported. Example: 2 becomes 3 with no callback, and the
                // next event, reading 3, reports the disconnect.
                GPBClientStateUpdates.ON_FAILED_GPB_SERVICE_DISCONNECTED -> {
                    val counter = initClientRetryCountLiveData.value
                    counter?.let {
                        // Retry the connection until maxRetry is reached, then report the disconnect
                        if (counter < maxRetry) {
                            // postValue schedules the update on the main thread, so the new value
                            // is seen only after that task runs. This method does not reconnect by
                            // itself; posting the count is its only effect.
                            initClientRetryCountLiveData.postValue(counter + 1)
                            return@let
                        }
                        callback?.onPaymentClientEvent(
                            PaymentClientStateUpdates.ON_PAYMENT_CLIENT_DISCONNECTED,
                            data = data
                        )
                    }
                }

                // The pending purchases travel inside a success model nested as the failure's
                // metaData, with isPollOnce and isRedirectRetry set.
                GPBClientStateUpdates.ON_FAILED_GPB_TRANSACTION_PENDING -> {
                    callback?.onPaymentClientEvent(
                        state = PaymentClientStateUpdates.ON_FAILED_PAYMENT,
                        data = PaymentFailureCallbackModel(
                            type = PaymentFailureCallbackModel.FailureType.GPB_TRANSACTION_PENDING,
                            metaData = PaymentSuccessCallbackModel(
                                isPollOnce = true,
                                transactionMetaData = getRedirectTransactionMetaObj(data ?: Any()),
                                isShowProcessingLoader = false,
                                isRedirectRetry = true,
                            )
                        )
                    )
                }

                // Passes the data map from onBackPressed through unchanged.
                GPBClientStateUpdates.ON_FAILED_GPB_USER_CANCELLED -> {
                    callback?.onPaymentClientEvent(
                        PaymentClientStateUpdates.ON_USER_CANCELLED, data = data
                    )
                }

                // Product details are only logged; no callback follows.
                GPBClientStateUpdates.ON_GPB_PRODUCT_DETAILS_FETCHED -> {
                }

                else -> {
                }

            }
        }
    }

    companion object {
        private const val TAG = "TimesGPBManagerImpl"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: TimesGPBManagerImpl? = null

        /**
         * Returns the one shared instance. The fast path, without a lock, overwrites context,
         * callback, scope and retry LiveData with this caller's values, so the latest caller
         * receives all later events. The billing client and the stored order are kept.
         */
        fun getClientInstance(
            applicationContext: Context,
            callback: TimesPaymentManager.PaymentCallback?,
            paymentScope: CoroutineScope,
            initClientRetryCountLiveData: MutableLiveData<Int>
        ): TimesGPBManagerImpl {
            val localInstance = getInstance()
            if (localInstance != null) {
                localInstance.context = applicationContext
                localInstance.callback = callback
                localInstance.paymentScope = paymentScope
                localInstance.initClientRetryCountLiveData = initClientRetryCountLiveData
                return localInstance
            }
            // Locks on the companion and checks again, so two first callers cannot each build a
            // client.
            return synchronized(this) {
                val finalLocalInstance = getInstance()
                if (finalLocalInstance == null) {
                    val newInstance = TimesGPBManagerImpl(
                        applicationContext, callback, paymentScope, initClientRetryCountLiveData
                    )
                    setInstance(newInstance)
                    newInstance
                } else {
                    finalLocalInstance
                }
            }
        }

        protected fun getInstance(): TimesGPBManagerImpl? {
            return Companion.instance
        }

        protected fun setInstance(instance: TimesGPBManagerImpl?) {
            Companion.instance = instance
        }
    }
}
