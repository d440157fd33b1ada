/*
 * Holds two untyped values, juspayData and purchase, both null unless set.
 */
package com.bralatro.timesprimeandroid.models

data class RedirectTransactionMetaRequest(
    var juspayData: Any? = null,
    var purchase: Any? = null
)
