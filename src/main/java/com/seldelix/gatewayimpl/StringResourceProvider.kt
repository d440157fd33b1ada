/*
 * Supplies server configuration strings from Android resources. The URL getters join a base URL
 * and a path resource through server, while the action and key getters return their resource
 * strings as stored. Each getter reads resources again on every access, and nothing is cached.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import seldelix.ServerConfig

open class StringResourceProvider(private val mContext: Context) : ServerConfig {

    /** A path on the SDK's server: the app's base URL (the system property app.server overrides it), as the app's calls. */
    private fun server(path: Int) =
        System.getProperty("app.server", mContext.getString(R.string.base_url)) + mContext.resources.getString(path)

    /**
     * Joined by plain concatenation: a base of "B" and a path of "/up" give "B/up". Any separator
     * must therefore be inside one of the two strings.
     */
    override val eventsUploadUrl: String
        get() = server(R.string.upload_url)

    override val notificationCenterUrl: String
        get() = server(R.string.notification_centre_url)

    override val notificationPopupUrl: String
        get() = server(R.string.notification_popup_url)

    override val campaignListUrl: String
        get() = server(R.string.campaign_list_url)

    override val campaignValidationUrl: String
        get() = server(R.string.campaign_validation_url)

    /**
     * Unlike the URLs, these getters ignore the app.server property.
     */
    override val notificationDeliveredAction: String
        get() = mContext.getString(R.string.action_notification_delivered)

    override val notificationOpenedAction: String
        get() = mContext.getString(R.string.action_notification_opened)

    override val notificationClosedAction: String
        get() = mContext.getString(R.string.action_notification_closed)

    override val pushShareAction: String
        get() = mContext.getString(R.string.action_notification_share_clicked)

    override val keyMessage: String
        get() = mContext.getString(R.string.key_message)

    override val shareUrlText: String
        get() = mContext.getString(R.string.key_share_url)

    override val shareText: String
        get() = mContext.getString(R.string.text_share)

}
