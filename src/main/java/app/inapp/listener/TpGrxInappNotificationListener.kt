/*
 * Logs each callback from the in-app messaging SDK and, for a click that carries an action link,
 * opens UserFeedActivity on that link. The click callback hands the link to inAppButtonClicked.
 * That method sets a global source marker, rewrites the link's scheme and passes the parsed URL to
 * DeepLinkUtils.updateUtmDLParams with source and platform strings. It then starts the activity
 * from the application context, since no Activity is at hand here.
 */
package app.inapp.listener

import notification.ClickData
import notification.InAppMetaData
import seldelix.CustomCampaign
import seldelix.InAppNotificationListener
import logging.Logger

import android.content.Intent
import android.net.Uri

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.DeepLinkUtils

import org.apache.commons.lang3.StringUtils

class TpGrxInappNotificationListener : InAppNotificationListener {

    val TAG: String = "TpGrxInappNotificationListener"

    override fun seldeLixCustomView(customCampaignObject: CustomCampaign?) {
        Logger.debug(TAG, "seldeLixCustomView  customCampaignObject $customCampaignObject")
    }

    override fun seldeLixInAppNotificationClicked(grxInappNotificationClickData: ClickData?) {
        Logger.debug(
            TAG,
            "seldeLixInAppNotificationClicked  grxInappNotificationClickData $grxInappNotificationClickData"
        )
        // Null click data or a null link does nothing; a blank link still reaches
        // inAppButtonClicked and is dropped there.
        grxInappNotificationClickData?.let {
            it.clickActionLink?.let { deepLinkUrl ->
                inAppButtonClicked(deepLinkUrl)
            }
        }

    }

    override fun seldeLixInAppNotificationClosed(grxInappNotificationMetaData: InAppMetaData?) {
        Logger.debug(
            TAG,
            "seldeLixInAppNotificationClosed  grxInappNotificationMetaData $grxInappNotificationMetaData"
        )
    }

    override fun seldeLixInAppNotificationVisible(grxInappNotificationMetaData: InAppMetaData?) {
        Logger.debug(
            TAG,
            "seldeLixInAppNotificationVisible  grxInappNotificationMetaData $grxInappNotificationMetaData"
        )
    }

    fun inAppButtonClicked(deepLink: String) {
        // This shared global is set before the blank check, so even a blank link marks the source
        // as "inApp".
        BralaTroConstants.OLP_SOURCE = "inApp"
        Logger.debug(TAG, " inAppButtonClicked deepLink = $deepLink")
        val context = BralaTroApplication.getAppContext()
        if (StringUtils.isNotBlank(deepLink)) {
            var dlUrl = deepLink.replace("exampleapp://", "https://")
            Logger.debug(TAG, " updated dlUrl ..   $dlUrl")
            DeepLinkUtils.updateUtmDLParams(
                Uri.parse(dlUrl),
                context.getString(R.string.source_inapp),
                context.getString(R.string.ct_android_platform)
            )
            val intent = Intent(context, UserFeedActivity::class.java)
            // The activity gets the rewritten https link rather than the raw one, plus a flag
            // marking it as an in-app deep link.
            intent.putExtra("APP_INDEX_URL", dlUrl)
            intent.putExtra("IS_INAPP_DEEPLINK", true)
            // With CLEAR_TOP and SINGLE_TOP, an existing UserFeedActivity is reused and activities
            // above it are cleared; NEW_TASK, since the application context starts it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }
}
