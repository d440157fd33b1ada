/*
 * Builds analytics event properties and sends them through one shared client held by a singleton.
 * The client stays null until initClient or getAnalyticsClient runs, and until then profile pushes
 * and events are silently dropped. trackAnalyticsEvent copies the caller's map, then moves to an
 * IO coroutine to build the properties. Common device, user, subscription, UTM and location
 * properties go in first, then the page, category and event-type keys. The result reaches the
 * client only when the event has a newName.
 */
package com.bralatro.timesprimeandroid.analytics

import android.content.Context

import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

import app.profile.UserProfile

import logging.Logger

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsManager {
    /**
     * Public and mutable. Every send reaches it through a safe call, so a null value turns
     * tracking into a no-op rather than a crash.
     */
    var analyticsClient: AnalyticsClient? = null
    /**
     * A scope bound to no lifecycle, so launched jobs are never cancelled here. Because they run
     * on the IO pool, events may reach the client in a different order from the
     * trackAnalyticsEvent calls.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns SeldeLixClient, so every initialization stores the same instance.
     */
    private fun getClient(): AnalyticsClient = SeldeLixClient

    val TAG: String = AnalyticsManager::class.java.simpleName

    /**
     * Initializes lazily on the first call with a null client. The fallback hands back a client
     * whose initClient was not called on this path.
     */
    fun getAnalyticsClient(context: Context): AnalyticsClient {
        if(analyticsClient == null){
            initClient(context)
        }
        return analyticsClient ?: getClient()
    }

    /**
     * Calling this again re-runs the client's own initClient with the new context.
     */
    fun initClient(context: Context) {
        Logger.debug(TAG, "initClient called")
        analyticsClient = getClient()
        analyticsClient?.initClient(context)
    }

    fun pushProfileData(seldeLixUserProfile: UserProfile) {
        analyticsClient?.trackProfileEvent(seldeLixUserProfile)
    }


    /**
     * Returns at once, because the map is built and sent asynchronously. An event whose newName is
     * null is still built and logged, but it is never sent.
     */
    fun trackAnalyticsEvent(
        event: Event, eventType: AnalyticsEventType,
        userDetailsResponse: GetUserDetailsResponse?, sourceOrigin: String,
        eventMap: HashMap<String, Any> = hashMapOf(),
        pageTemplate: PageTemplate? = null,
        offerName: String? = null,
        cardType: String? = null,
        position: Int? = null,
        widgetId: String? = null
    ) {
        // The copy is taken on the caller's thread, so changes the caller makes to eventMap after
        // this call cannot leak into the coroutine.
        val finalEventMap = HashMap<String, Any>()
        finalEventMap.putAll(eventMap)
        scope.launch {
            val eventMapWithProperties = getEventMapWithProperties(
                event,
                eventType,
                finalEventMap,
                userDetailsResponse,
                sourceOrigin,
                pageTemplate,
                offerName,
                cardType,
                position,
                widgetId
            )
            Logger.debug(
                TAG,
                " trackAnalyticsEvent  event.newName ... ${event.newName}  ,, event $event ,,finalEventMap   $eventMapWithProperties"
            )
            event.newName?.let {
                analyticsClient?.trackEvent(
                    it,
                    eventMapWithProperties,
                    userDetailsResponse,
                    sourceOrigin
                )
            }
        }
    }

    /**
     * Selects which extra keys getEventMapWithProperties writes. Adding a constant forces a new
     * branch in its exhaustive when.
     */
    enum class AnalyticsEventType {
        PAGE_VIEWED,
        WIDGET_IMPRESSION,
        OFFER_IMPRESSION,
        CLICK_EVENT
    }


    /**
     * Order of writes decides the result, because later writes overwrite earlier ones. For
     * example, with WIDGET_IMPRESSION the category returned by AnalyticsUtil.getEventCategory is
     * replaced by the widget category constant. Caller keys sharing a name with a listing property
     * are likewise overwritten.
     */
    fun getEventMapWithProperties(
        event: Event,
        eventType: AnalyticsEventType,
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String,
        pageTemplate: PageTemplate?,
        offerName: String?,
        cardType: String?,
        position: Int?,
        widgetId: String?
    ): HashMap<String, Any> {
        // A second copy keeps the passed map unchanged when this public method is called directly.
        val finalEventMap = HashMap(eventMap)
        setListingEventProperties(finalEventMap, userDetailsResponse, sourceOrigin)
        pageTemplate?.let {
            // The screen name fills both the page template and the URL keys.
            finalEventMap[EventPropertyKeys.PAGE_TEMPLATE.keyName] = it.screenName
            finalEventMap[EventPropertyKeys.URL.keyName] = it.screenName
        }
        val category = AnalyticsUtil.getEventCategory(event)
        category?.let {
            finalEventMap[EventPropertyKeys.EVENT_CATEGORY.keyName] = it
        }
        // PAGE_VIEWED uses only offerName. CLICK_EVENT ignores offerName, cardType, position and
        // widgetId even when they are given.
        when (eventType) {
            AnalyticsEventType.PAGE_VIEWED -> {
                offerName?.let { finalEventMap[EventPropertyKeys.OFFER_NAME.keyName] = it }
            }
            AnalyticsEventType.WIDGET_IMPRESSION -> {
                finalEventMap[EventPropertyKeys.EVENT_CATEGORY.keyName] =
                    AnalyticsEventConstants.WIDGET_CATEGORY.value
                finalEventMap[EventPropertyKeys.EVENT_NATURE.keyName] =
                    AnalyticsEventConstants.IMPRESSION.value
                // Stored as an Int, not a String.
                position?.let { finalEventMap[EventPropertyKeys.OFFER_POSITION.keyName] = it }
                widgetId?.let { finalEventMap[EventPropertyKeys.WIDGET_ID.keyName] = it }
                offerName?.let { finalEventMap[EventPropertyKeys.OFFER_NAME.keyName] = it }
            }
            AnalyticsEventType.OFFER_IMPRESSION -> {
                finalEventMap[EventPropertyKeys.EVENT_CATEGORY.keyName] =
                    AnalyticsEventConstants.OFFER_CATEGORY.value
                finalEventMap[EventPropertyKeys.EVENT_NATURE.keyName] =
                    AnalyticsEventConstants.IMPRESSION.value
                position?.let { finalEventMap[EventPropertyKeys.OFFER_POSITION.keyName] = it }
                cardType?.let { finalEventMap[EventPropertyKeys.OFFER_CARD_TYPE.keyName] = it }
                offerName?.let { finalEventMap[EventPropertyKeys.OFFER_NAME.keyName] = it }
            }
            AnalyticsEventType.CLICK_EVENT -> {
                finalEventMap[EventPropertyKeys.EVENT_NATURE.keyName] = AnalyticsEventConstants.CLICK.value
                finalEventMap[EventPropertyKeys.EVENT_TYPE.keyName] = AnalyticsEventConstants.EVENT.value
            }
        }
        return finalEventMap
    }

    private fun setListingEventProperties(
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String
    ) {
        setMandatoryListingProperties(eventMap)
        setOtherListingProperties(eventMap, userDetailsResponse, sourceOrigin)
    }

    /**
     * These values don't depend on the user details. Lowercasing with Locale.ROOT keeps the output
     * identical on every device locale.
     */
    private fun setMandatoryListingProperties(eventMap: HashMap<String, Any>) {
        eventMap[EventPropertyKeys.DEVICE_ID.keyName] =
            BralaTroConstants.DEVICE_ID.lowercase(Locale.ROOT)
        // Always yields "times_prime".
        eventMap[EventPropertyKeys.BUSINESS.keyName] =
            "TIMES_PRIME".lowercase(Locale.ROOT)
        eventMap[EventPropertyKeys.DARK_MODE.keyName] = AnalyticsUtil.darkMode
        eventMap[EventPropertyKeys.PLATFORM.keyName] = AnalyticsEventConstants.ANDROID.value
        eventMap[EventPropertyKeys.CLIENT_SOURCE.keyName] =
            AnalyticsEventConstants.CLIENT_SOURCE_CDP.value
        // Login state here comes from AnalyticsUtil. The logged-in gate in
        // setOtherListingProperties uses DataUtils instead.
        eventMap[EventPropertyKeys.LOGGED_IN.keyName] = AnalyticsUtil.getIsUserLoggedIn()
    }

    /**
     * Identity, savings and payment fields are added only for a logged-in user. Subscription,
     * plan, city, UTM and location fields are added whenever their getter returns non-null, even
     * when logged out.
     */
    private fun setOtherListingProperties(
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String
    ) {
        eventMap[EventPropertyKeys.CHANNEL.keyName] = AnalyticsEventConstants.APP.value
        // The same sourceOrigin fills both the referral URL and the last click source.
        eventMap[EventPropertyKeys.REFERRAL_URL.keyName] = sourceOrigin
        eventMap[EventPropertyKeys.LAST_CLICK_SOURCE.keyName] = sourceOrigin
        if (DataUtils.getInstance().isUserLoggedIn) {
            eventMap[EventPropertyKeys.MONTH_IN_CURRENT_SUBSCRIPTION.keyName] = AnalyticsUtil.getMonthsInCurrentSub(userDetailsResponse)
            eventMap[EventPropertyKeys.SUBSCRIPTION_SAVINGS.keyName] = AnalyticsUtil.getSavings(userDetailsResponse)
            eventMap[EventPropertyKeys.LOGIN_METHOD.keyName] = AnalyticsEventConstants.MOBILE.value
            eventMap[EventPropertyKeys.PAYMENT_REQD.keyName] = AnalyticsUtil.getPaymentReqd(userDetailsResponse)
            eventMap[EventPropertyKeys.PRIME_PROFILE.keyName] = AnalyticsUtil.getPrimeProfile(userDetailsResponse)
            AnalyticsUtil.getUserEmail(userDetailsResponse)?.let { eventMap[EventPropertyKeys.EMAIL.keyName] = it }
            AnalyticsUtil.getPrimeId(userDetailsResponse)?.let { eventMap[EventPropertyKeys.PRIME_ID.keyName] = it }
            // The phone value doubles as the user id. When no phone is returned, neither key is
            // set.
            AnalyticsUtil.getUserPhone(userDetailsResponse)?.let {
                eventMap[EventPropertyKeys.PHONE.keyName] = it
                eventMap[EventPropertyKeys.USER_ID.keyName] = it
            }
            AnalyticsUtil.getUserMobile(userDetailsResponse)?.let { eventMap[EventPropertyKeys.MOBILE.keyName] = it }
        }
        AnalyticsUtil.getSubsStatus(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.SUBSCRIPTION_STATUS.keyName] = it }
        AnalyticsUtil.getSubsType(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.SUBSCRIPTION_TYPE.keyName] = it }
        // The plan id is written as an Int.
        AnalyticsUtil.getPlanId(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.PLAN_ID.keyName] = it.toInt() }
        AnalyticsUtil.getPlanName(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.PLAN_NAME.keyName] = it }
        AnalyticsUtil.getCity(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.CITY.keyName] = it }
        // A UTM source also sets SOURCE_ORIGIN, so the source-origin property tracks the UTM value
        // rather than the sourceOrigin argument.
        AnalyticsUtil.utmSource?.let {
            eventMap[EventPropertyKeys.UTM_SOURCE.keyName] = it
            eventMap[EventPropertyKeys.SOURCE_ORIGIN.keyName] = it
        }
        AnalyticsUtil.utmMedium?.let {
            eventMap[EventPropertyKeys.UTM_MEDIUM.keyName] = it
        }
        AnalyticsUtil.utmCampaign?.let {
            eventMap[EventPropertyKeys.UTM_CAMPAIGN.keyName] = it
        }
        // The subscription id is written as an Int.
        AnalyticsUtil.getSubscriptionID(userDetailsResponse)
            ?.let { eventMap[EventPropertyKeys.SUBSCRIPTION_ID.keyName] = it.toInt() }
        // Latitude and longitude are converted to Double and are set only when present.
        AnalyticsUtil.latitude
            ?.let { eventMap[EventPropertyKeys.LATITUDE.keyName] = it.toDouble() }
        AnalyticsUtil.longitude
            ?.let { eventMap[EventPropertyKeys.LONGITUDE.keyName] = it.toDouble() }
    }
}
