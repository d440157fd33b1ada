/*
 * Pairs a nullable request id with a nullable message; neither field has a default.
 */
package com.bralatro.timesprimeandroid.data.model

data class RedirectTransactionMetaResponse(
    var requestId:String?,
    var message: String?
)
