/*
 * Builds the Juspay SDK init JSON, with request id and service at the top level and signing and
 * merchant fields nested under payload.
 */
package com.bralatro.timesprimeandroid.utils

import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import org.json.JSONObject

/**
 * A null response still yields an object, because JSONObject.put with a null value removes the
 * key, so those fields are just absent.
 */
fun getJuspayInitPayload(it: InitJuspayResponse?) : JSONObject {
    val mainObject = JSONObject()
    mainObject.put("requestId", it?.requestId)
    mainObject.put("service", "in.juspay.hyperpay")
    mainObject.put("betaAssets", false)
    val payload = JSONObject()
    payload.put("action", it?.action)
    payload.put("clientId", "bralatro_android")
    payload.put("merchantKeyId", it?.merchantKeyId)
    payload.put("signaturePayload", it?.signaturePayload)
    payload.put("signature", it?.signature)
    payload.put("environment", it?.environment)
    payload.put("merchantId", it?.merchantId)
    payload.put("logLevel", "1")
    // The theme follows the app-wide dark theme flag as it is at call time.
    if (BralaTroConstants.IS_DARK_THEME) {
        payload.put("theme", "dark")
    } else {
        payload.put("theme", "normal")
    }
    mainObject.put("payload", payload)
    return mainObject
}
