/*
 * Decides whether an incoming deep link is acceptable, either for offer/payment handling or for a
 * logged-out user, and returns a boolean rather than navigating. Both public checks go through
 * parseDeeplinkFromIntentAndCheckValidity, which picks the link source. deeplinkUriParsing then
 * filters by host, handleAppsFlyerIntent pulls type, name, promo and tag from the link, and the
 * ten-argument handleDeepLinking maps them to a verdict. The shared dlParams object supplies
 * stored link values and may receive a name. isForLoggedOutUserCheck is passed through every step
 * and is the fallback result when no link resolves.
 */
package com.bralatro.timesprimeandroid.utils

import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.BralaTroConstants.dlParams
import com.bralatro.timesprimeandroid.models.DeeplinkType
import logging.Logger
import org.apache.commons.lang3.StringUtils
import java.util.Locale

object DeeplinkUtil {
const val TAG = "DeeplinkUtil"
fun getTAG() = TAG

/**
 * Only the three hosts listed below, matched case-insensitively, reach handleAppsFlyerIntent. A
 * null uri, a null host or any other host returns the flag, so such links pass the logged-out
 * check and fail the offer/payment check.
 */
private fun deeplinkUriParsing(appLinkData: Uri?, isForLoggedOutUserCheck: Boolean = false):Boolean {
    Logger.debug(TAG,"APPSFLYER handleIntent uri = $appLinkData")
    if (appLinkData != null && appLinkData.host != null) {
        val host = appLinkData.host
        Logger.error("APPSFLYER handleIntent host is $host")
        // Locale.ROOT keeps the lowercase conversion independent of the device language.
        when (host?.lowercase(Locale.ROOT)) {
            "brand.onelink.example", "www.brand.example", "brand.example" -> {
                Logger.error("APPSFLYER handleIntent onelink/appIndexing brand")
                return  handleAppsFlyerIntent(appLinkData = appLinkData,isPromoBannerClick = false,isForLoggedOutUserCheck = isForLoggedOutUserCheck)
            }
            else -> {
                Logger.error("APPSFLYER handleIntent default case do nothing")
            }
        }
    }
    return isForLoggedOutUserCheck
}

/**
 * Query parameters give the first values, and path segments may then replace type and name. The
 * flag is returned unchanged for a null uri or for a link with neither type nor promo.
 */
private fun handleAppsFlyerIntent(appLinkData: Uri?, isPromoBannerClick: Boolean, isForLoggedOutUserCheck: Boolean = false):Boolean {
    Logger.debug(TAG, " handleAppsFlyerIntent APPSFLYER appLinkData :: = $appLinkData")
    var paths: List<String>? = null
    var afName: String? = null
    var afType: String? = null
    var journeyType: String? = null
    if (appLinkData != null) {
        afType = appLinkData.getQueryParameter(BralaTroApplication.getAppContext().getString(R.string.appsflyer_page_type))
        journeyType = appLinkData.getQueryParameter(BralaTroConstants.JOURNEY_TYPE)
        afName = appLinkData.getQueryParameter("name")

        // Falls back to the resource-named parameter only when the plain name parameter is absent
        // or blank.
        if (StringUtils.isBlank(afName)) {
            afName = appLinkData.getQueryParameter(BralaTroApplication.getAppContext().getString(R.string.appsflyer_page_name))
        }
        val promeCode = appLinkData.getQueryParameter("tag")
        val afPromo = appLinkData.getQueryParameter(BralaTroApplication.getAppContext().getString(R.string.appsflyer_page_promo))
        val viewType = appLinkData.getQueryParameter(BralaTroApplication.getAppContext().getString(R.string.appsflyer_page_viewtype))
        paths = appLinkData.pathSegments
        Logger.error("APPSFLYER handleIntent app indexing paths = $paths")
        // Path segments override the query type when KtxUtils.isValidPathType accepts the first
        // one. For example, /offers/abc gives type offers and name abc, /categories/x/y gives name
        // y, and /categories/x keeps the query name.
        if (!CollectionUtils.isEmpty(paths) && StringUtils.isNotBlank(paths[0]) && KtxUtils.isValidPathType(paths[0])) {
            afType = paths[0]
            if (paths.size > 1) {
                Logger.error("APPSFLYER handleIntent app indexing paths = $paths")
                //for categories the name is the third path segment
                if (StringUtils.isNotBlank(afType) && afType.equals("categories", ignoreCase = true)) {
                    if (paths.size > 2) {
                        afName = paths[2]
                    }
                } else {
                    afName = paths[1]
                }
            }
        }

        Logger.debug("deeplinkUtil", "APPSFLYER handleIntent appsflyer type = $afType  name =  $afName  promo = $afPromo viewType  = $viewType isPromoBannerClick =  $isPromoBannerClick tag = $promeCode")

        // A promo-banner click skips the dlParams update and the blank type/promo check, and
        // forwards the uri itself.
        if (isPromoBannerClick) {
            Logger.error("APPSFLYER isPromoBannerClick $appLinkData")
            return handleDeepLinking(afType, afName, afPromo, viewType, promeCode, isPromoBannerClick, appLinkData, journeyType, isForLoggedOutUserCheck)
        }
        // Stores the name only if dlParams has none yet, so an earlier stored name is never
        // overwritten here.
        if (StringUtils.isNotBlank(afName) && StringUtils.isBlank(dlParams.afDlName)) {
            dlParams.afDlName = afName
        }

        // With neither type nor promo no verdict can be drawn, so the flag is returned as is.
        if (StringUtils.isBlank(afType) && StringUtils.isBlank(afPromo)) {
            Logger.debug(TAG, " APPSFLYER case of short onelink $appLinkData")
            return isForLoggedOutUserCheck
        }
        if (StringUtils.isNotBlank(afPromo)) {
            Logger.debug("its send promo promoLinkClickedCTEvent from activity  ")
        }

        return handleDeepLinking(afType, afName, afPromo, viewType, promeCode, isPromoBannerClick, null, journeyType, isForLoggedOutUserCheck)

    }
    return isForLoggedOutUserCheck
}

/**
 * Replays the values held in dlParams, with an empty viewType, no promo click and no uri.
 */
private fun handleDeepLinking(isForLoggedOutUserCheck:Boolean = false):Boolean{
    return handleDeepLinking(dlParams.afDLType, dlParams.afDlName, dlParams.afDLPromo, "",
         dlParams.afDLTag, false, null, dlParams.journeyType,isForLoggedOutUserCheck)
}

/**
 * Offer/payment check under the current login state; it returns false when no link is found in the
 * intent or in dlParams.
 */
fun isDeepLinkValidForOfferOrPayment(intent: Intent?): Boolean {
    Logger.debug(TAG, "APPSFLYER handleIntent uri start = $intent")
    Logger.debug(TAG, " Deeplink   ... deepLinkValue ${intent?.data}  ")
    return parseDeeplinkFromIntentAndCheckValidity(intent,false)
}

/**
 * Logged-in users accept every type; otherwise the type must be on DeeplinkType's logged-out list.
 */
fun isDeeplinkTypeValidForLoginStatus(type:String): Boolean {
    val isUserLoggedIn = DataUtils.getInstance().isUserLoggedIn
    return isUserLoggedIn ||DeeplinkType.isDeepLinkTypeValidForLoggedOutUser(type)
}
 /**
  * Returns true when no link resolves. Once a link reaches handleDeepLinking, only its type
  * counts, and a null type fails.
  */
 fun isDeeplinkValidForLoggedOutUser(intent: Intent?): Boolean {
    return parseDeeplinkFromIntentAndCheckValidity(intent, true)
}

/**
 * Sources are tried in this order: the APP_INDEX_URL extra, then stored dlParams when its promo,
 * type or tag is non-blank, then intent.data. Stored values therefore win over intent.data, and a
 * null intent consults dlParams only.
 */
private fun parseDeeplinkFromIntentAndCheckValidity(
    intent: Intent?,
    isForLoggedOutUserCheck: Boolean = false
):Boolean{
    if (intent != null) {
        val intentGetData: Uri? = intent.data
        val appLinkValue = intent.getStringExtra("APP_INDEX_URL")
        Logger.error("APPSFLYER userfeed handleIntent appLinkValue = $appLinkValue  intentGetData =  $intentGetData")
        if (!StringUtils.isBlank(appLinkValue)) {
            return deeplinkUriParsing(appLinkData = Uri.parse(appLinkValue), isForLoggedOutUserCheck)
        } else if (StringUtils.isNotBlank(dlParams.afDLPromo) || StringUtils.isNotBlank(dlParams.afDLType) || StringUtils.isNotBlank(dlParams.afDLTag)) {
            Logger.debug(TAG, "APPSFLYER userfeed handleIntent onelink brand APPSFLYER deferred case 1 deep linking")
            return handleDeepLinking(isForLoggedOutUserCheck)
        } else if (intentGetData != null) {
            Logger.debug(TAG, "APPSFLYER userfeed handleIntent onelink intent getData = $intentGetData")
            return deeplinkUriParsing(appLinkData = intentGetData, isForLoggedOutUserCheck)
        }
    }else {
        if (StringUtils.isNotBlank(dlParams.afDLPromo) || StringUtils.isNotBlank(dlParams.afDLType) || StringUtils.isNotBlank(dlParams.afDLTag)) {
            Logger.debug(TAG, "APPSFLYER handleIntent onelink brand APPSFLYER deferred case 2 deep link")
            Logger.debug(TAG, "APPSFLYER handleIntent  .. AF_DDL_TYPE  ...    type = ${dlParams.afDLType} name =  ${dlParams.afDlName} promo =  ${dlParams.afDLPromo} journeyType =  ${dlParams.journeyType} tag =  ${dlParams.afDLTag}")
            return handleDeepLinking(isForLoggedOutUserCheck)
        } else {
            Logger.debug(TAG, "APPSFLYER handleIntent onelink default case : do nothing")
        }
    }
    return isForLoggedOutUserCheck
}

/**
 * With the logged-out flag, the type alone decides. Otherwise a type not allowed for the login
 * state fails first, then a real promo passes, then the type table below decides, and a blank type
 * with no promo fails.
 */
private fun handleDeepLinking(type: String?, name: String?, promo: String?, viewType: String?, tag:String?, isPromoClick: Boolean, appLinkData: Uri?,
                              journeyType: String? = null,isForLoggedOutUserCheck:Boolean = false,originSource: String? = null):Boolean{
    Logger.debug(TAG, " Deeplink handleDeepLinking   type :  $type name $name promo $promo journeyType : $journeyType")
    if(isForLoggedOutUserCheck){
        if (type != null) {
            return DeeplinkType.isDeepLinkTypeValidForLoggedOutUser(type)
        }
        return false
    }else if (type != null && !isDeeplinkTypeValidForLoginStatus(type)) {
        return false
    }
    Logger.error("APPSFLYER handleIntent handleDeepLinking type = $type  name = $name  promo = $promo  tag $tag journeyType : $journeyType")
    // The literal text "null" counts as no promo.
    if (StringUtils.isNotBlank(promo) && promo != "null") {
        Logger.error("userfeed activity handleDeepLinking promo = $promo")
    } else if (StringUtils.isNotBlank(type)) {
        when (type?.lowercase(Locale.ROOT)) {
            "membership", "offers", "offer", "memberships" -> {
                // Fails only for a blank name with a non-blank tag. For example, an empty name
                // with tag x gives false, while an empty name with an empty tag falls through to
                // true.
                if (!StringUtils.isNotBlank(name) && StringUtils.isNotBlank(tag) ) {
                    return false
                }
            }
            "categories" -> {
                if (!StringUtils.isNotBlank(name) && StringUtils.isNotBlank(tag)) {
                    return false
                }
            }
            DeeplinkType.PAYMENT_OFFER.value,DeeplinkType.PURCHASE.value,DeeplinkType.PAYMENT.value -> {
                return true
            }
            DeeplinkType.TIMES_PRIME.value -> {
                // This type passes only for the name payments, ignoring case.
                return StringUtils.isNotBlank(name) && name.equals("payments", ignoreCase = true)
            }
            "recommendedoffers" ->{
                return false
            }
            "liteoffer",DeeplinkType.CREDIT_CARD.value,DeeplinkType.SUBSCRIPTION_MANAGEMENT.value,DeeplinkType.EXTERNAL_SUBSCRIPTION_MANAGEMENT.value,DeeplinkType.CREDIT_SCORE.value,DeeplinkType.REWARD_CATALOG.value ->{
                return true
            }
            else -> {
                return false
            }
        }
    }else{
        return false
    }
    // Reached for a real promo, and for membership, offer or category links that passed their
    // name/tag rule.
    return true
}
}
