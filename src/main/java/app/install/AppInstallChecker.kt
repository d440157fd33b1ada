package app.install

import android.content.Context
import seldelix.AppInstallInfo
import seldelix.CampaignPreferences

/** A fresh install is a first run whose package was never updated since it was installed. */
class AppInstallChecker(private val context: Context, private val preferenceGateway: CampaignPreferences) : AppInstallInfo {
    override fun isFreshInstall(): Boolean {
        if (preferenceGateway.isFirstLaunchDone) return false
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }
}
