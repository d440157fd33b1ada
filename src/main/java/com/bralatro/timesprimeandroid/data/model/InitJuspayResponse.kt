/*
 * Read-only response fields, all nullable: ids, environment, action, and a signature with its
 * signed payload.
 */
package com.bralatro.timesprimeandroid.data.model

data class InitJuspayResponse (
    val action: String?,
    val customerId: String?,
    val environment: String?,
    val merchantId: String?,
    val merchantKeyId: String?,
    val requestId: String?,
    val signature: String?,
    val signaturePayload: String?

)
