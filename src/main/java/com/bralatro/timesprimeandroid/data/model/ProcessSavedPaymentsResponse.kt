/*
 * Groups the nullable request, customer, merchant and signature values carried by a saved-payments
 * processing response.
 */
package com.bralatro.timesprimeandroid.data.model

data class ProcessSavedPaymentsResponse(
    val requestId: String?,
    val action: String?,
    val customerId: String?,
    val environment: String?,
    val merchantId: String?,
    val merchantKeyId: String?,
    val signature: String?,
    val signaturePayload: String?,
)
