/*
 * Every property reads and writes one key of that file. Setters use apply, so the write reaches
 * disk asynchronously, while later reads in the same process see the new value at once.
 */
package com.seldelix.gatewayimpl.sharedpreference

import android.content.Context
import seldelix.CampaignPreferences

/** The SDK's settings and ids in the app's private "SeldeLix" shared preferences. */
class SharedPreferenceGateway(context: Context) : CampaignPreferences {
    private val prefs = context.getSharedPreferences("SeldeLix", Context.MODE_PRIVATE)

    /**
     * An absent key reads as the empty string; the ?: only satisfies getString's nullable return
     * type.
     */
    private fun string(key: String) = prefs.getString(key, "") ?: ""
    /**
     * Each put opens and applies its own editor, so setting two properties makes two separate
     * writes.
     */
    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
    private fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    private fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    override var seldeLixUserID: String
        get() = string("userId")
        set(value) = put("userId", value)
    override var sessionId: String
        get() = string("sessionId")
        set(value) = put("sessionId", value)
    override var lastEventTime: Long
        get() = prefs.getLong("lastEventTime", 0)
        set(value) = put("lastEventTime", value)
    /**
     * Defaults to true: a user counts as opted in until it is set otherwise, and autoCollection
     * works the same way.
     */
    override var isUserOptedIn: Boolean
        get() = prefs.getBoolean("userOptedIn", true)
        set(value) = put("userOptedIn", value)
    override var isAutoCollectionEnabled: Boolean
        get() = prefs.getBoolean("autoCollection", true)
        set(value) = put("autoCollection", value)
    override var isFirstLaunchDone: Boolean
        get() = prefs.getBoolean("firstLaunchDone", false)
        set(value) = put("firstLaunchDone", value)
    override var profileSnapshot: String
        get() = string("profileSnapshot")
        set(value) = put("profileSnapshot", value)
    /**
     * This property has no setter; with the key absent it reads 30000 ms, that is 30 seconds.
     */
    override val timeToSyncInMillis: Long
        get() = prefs.getLong("timeToSync", 30000L)
    override var campaignsStatus: String
        get() = string("campaignsStatus")
        set(value) = put("campaignsStatus", value)
    override var campaignListResponse: String
        get() = string("campaignListResponse")
        set(value) = put("campaignListResponse", value)
    override var notificationPopupAction: String
        get() = string("notificationPopupAction")
        set(value) = put("notificationPopupAction", value)
    /**
     * Stored under the key "notificationPermissionAsked"; false when absent.
     */
    override var shouldShowNotificationPermission: Boolean
        get() = prefs.getBoolean("notificationPermissionAsked", false)
        set(value) = put("notificationPermissionAsked", value)
    override var isEuUser: Boolean
        get() = prefs.getBoolean("euUser", false)
        set(value) = put("euUser", value)

    override fun setCampaignListTime(time: Long) = put("campaignListTime", time)
    override fun setLastCampaignShowTime(time: Long) = put("lastCampaignShowTime", time)
    /**
     * Returns 0 when no show time has been saved yet.
     */
    override fun getLastCampaignShowTime(): Long = prefs.getLong("lastCampaignShowTime", 0)
}
