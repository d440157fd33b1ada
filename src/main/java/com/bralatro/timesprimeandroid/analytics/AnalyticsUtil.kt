/*
 * Derives the string and number attributes that analytics events carry, mostly by reading nested
 * fields of a GetUserDetailsResponse that may be null at any level. Lookups for the prime profile,
 * prime id and plan name fall back to cached values on DataUtils when the response lacks them,
 * while the other lookups return null or "no" instead. Device, theme and deep-link attributes are
 * read fresh from Build and BralaTroConstants on each property access. The location pair is the
 * only mutable state, and it stays null until updateLatLongValues is called.
 */
package com.bralatro.timesprimeandroid.analytics

import android.os.Build
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AnalyticsUtil {
    /**
     * Written only by updateLatLongValues and exposed read-only through latitude and longitude, so
     * both read null until that first call.
     */
    private var mLatitude: Double? = null
    private var mLongitude: Double? = null
    val latitude: Double?
        get() = mLatitude
    val longitude: Double?
        get() = mLongitude

    /**
     * Four fixed groups of events map to a category value; any other event, including other login
     * or payment events not listed, yields null. For example EVENT_OTP_SUBMITTED gives
     * LOGIN_CATEGORY's value.
     */
    fun getEventCategory(event: Event): String? {
        var category: String? = ""
        category = when (event) {
            Event.EVENT_PAY_CTA_CLICKED, Event.EVENT_PAYMENT_MODE_BUTTON_CLICKED, Event.EVENT_PAYMENT_MODE_SELECTED, Event.EVENT_EXPLORE_BENEFIT_CLICKED -> AnalyticsEventConstants.SUBSCRIPTION_CATEGORY.value
            Event.EVENT_TAB_CLICKED, Event.EVENT_TILE_CLICKED, Event.EVENT_FE_OFFER_REDEEMED, Event.EVENT_WIDGET_CLICKED -> AnalyticsEventConstants.OFFER_REDEMPTION_CATEGORY.value
            Event.EVENT_LOGIN_SIGNUP_INITIATED, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL, Event.EVENT_LOGIN_COMPLETED, Event.EVENT_OTP_SUBMITTED -> AnalyticsEventConstants.LOGIN_CATEGORY.value
            Event.CC_CARD_APPLIED, Event.CC_FORM_SUBMITTED, Event.CC_CARD_SELECTED, Event.CC_PERSONAL_DETAILS_ADDED, Event.CC_SCORE_DETAILS_ADDED, Event.CC_EMPLOYMENT_DETAILS_ADDED -> AnalyticsEventConstants.CREDIT_CARD_CATEGORY.value
            else -> null
        }
        return category
    }

    fun getIsUserLoggedIn(): String {
        val isLoggedIn = DataUtils.getInstance().isUserLoggedIn
        return if (isLoggedIn) AnalyticsEventConstants.YES.value else AnalyticsEventConstants.NO.value
    }

    fun getCity(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        // Each of the three levels must be non-null in turn; a missing response, inner response or
        // parsedUser all give null.
        if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.parsedUser != null) return getUserDetailsResponse.userDetailsResponse.parsedUser!!.city
        return null
    }

    fun getPrimeProfile(getUserDetailsResponse: GetUserDetailsResponse?): String {
        // Uses the response's primeProfile when all three levels are present, and otherwise the
        // cached profile from DataUtils, so a null or partial response still yields a string.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.primeProfile != null) getUserDetailsResponse.userDetailsResponse.primeProfile.toString() else DataUtils.getInstance().cachedPrimeProfile.toString() else DataUtils.getInstance().cachedPrimeProfile.toString() else DataUtils.getInstance().cachedPrimeProfile.toString()
    }

    fun getUserEmail(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.parsedUser != null) return getUserDetailsResponse.userDetailsResponse.parsedUser!!.email
        return null
    }

    fun getUserMobile(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.parsedUser != null) return getUserDetailsResponse.userDetailsResponse.parsedUser!!.mobile
        return null
    }

    /**
     * Unlike getUserMobile, the number comes back with the "91" prefix from getUserIdforSeldeLix;
     * null when no mobile is present.
     */
    fun getUserPhone(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.parsedUser != null) {
            val phoneNumber = getUserDetailsResponse.userDetailsResponse.parsedUser!!.mobile
            // A parsedUser without a mobile gives null here instead of producing "91null".
            return if (phoneNumber != null) getUserIdforSeldeLix(phoneNumber) else null
        }
        return null
    }

    fun getPrimeId(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        // Falls back to cachePrimeIDN both when a level is missing and when parsedUser exists but
        // its primeId is null.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.parsedUser != null) getUserDetailsResponse.userDetailsResponse.parsedUser!!.primeId ?: DataUtils.getInstance().cachePrimeIDN else DataUtils.getInstance().cachePrimeIDN else DataUtils.getInstance().cachePrimeIDN else DataUtils.getInstance().cachePrimeIDN
    }

    fun getPlanName(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        // Follows the same fallback pattern as getPrimeId, using statusDTO.variantName and then
        // the cached variant name.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.statusDTO != null) getUserDetailsResponse.userDetailsResponse.statusDTO!!.variantName ?: DataUtils.getInstance().cachedSubsVariantN else DataUtils.getInstance().cachedSubsVariantN else DataUtils.getInstance().cachedSubsVariantN else DataUtils.getInstance().cachedSubsVariantN
    }

    fun getPlanId(getUserDetailsResponse: GetUserDetailsResponse?): Int? {
        // Unlike getPlanName there is no cached fallback: any missing level gives null.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.statusDTO != null) return getUserDetailsResponse.userDetailsResponse.statusDTO!!.variantId else null else null else null
    }

    val appVersion: String
        get() = "2.9.5"
    val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()
    val darkMode: String
        get() = if (BralaTroConstants.IS_DARK_THEME) AnalyticsEventConstants.YES.value else AnalyticsEventConstants.NO.value

    fun getSubsType(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        // Lowercasing with Kotlin's lowercase() uses the invariant locale, so "ACTIVE" becomes
        // "active" regardless of device language.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.subscriptionType != null) return getUserDetailsResponse.userDetailsResponse.subscriptionType!!.lowercase() else null else null else null
    }

    fun getSubsStatus(getUserDetailsResponse: GetUserDetailsResponse?): String? {
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.subscriptionStatus != null) return getUserDetailsResponse.userDetailsResponse.subscriptionStatus!!.lowercase() else null else null else null
    }

    fun getPaymentReqd(getUserDetailsResponse: GetUserDetailsResponse?): String {
        // Yes is returned only when planCTA is present and paymentRequired is true; a missing
        // response or missing planCTA counts as no.
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.planCTA != null) if (getUserDetailsResponse.planCTA.paymentRequired) AnalyticsEventConstants.YES.value else AnalyticsEventConstants.NO.value else AnalyticsEventConstants.NO.value else AnalyticsEventConstants.NO.value
    }

    fun getSavings(getUserDetailsResponse: GetUserDetailsResponse?): String {
        val dataUtils = DataUtils.getInstance()
        // Stays 0.0 when the response or primeUserDetailsResponse is missing, so a savings range
        // is still computed for zero rather than skipped.
        var totalSavings = 0.0
        if (getUserDetailsResponse != null) if (getUserDetailsResponse.primeUserDetailsResponse != null) totalSavings = getUserDetailsResponse.primeUserDetailsResponse.totalSavings
        return dataUtils.getSavingsRange(totalSavings)
    }

    fun getMonthsInCurrentSub(userDetailsResponse: GetUserDetailsResponse?): Int {
        val dataUtils = DataUtils.getInstance()
        // Any missing level passes 0 as the start date to getMonthsPastFromADate.
        val startDate: Long = if (userDetailsResponse != null && userDetailsResponse.userDetailsResponse != null && userDetailsResponse.userDetailsResponse.statusDTO != null) userDetailsResponse.userDetailsResponse.statusDTO!!.startDate else 0
        return dataUtils.getMonthsPastFromADate(startDate)
    }

    fun getUserIdforSeldeLix(mob: String): String {
        // Prefixes without checking the input, so a number already starting with 91 gets it twice;
        // "98765" becomes "9198765".
        return "91$mob"
    }

    fun getSubscriptionID(getUserDetailsResponse: GetUserDetailsResponse?): Int? {
        return if (getUserDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse != null) if (getUserDetailsResponse.userDetailsResponse.statusDTO != null) return getUserDetailsResponse.userDetailsResponse.statusDTO!!.subscriptionId else null else null else null
    }

    /**
     * Trimming runs after lowercasing, and each inner space is replaced separately: " Home Page "
     * becomes "home_page", while "a  b" becomes "a__b".
     */
    fun transformEventValue(sourceOrigin: String): String {
        // Transform given string to lower case, trim it & replace spaces with '_' and returns the string
        return sourceOrigin.lowercase().trim().replace(" ", "_")
    }

    val timeStamp: String
        get() {
            // Get current date in given format
            val timeStamp = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(Date())
            return timeStamp.toString()
        }
    val utmSource: String?
        get() = if (BralaTroConstants.dlParams.dlUtmSource != null) BralaTroConstants.dlParams.dlUtmSource!!.lowercase() else null
    val utmMedium: String?
        get() = if (BralaTroConstants.dlParams.dlUtmMedium != null) BralaTroConstants.dlParams.dlUtmMedium!!.lowercase() else null
    val utmCampaign: String?
        get() = if (BralaTroConstants.dlParams.dlUtmCampaign != null) BralaTroConstants.dlParams.dlUtmCampaign!!.lowercase() else null

    fun updateLatLongValues(lat: Double, longP: Double) {
        // Set latitude and longitude to given values
        mLatitude = lat
        // Both coordinates are replaced together without validation, so the latitude and longitude
        // getters always reflect the same call.
        mLongitude = longP
    }
}
