/*
 * Bundles three boolean flags with redirect transaction metadata for a payment success callback.
 */
package com.bralatro.timesprimeandroid.models.paymentManager

import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest

data class PaymentSuccessCallbackModel(val isShowProcessingLoader: Boolean, val isRedirectRetry: Boolean, val isPollOnce: Boolean, val transactionMetaData: RedirectTransactionMetaRequest)
