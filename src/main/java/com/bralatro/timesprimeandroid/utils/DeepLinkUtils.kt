/*
 * Routes deep links into the app and stores UTM attribution values from an incoming link in the
 * shared BralaTroConstants.dlParams. handleDeepLink hands the raw link to
 * IntentForwardingActivity, started as a fresh task. updateUtmDLParams reads query parameters
 * whose names come from string resources, and stamps the time of the update.
 */
package com.bralatro.timesprimeandroid.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.splash.IntentForwardingActivity
import logging.Logger
import org.apache.commons.lang3.StringUtils

object DeepLinkUtils {
    val TAG = "DeepLinkUtils"

    fun handleDeepLink(context: Context, deepLinkValue: String) {
        Logger.debug(TAG, "handleDeepLink ... actionType deepLinkValue $deepLinkValue   ")
        val intent = Intent(context, IntentForwardingActivity::class.java)
        // The parsed string is passed through as the intent data, and no check of its content
        // happens here.
        intent.data = Uri.parse(deepLinkValue)
        intent.putExtra("IS_FROM_DEEPLINK", true)
        // NEW_TASK lets a non-activity context start the activity. CLEAR_TASK removes the existing
        // task, so back navigation begins at IntentForwardingActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        Logger.debug(
            TAG,
            " handleDeepLink  DeepLinkUtils  .. ..       intent.data :  ${intent.data}  intent.extras :     ${intent.extras}   "
        )

        context.startActivity(intent)
    }

    /**
     * Writes into the shared BralaTroConstants.dlParams. A null appLinkData leaves the earlier
     * values untouched.
     */
    fun updateUtmDLParams(
        appLinkData: Uri?,
        defaultSource: String?,
        defaultMedium: String?
    ) {
        val context = BralaTroApplication.getAppContext()

        appLinkData?.let { uri ->
            if(StringUtils.isNotBlank(uri.getQueryParameter(context.getString(R.string.dl_utm_source)))){
                BralaTroConstants.dlParams.dlUtmSource = uri.getQueryParameter(context.getString(R.string.dl_utm_source))
            }else{
                BralaTroConstants.dlParams.dlUtmSource = defaultSource
            }
            if(StringUtils.isNotBlank(uri.getQueryParameter(context.getString(R.string.dl_utm_medium)))){
                BralaTroConstants.dlParams.dlUtmMedium = uri.getQueryParameter(context.getString(R.string.dl_utm_medium))
            }else{
                BralaTroConstants.dlParams.dlUtmMedium = defaultMedium
            }
            // Campaign and content have no default, so a link without them overwrites earlier
            // values with null.
            BralaTroConstants.dlParams.dlUtmCampaign = uri.getQueryParameter(context.getString(R.string.dl_utm_campaign))
            BralaTroConstants.dlParams.dlUtmContent = uri.getQueryParameter(context.getString(R.string.dl_utm_content))
            // This stamps the time of this update in epoch milliseconds, not any time carried by
            // the link.
            BralaTroConstants.dlParams.dlUtmTime = System.currentTimeMillis()

            Logger.debug(TAG, "updateUtmDLParams APPSFLYER updateUtmDLParams values " +
                    "source =  ${BralaTroConstants.dlParams.dlUtmSource}" +
                    "  medium =  ${BralaTroConstants.dlParams.dlUtmMedium}" +
                    " campaign =  ${BralaTroConstants.dlParams.dlUtmCampaign}" +
                    "  content =  ${BralaTroConstants.dlParams.dlUtmContent}" +
                    " appLinkData ::  $appLinkData")
        }
    }
}
