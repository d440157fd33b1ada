/*
 * Defines what an analytics backend must do: start with a Context, take the FCM token and Firebase
 * pushes, and record named events and user profile updates.
 */
package com.bralatro.timesprimeandroid.analytics

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import app.profile.UserProfile
import java.util.HashMap

interface AnalyticsClient {
    // init client
    fun initClient(context: Context)

    fun setFCMToken(token: String)

    fun processFirebasePush(remoteMessage: RemoteMessage)

    /**
     * userDetailsResponse is nullable, so an event can be tracked with no user details.
     */
    fun trackEvent(
        eventName: String,
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String
    )

    // for profile events
    fun trackProfileEvent(seldeLixUserProfile: UserProfile)


}
