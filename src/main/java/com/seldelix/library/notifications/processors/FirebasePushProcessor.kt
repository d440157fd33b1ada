/*
 * Turns incoming Firebase messages into parsed push responses by handing them to the injected
 * parser as plain or rich payloads. It also reports a refreshed FCM token to every given tracker
 * as a background profile event.
 */
package com.seldelix.library.notifications.processors

import parsing.ParseResult
import app.profile.UserProfile
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.library.interactors.GrxFirebasePushPayloadParser

class FirebasePushProcessor(
    private val payloadParser: GrxFirebasePushPayloadParser
) {

    /**
     * Builds a profile that carries only the token and is flagged as a background event.
     */
    private fun createFCMTokenRefreshEvent(token: String): UserProfile {
        return UserProfile.builder()
            .setFcmId(token)
            .setIsBackGroundEvent(true)
            .build()
    }

    /**
     * A fresh profile is built for each tracker. With an empty list nothing is tracked.
     */
    fun handleFcmToken(token: String, trackers:List<Tracker>) {
        trackers.forEach {
            it.trackProfileEvent(createFCMTokenRefreshEvent(token))
        }
    }

    fun parseFirebasePayload(remoteMessage: RemoteMessage): ParseResult<GrxPayLoadResponse> {
        return payloadParser.transform(remoteMessage)
    }

    fun parseFirebaseRichPayload(remoteMessage: RemoteMessage): ParseResult<GrxRichPayLoadResponse> {
        return payloadParser.transformRich(remoteMessage)
    }
}
