/*
 * Collects a snapshot of the app version, device hardware and OS, locale and time zone,
 * notification state, fixed SDK build values and the first Google account name, and returns them
 * as one DeviceProfile. getPlatformInformation is the only public entry point. It calls each
 * private reader once and passes the results into the profile builder, so nothing is cached and
 * every call reads fresh values. The app-version and account readers catch their own failures and
 * return defaults instead of throwing. The device and settings readers do not catch.
 */
package com.seldelix.gatewayimpl

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.model.ApplicationDetailModel
import app.model.DeviceDetailModel
import app.model.DeviceProfile
import app.model.DeviceSettingDetailModel
import app.model.SdkInfo
import permission.PermissionChecker
import java.util.Locale
import java.util.TimeZone

class PlatformInfoProvider(private val context: Context) : gateway.PlatformInfoProvider {
    override fun getPlatformInformation(): DeviceProfile {
        var model = DeviceProfile.builder()
        model  =
            model.setApplicationDetailModel(getApplicationDetailModel()).setNotificationsEnabled(areNotificationsEnabled())
                .setDeviceDetailModel(getDeviceDetail())
                .setDeviceSettingDetailModel(getDeviceSettingsDetail()).setSdkDetailModel(getSdkDetail())
        model = model.setPrimaryEmailID(getPrimaryEmailID())
        return model.build()
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private fun getApplicationDetailModel(): ApplicationDetailModel {
        var applicationVersionName = ""
        // These defaults are returned unchanged if the package lookup throws before either value
        // is read.
        var applicationVersionCode = "0"
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            applicationVersionName = packageInfo.versionName ?: ""
            try {
                // The legacy int versionCode is read in its own try block, so a failure here still
                // keeps the versionName already read.
                applicationVersionCode = packageInfo.versionCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } catch (e: Throwable) {
            // errors fall back to the values read so far, without a trace
        }
        return ApplicationDetailModel.builder().setVersionName(applicationVersionName).setVersionCode(applicationVersionCode)
            .build()
    }

    private fun getDeviceDetail(): DeviceDetailModel {
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModelNumber = Build.MODEL
        val osApiLevel = Build.VERSION.SDK_INT
        val osVersion = Build.VERSION.RELEASE
        // Settings.Secure.getString can return null, and that null is passed to the builder
        // unchanged.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return DeviceDetailModel.builder().setDeviceManufacturer(deviceManufacturer).setDeviceModel(deviceModelNumber)
            .setOSAPILevel(osApiLevel).setOSVersion(osVersion).setAndroidID(androidId).build()
    }

    private fun getDeviceSettingsDetail(): DeviceSettingDetailModel {
        return DeviceSettingDetailModel.builder().setDeviceDefaultLocale(Locale.getDefault().toString())
            .setTimeZone(TimeZone.getDefault().id).build()
    }

    @SuppressLint("MissingPermission")
    private fun getPrimaryEmailID(): String {
        // Accounts are only read when GET_ACCOUNTS is granted. Otherwise the method falls through
        // and returns an empty string.
        if (PermissionChecker.isPermissionGranted(
                context,
                Manifest.permission.GET_ACCOUNTS
            )
        ) {
            try {
                val mAccountManager = AccountManager.get(context)
                // Only accounts of the "com.google" type are queried. The first one in the order
                // AccountManager returns them is used, and no accounts gives "".
                val accounts = mAccountManager.getAccountsByType("com.google")
                if (accounts.size > 0) {
                    return accounts[0].name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ""
    }

    private fun getSdkDetail(): SdkInfo {
        // Both values are fixed literals. They do not follow the app's own version read in
        // getApplicationDetailModel.
        return SdkInfo.builder().setSDKBuild(63).setSDKVersion("3.0.4").build()

    }


}
