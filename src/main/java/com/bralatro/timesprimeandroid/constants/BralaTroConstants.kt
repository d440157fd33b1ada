package com.bralatro.timesprimeandroid.constants

import com.bralatro.timesprimeandroid.models.DeeplinkParams

/** Process-wide constants, keys and flags. */
object BralaTroConstants {
    // Intent extra, bundle and query keys
    const val OFFERING_NAME = "offeringName"
    const val JOURNEY_TYPE = "journeyType"

    // Preference keys
    const val CURRENT_PRIORITY_OFFERS = "currentPriorityOffers"
    const val PREF_KEY_WAITING_TIME_AFTER_FEED_API = "prefKeyWaitingTimeAfterFeedApi"
    const val PREF_KEY_THRESHOLD_WAIT_TIME_GPS_LOCATION_FETCH = "prefKeyThresholdWaitTimeGpsLocationFetch"

    // Date formats
    const val DATE_FORMAT = "dd MMM yyyy"
    const val DD_MMM_YY = "dd MMM yy"
    const val DD_MM_yyyy = "dd/MM/yyyy"

    /** Placeholder in a future-activation title that the start date replaces. */
    const val SUBSCRIPTION_DATE = "{SUBSCRIPTION_DATE}"
    const val DEEP_LINK_TYPE_CATEGORIES = "categories"
    const val LOCATION = "LOCATION"
    const val SSO_INIT = "SSO_INIT"
    const val DEFAULT_AUTO_SCROLL_DURATION = 5000L
    const val DEFAULT_WAITING_THRESHOLD_AFTER_GENERATE_FEED_RESPONSE = 3000L

    // Process-wide state
    @JvmField var IS_DARK_THEME = false
    @JvmField var OLP_SOURCE = ""
    @JvmField var DEVICE_ID = ""
    @JvmField var downTimeCounter = 0
    @JvmField var promoAppliedType: String? = null
    @JvmField var installSource: String? = null
    @JvmField var IS_REFERRAL_CAMPAIGN_DEEPLINK = false
    @JvmField var LOGIN_BACKGROUND_FOREGROUND = false
    @JvmField var LOGIN_SIGNUP_EVENT_PUSHED = false
    @JvmField var ON_USER_LOGIN_ALREADY_SENT = false
    @JvmField var M_CANVAS_DISMISSED = false

    /** Deep-link (AppsFlyer and UTM) parameters of the current launch. */
    @JvmField val dlParams = DeeplinkParams()

    /** Clears the deep-link target once it has been handled; the UTM values stay. */
    @JvmStatic
    fun resetStaticVariablesForDeeplinkAFDDLTYPE() {
        dlParams.apply {
            afDLType = null
            afDlName = null
            afDLPromo = null
            afDLTag = null
            afDLWebRedirect = null
            journeyType = null
        }
    }
}
