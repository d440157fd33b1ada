/*
 * Pulls push payload JSON out of a Firebase RemoteMessage's data map and turns it into response
 * objects through the injected JsonTransformer. transform reads the "message" key into
 * GrxPayLoadResponse, and transformRich reads "rich_message" into GrxRichPayLoadResponse, each
 * through its own private parse method. A missing or null key, or a failed transform, gives a
 * logged ParseResult.Failure instead of an exception, so callers branch on the result.
 */
package com.seldelix.library.interactors

import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import com.seldelix.log.SeldeLixLog
import image.JsonTransformer
import parsing.ParseResult

class GrxFirebasePushPayloadParser(private val parsingProcessor: JsonTransformer) {

    companion object {
        const val RICH_KEY_MESSAGE = "rich_message"
        const val KEY_MESSAGE = "message"
    }

    /**
     * Every failure path logs under "SeldeLixPush" and returns a Failure instead of throwing.
     */
    private fun getErrorResponse(error: String): ParseResult<GrxPayLoadResponse> {
        SeldeLixLog.e("SeldeLixPush", error)
        return ParseResult.Failure(Exception(error))
    }

    private fun getRichErrorResponse(error: String): ParseResult<GrxRichPayLoadResponse> {
        SeldeLixLog.e("SeldeLixPush", error)
        return ParseResult.Failure(Exception(error))
    }

    /**
     * The string is turned into bytes with the default charset, which is UTF-8 on Android. A
     * successful result is returned as it is, while a failure is replaced by a new Failure with a
     * fixed message, which drops the transformer's own error.
     */
    private fun parsePushPayload(payLoadJson: String): ParseResult<GrxPayLoadResponse> {
        val parsedData = parsingProcessor.transformFromJson(payLoadJson.toByteArray(),
            GrxPayLoadResponse::class.java)
        if (!parsedData.isSuccessful) {
            return getErrorResponse("Push payload json parsing failed")
        }
        return parsedData
    }

    private fun parseRichPushPayload(payLoadJson: String): ParseResult<GrxRichPayLoadResponse> {
        val parsedData = parsingProcessor.transformFromJson(payLoadJson.toByteArray(),
            GrxRichPayLoadResponse::class.java)
        if (!parsedData.isSuccessful) {
            return getRichErrorResponse("Rich Push payload json parsing failed")
        }
        return parsedData
    }

    fun transform(remoteMessage: RemoteMessage): ParseResult<GrxPayLoadResponse> {
        // The null check makes a key mapped to null count as absent, and both cases return a
        // Failure.
        return if (remoteMessage.data.containsKey(KEY_MESSAGE) && remoteMessage.data[KEY_MESSAGE] != null) {
            SeldeLixLog.d("SeldeLixPush", "Transform true")
            val payLoadJson = remoteMessage.data[KEY_MESSAGE] as String
            parsePushPayload(payLoadJson)
        } else {
            SeldeLixLog.d("SeldeLixPush", "Transform false")
            getErrorResponse("Rich Message key is empty")
        }
    }

    fun transformRich(remoteMessage: RemoteMessage): ParseResult<GrxRichPayLoadResponse> {
        // Mirrors transform for the rich key, so a message that carries only "message" fails here
        // and the caller picks the method that matches its payload.
        return if (remoteMessage.data.containsKey(RICH_KEY_MESSAGE) && remoteMessage.data[RICH_KEY_MESSAGE] != null) {
            SeldeLixLog.d("SeldeLixPush", "Transform true")
            val richPayLoadJson = remoteMessage.data[RICH_KEY_MESSAGE] as String
            parseRichPushPayload(richPayLoadJson)
        } else {
            SeldeLixLog.d("SeldeLixPush", "Transform false")
            getRichErrorResponse("Message key is empty")
        }
    }

}
