/*
 * Declares the contract a payment client implements: set up the client, launch payment for an
 * order, react to setup finishing or disconnecting, build redirect transaction metadata, handle
 * back presses and clear itself.
 */
package com.bralatro.timesprimeandroid.payment

import android.app.Activity
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.payment.gpb.PlayBillingProductType

internal interface PaymentSdk {
    suspend fun initClientSDK(initPayload: Any) {}

    suspend fun initPaymentClient(initPayload: Any? = null)
    suspend fun launchPayment(
        orderDetails: PaymentOrderDetailResponse,
        activity: Activity? = null
    )

    suspend fun onPaymentClientSetupFinished()
    suspend fun onPaymentClientSetupDisconnected()
    fun getRedirectTransactionMetaObj(data: Any): RedirectTransactionMetaRequest
    fun queryPendingPurchases(gpbProductType: PlayBillingProductType) {}
    fun clear()
    fun isPaymentSdkInitiated(): Boolean
    /**
     * Returns false unless an implementation overrides it, just as initClientSDK and
     * queryPendingPurchases do nothing by default.
     */
    fun isInitSDKAPINeeded(): Boolean = false
    fun onBackPressed()
}
