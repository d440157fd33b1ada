/*
 * Hosts the Android 13 POST_NOTIFICATIONS runtime request in a transparent, unanimated activity
 * and reports each outcome through the static permissionListener. Callers configure it through the
 * companion fields before starting it; finish clears the listener and preferences and resets
 * isShowing, so each launch needs them set again. Below Android 13 it finishes at once without
 * calling the listener.
 */
package com.seldelix.library.notifications

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.seldelix.library.LayoutIds
import com.seldelix.log.SeldeLixLog

import seldelix.CampaignPreferences

import engagement.callbacks.OsPermissionCallbacks

class GrxTransparentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.grx_inapp_transparent_activity)
        overridePendingTransition(0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val shouldAskPermission = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            // A permanent denial skips the system dialog, which the system would not show anyway.
            // It also sends the user to the app's notification settings when the launching intent
            // sets redirect_to_settings.
            if (hasPermissionBeenPermanentlyDenied(shouldAskPermission)) {
                permissionListener?.osPermissionPermanentlyDenied()
                if (intent.getBooleanExtra("redirect_to_settings", false)) {
                    openNotificationSettings(this)
                }
                finish()
            } else {
                permissionListener?.osnativePopupShow()
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    permissionRequestCode
                )
            }
        } else {
            finish()
        }
    }

    private fun hasPermissionBeenPermanentlyDenied(shouldShowRequestPermissionRationale: Boolean): Boolean {
        // Tells apart the two states where the rationale flag is false: never asked, and denied
        // for good. Trace: on the first run the stored value is false and the rationale is false,
        // so not denied; after one denial the rationale is true and the flag is stored; after a
        // final denial the rationale is false with the flag stored, giving true. With
        // sharedPreferences null it never reports a permanent denial.
        val wasAskedBefore = sharedPreferences?.shouldShowNotificationPermission ?: false

        // If the rationale is shown now and was not stored before, store that information
        if (!wasAskedBefore && shouldShowRequestPermissionRationale) {
            sharedPreferences?.shouldShowNotificationPermission = true
        }

        // If the rationale was shown before and shouldShowRequestPermissionRationale is now false,
        // the permission was permanently denied
        return !shouldShowRequestPermissionRationale && wasAskedBefore
    }

    private fun openNotificationSettings(context: Context) {
        // Any failure to launch settings is caught and printed, so the caller still finishes the
        // activity. The listener hears of settings only after startActivity returns.
        try {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
            permissionListener?.openedNotificationPermissionSettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes leave the activity open.
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so the first result decides; an empty array, as
            // when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionListener?.osPermissionGranted()
                SeldeLixLog.d("NotificationPermission", "onRequestPermissionsResult: Permission Granted")
            } else {
                permissionListener?.osPermissionDenied()
                SeldeLixLog.d("NotificationPermission", "onRequestPermissionsResult: Permission Denied")
            }
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        isShowing = false
        // Clearing the static references keeps the listener and preferences from outliving this
        // activity.
        permissionListener = null
        sharedPreferences = null
    }

    companion object {
        var isShowing = false
        var sharedPreferences: CampaignPreferences? = null
        var permissionListener: OsPermissionCallbacks? = null
        var permissionRequestCode = 114
    }
}
