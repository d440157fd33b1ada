/*
 * On Android 13 and later, decides whether to fetch the notification permission popup
 * configuration for a project, and logs popup events against that same project. start stores
 * projectId, which sendCustomPopupEvent reuses, so events sent before start use an empty id.
 */
package com.seldelix.library.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.interactor.RequestAddEventInteractor
import com.seldelix.library.SeldeLix
import com.seldelix.log.SeldeLixLog

import seldelix.CachedDataFetcher
import seldelix.PushNotificationController

import app.profile.SeldeLixEvent

import dagger.Lazy

class NotificationPermissionManager(
    private val permissionNetworkGateway: Lazy<CachedDataFetcher>,
    private val appContext: Context,
    private val requestAddEventInteractor: Lazy<RequestAddEventInteractor>
) : PushNotificationController {

    var projectId = ""

    private fun getPermissionPopupConfig() {
        SeldeLixLog.d("NotificationPermission", "App in foreground")
        permissionNetworkGateway.get().fetchData(projectId)
    }

    override fun isPermissionGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED)
    }

    override fun sendCustomPopupEvent(eventName: String) {
        val event = SeldeLixEvent.builder()
            .setEventName(eventName)
            .build()
        requestAddEventInteractor
            .get()
            .addEvent(projectId, event, SeldeLixEventTypes.EVENT)
    }

    override fun start(projectId: String) {
        this.projectId = projectId
        // API level 33 is where POST_NOTIFICATIONS became a runtime permission; on older versions
        // nothing is fetched.
        if (Build.VERSION.SDK_INT >= 33) {
            val pushConfigOptions = SeldeLix.grxPushProcessor.getPushConfigOptions(projectId)
            // The fetch happens only when config exists for the project, the opt-in flag is
            // exactly true rather than false or null, and the permission is still missing.
            if (pushConfigOptions != null
                && pushConfigOptions.isUserOptForPermissionPopup == true
                && !isPermissionGranted()
            ) {
                getPermissionPopupConfig()
            }
        }
    }
}
