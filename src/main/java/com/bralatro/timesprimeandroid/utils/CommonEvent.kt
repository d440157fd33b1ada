/*
 * Sends app analytics to several destinations: the app's own AnalyticsManager, CleverTap,
 * AppsFlyer, and a SeldeLix user profile built with UserProfile.Builder. fireAnalyticsEvent sends
 * one event to AnalyticsManager and then to CleverTap. fireClevertapEvent adds shared platform,
 * device and subscription keys to every CleverTap event, filling gaps from DataUtils caches when
 * no user response is given. The profile methods build a CleverTap profile map and then push a
 * SeldeLix profile for the same user. The AppsFlyer payment methods build one map from resources,
 * revenue and subscription status and reuse it for a main purchase event and, when af_revenue is
 * above zero, a second event.
 */
package com.bralatro.timesprimeandroid.utils

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.seldelix.entity.keys.Gender
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsUtil
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.BralaTroUser
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import com.login.nativesso.model.GetUserDetailDTO

import app.profile.UserProfile

import logging.Logger

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import org.apache.commons.lang3.StringUtils

object CommonEvent {
    /**
     * Read from preferences once, on first access, and kept for the life of the process, so a
     * later change to IS_CT_EVENTS_ENABLED is not seen until the process restarts. Every CleverTap
     * path checks this flag first.
     */
    val isCtEnabled: Boolean by lazy {
        PreferencesManager.getInstance().getBoolean("IS_CT_EVENTS_ENABLED")
    }


    val TAG: String = "CommonEvent"

    fun fireAnalyticsEvent(
        context: Context?,
        event: Event,
        eventType: AnalyticsManager.AnalyticsEventType,
        pageTemplate: PageTemplate?,
        sourceOrigin: String,
        userDetailsResponse: GetUserDetailsResponse?,
        eventMap: HashMap<String, out Any?> = HashMap()
    ) {
        // The copy goes to AnalyticsManager. The cast only changes the declared type: null values
        // are copied as they are and are not filtered out.
        @Suppress("UNCHECKED_CAST") val map = HashMap(eventMap) as HashMap<String, Any>
        // Analytics is sent first, from the copy. Keys that fireClevertapEvent adds afterwards to
        // eventMap therefore never reach the AnalyticsManager map.
        AnalyticsManager.trackAnalyticsEvent(
                event, eventType, userDetailsResponse, sourceOrigin, map, pageTemplate
        )
        // CleverTap receives the caller's own map rather than the copy, under the event's oldName,
        // so the shared CleverTap keys end up in the caller's map whenever CleverTap is enabled
        // and context is non-null.
        fireClevertapEvent(context, event.oldName, eventMap, userDetailsResponse)
    }

    fun fireClevertapEvent(
        context: Context?,
        eventName: String,
        eventMap1: HashMap<String, out Any?>? = null,
        userDetailsResponse: GetUserDetailsResponse? = null
    ) {

        // When the flag is off, the method returns before touching the map, so the caller's map is
        // left unchanged.
        if (!isCtEnabled) return

        if (context != null) {
            // Throws ClassCastException if the application context is not a BralaTroApplication.
            // A null context sends nothing.
            val applicationContext = context.applicationContext as BralaTroApplication
            // A null instance skips only the final pushEvent; the caller's map still receives
            // every key below.
            var cleverTapInstance = applicationContext.cleverTapInstance

            // The cast does not copy. When a map is passed, all the keys below are written into
            // the caller's own map object, which later callers of that map will see; when no map
            // is passed, a fresh one is used.
            val eventMap: MutableMap<String, Any?> =
                @Suppress("UNCHECKED_CAST") (eventMap1 as HashMap<String, Any?>?) ?: HashMap<String, Any?>()

            eventMap[context.resources.getString(
                    R.string.ct_platform
                                                )] = context.resources.getString(
                    R.string.ct_android_platform
                                                                               )

            eventMap[context.resources.getString(R.string.channel)] =
                    context.resources.getString(R.string.app)

            // The date is formatted as two-digit day, two-digit month and four-digit year, joined
            // by hyphens. Locale.ROOT keeps the digits and the separators the same on every device
            // locale.
            val stringDate: String = java.text.SimpleDateFormat(
                    "dd-MM-yyyy",
                    java.util.Locale.ROOT
            ).format(
                    java.util.Date()
                    )

            eventMap[context.resources.getString(R.string.ct_timestamp)] = stringDate

            eventMap[context.resources.getString(R.string.deviceid)] =
                    BralaTroConstants.DEVICE_ID

            // Takes the response's primeProfile first and falls back to the cached one. The value
            // is always stored as text, so when both are null the key holds the string "null".
            eventMap[context.resources.getString(
                    R.string.ct_user_plan
                                                )] = (userDetailsResponse?.userDetailsResponse?.primeProfile
                    ?: DataUtils.getInstance().cachedPrimeProfile).toString()

            // User id and mobile use the same rule as the plan: the response value when it is
            // present, otherwise the value cached in DataUtils.
            eventMap[context.resources.getString(R.string.ct_user_id)] =
                    (userDetailsResponse?.userDetailsResponse?.parsedUser?.primeId
                        ?: DataUtils.getInstance().cachePrimeID)
            eventMap["mobile"] =
                    (userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile
                        ?: DataUtils.getInstance().cachedMobile)
            // No cached fallback is used here, so a missing response stores null under the variant
            // key.
            eventMap[context.resources.getString(R.string.ct_user_variant)] =
                    userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName

            // A missing or zero start date skips the months-past key altogether. Any other start
            // date is logged and then stored as DataUtils' months-past count.
            if ((userDetailsResponse?.userDetailsResponse?.statusDTO?.startDate ?: 0) != 0L) {
                Logger.e(
                        "No. of months left ${DataUtils.getInstance()
                            .getMonthsPastFromADate(
                                    userDetailsResponse?.userDetailsResponse?.statusDTO?.startDate
                                        ?: 0
                                                   )}"
                            )
                eventMap[context.resources.getString(
                        R.string.ct_months_past
                                                    )] = DataUtils.getInstance()
                        .getMonthsPastFromADate(
                                userDetailsResponse?.userDetailsResponse?.statusDTO?.startDate
                                    ?: 0
                                               )
            }

            // Payment status is "Y" only when planCTA exists and its paymentRequired is true. A
            // null response, a null planCTA, or paymentRequired false all give "N".
            if (userDetailsResponse?.planCTA != null && userDetailsResponse.planCTA!!.paymentRequired) {
                eventMap[context.resources.getString(
                        R.string.ct_payment_status
                                                    )] = "Y"
            } else {
                eventMap[context.resources.getString(
                        R.string.ct_payment_status
                                                    )] = "N"
            }

            // Savings are sent as DataUtils' range for totalSavings rather than the raw amount. A
            // missing prime user response or a missing total is treated as 0.0.
            eventMap[context.resources.getString(R.string.ct_savings)] = DataUtils.getInstance()
                    .getSavingsRange(
                            userDetailsResponse?.primeUserDetailsResponse?.totalSavings ?: 0.0
                                    )


            Logger.e("fireClevertapEvent   event name =  $eventName event Map = $eventMap")
            cleverTapInstance?.pushEvent(
                    eventName,
                    eventMap
                                        )
            // eventMap1 is the same object as eventMap whenever the caller passed a map, so this
            // log already shows the added keys; it prints null only when no map was passed.
            Logger.d(
                    TAG,
                    " fireClevertapEvent .. " + " eventName  ::: " + eventName + "   eventMap1 " + eventMap1
                        )
        }
    }

    fun fireFirebaseEvent(
        context: Context?,
        eventName: String,
        eventMap: HashMap<String, out Any?>? = null,
        userDetailsResponse: GetUserDetailsResponse? = null
    ) {
    }

    /**
     * Builds the banner click parameters as text. Both viewport and banner must be non-null,
     * otherwise the result is an empty map. Each optional field that is null leaves its key out
     * instead of storing a null.
     */
    fun getBannerEventParamsMap(
        viewport: Viewports?,
        banner: Banners?,
        bannerPosition: Int
    ): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()

        if (viewport != null && banner != null) {
            banner.ctaDetail?.data?.offerName?.let {
                params[EventPropertyKeys.OFFER_NAME.keyName] = it
            }

            // The id passes through toInt() before becoming text, so the stored value is always a
            // whole number.
            banner.id?.let { params["banner_id"] = it.toInt().toString() }
            // The position is stored whenever both objects are present, whatever the banner's
            // other fields hold.
            params["banner_position"] = bannerPosition.toString()

            viewport.name?.let {
                params["viewport_name"] = it
            }

            viewport.pageInfo?.name?.let {
                params["viewport_pageinfo_name"] = it
            }

            viewport.pageInfo?.positionType?.let {
                params["viewport_position_type"] = it
                // positionno is added only when positionType equals the string form of DYNAMIC and
                // positionNo is non-null. Any other position type still records
                // viewport_position_type but no number.
                if (Viewports.PositionType.DYNAMIC.toString() == it) {
                    viewport.pageInfo?.positionNo?.let {
                        params["viewport_positionno"] = it.toInt().toString()
                    }
                }
            }
        }
        return params;
    }


    /**
     * Null gives null. Any non-null name that does not equal MALE's value "M", including an empty or unknown
     * value, is mapped to FEMALE.
     */
    fun getGender(genderName: String?): Gender? {
        return if (genderName != null) {
            if (Gender.MALE.value.equals(genderName)) {
                Gender.MALE
            } else {
                Gender.FEMALE
            }
        } else {
            null
        }
    }

    /**
     * Parses a dd/MM/yyyy birth date using the default locale and the default lenient
     * SimpleDateFormat. Text that cannot be parsed prints the stack trace and returns null; it
     * never throws to the caller.
     */
    fun getSimpleDOB(userDob: String): Date? {
        var resultDate: Date? = null
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            resultDate = sdf.parse(userDob)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return resultDate
    }

    /**
     * A null or blank mobile skips setCustomerUserId, but the event is still logged. When the id
     * is set, it is set before logEvent is called.
     */
    fun sendAPPSFLYEREvent(
        mobile: String?,
        eventName: String,
        eventMap: HashMap<String, out Any?>,
        context: Context
    ) {
        if (StringUtils.isNotBlank(mobile)) {
            Logger.e("APPSFLYER sendAPPSFLYEREvent baseFragment set customer id = $mobile")
            AppsFlyerLib.getInstance().setCustomerUserId(mobile)
        }
        Logger.d(
                "APPSFLYER",
                "APPSFLYER sendAPPSFLYEREvent " + " push : event name = " + eventName + "  event map =  " + eventMap
                    )
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventMap)
    }

    /**
     * Requires a non-null context whenever CleverTap is enabled, because a null context makes the
     * cast to BralaTroApplication throw. The CleverTap profile is built from the response's
     * parsedUser with identity included.
     */
    fun sendCTPushProfile(
        context: Context?,
        userDetailsResponse: GetUserDetailsResponse?
    ) {
        if (isCtEnabled) {
            val ctProfile = getCTProfile(context, userDetailsResponse, true)
            Logger.e("sendCTEvent baseActivity push : push profile =  $ctProfile")
            val applicationContext = context?.applicationContext as BralaTroApplication
            var cleverTapInstance = applicationContext.cleverTapInstance
            cleverTapInstance?.pushProfile(ctProfile)
        }
        // The SeldeLix profile is pushed whether or not CleverTap is enabled.
        sendPushProfileData(userDetailsResponse?.userDetailsResponse?.parsedUser)
    }

    /**
     * setIdentity is passed through to getCTProfile and decides whether the identity key is put
     * into the profile sent to onUserLogin.
     */
    fun sendCTUserLoginProfile(
        context: Context?,
        userDetailsResponse: BralaTroUser?,
        setIdentity: Boolean
    ) {
        // The flag is set even when CleverTap is disabled. Once it is set, later calls do nothing
        // at all, and that includes the SeldeLix push.
        if (!BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT) {
            if (isCtEnabled) {
                val ctProfile = getCTProfile(
                        context,
                        userDetailsResponse,
                        setIdentity
                                            )
                Logger.e("sendCTEvent baseActivity push : onUserLogin profile =  $ctProfile")
                // As in the other profile methods, a null context throws on this cast whenever
                // CleverTap is enabled.
                val applicationContext = context?.applicationContext as BralaTroApplication
                var cleverTapInstance = applicationContext.cleverTapInstance
                cleverTapInstance?.onUserLogin(ctProfile)
            }
            // The flag is set before the SeldeLix push, so a failure there still counts the login
            // as sent.
            BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT = true
            CommonEvent.sendPushProfileData(userDetailsResponse)
        }
    }

    /**
     * Same flow as the GetUserDetailsResponse overload, but it starts from a BralaTroUser and
     * always includes identity. The SeldeLix push at the end happens whether or not CleverTap is
     * enabled.
     */
    fun sendCTPushProfile(
        context: Context?,
        userDetailsResponse: BralaTroUser?
    ) {
        if (isCtEnabled) {
            val ctProfile = getCTProfile(context, userDetailsResponse, true)
            Logger.d(
                    TAG,
                    "sendCTEvent baseActivity push : push profile =  $ctProfile"
                        )
            val applicationContext = context?.applicationContext as BralaTroApplication
            var cleverTapInstance = applicationContext.cleverTapInstance
            cleverTapInstance?.pushProfile(ctProfile)
        }
        sendPushProfileData(userDetailsResponse)
    }

    /**
     * Returns null, with nothing logged, unless the response has a parsedUser. Keys are resolved
     * through context?.getString, so with a null context every key is null. All the entries then
     * share that single null key, and only the last value written survives in the HashMap.
     */
    private fun getCTProfile(
        context: Context?,
        userDetailsResponse: GetUserDetailsResponse?,
        setIdentity: Boolean
    ): HashMap<String?, Any?>? {
        var profile: HashMap<String?, Any?> ?= null
        if (userDetailsResponse?.userDetailsResponse?.parsedUser != null) {
            Logger.e("getCTProfile")
            val parsedUser = userDetailsResponse.userDetailsResponse!!.parsedUser
            profile = HashMap<String?, Any?>()
            // The mobile number gets the +91 prefix by string concatenation. A null mobile
            // therefore becomes the text "+91null" rather than null. The same value is used for
            // identity, mobile and phone.
            val mobile = "+91" + parsedUser?.mobile
            val email = parsedUser?.email

            if (setIdentity) {
                Logger.e("getCTProfile set identity ")
                profile[context?.getString(R.string.ct_identity)] = mobile
            }

            profile[context?.getString(R.string.ct_email)] = email
            profile[context?.getString(R.string.ct_mobile)] = mobile
            profile[context?.getString(R.string.ct_phone)] = mobile
            profile[context?.getString(R.string.ct_sso_id)] = parsedUser?.ssoId
            // The name key and the first-name key both carry firstName.
            profile[context?.getString(
                    R.string.ct_name
                                      )] = parsedUser?.firstName
            profile[context?.getString(R.string.ct_first_name)] = parsedUser?.firstName
            profile[context?.getString(R.string.ct_last_name)] = parsedUser?.lastName
            profile[context?.getString(R.string.ct_gender)] = parsedUser?.gender
            profile[context?.getString(R.string.ct_location)] = parsedUser?.city
            // The birth date comes from the stored GetUserDetailDTO rather than from parsedUser.
            // The cast is to a non-null type, so a null result from getObject throws here.
            val userDetailDto = PreferencesManager.getInstance().getObject(
                    "USER_DETAIL_DTO",
                    GetUserDetailDTO::class.java
                                                                   ) as GetUserDetailDTO
            // When dob is present, it is parsed as dd/MM/yyyy into a Date. A parse failure is
            // printed and leaves the dob key out, while the rest of the profile is still returned.
            if (userDetailDto.dob != null) {
                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                try {
                    val date = simpleDateFormat.parse(userDetailDto.dob)
                    profile[context?.getString(R.string.ct_dob)] = date
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            val date = Date()
            val timeStampInMillis = date.time
            // A Timestamp object goes to CleverTap here. The SeldeLix profile sends the same
            // moment as text instead.
            val timestamp = Timestamp(timeStampInMillis)
            profile[context?.getString(
                    R.string.ct_last_session_timestamp
                                      )] = timestamp
            // The installed-apps value comes from DeviceUtils, which is called with the same
            // nullable context.
            profile[context?.getString(
                    R.string.ct_installed_apps
                                      )] = DeviceUtils.getInstalledAppsOnUserDevice(
                    context
                                                                                   )
            Logger.e("getCTProfile profile = $profile")
        }
        return profile
    }

    /**
     * Builds the same profile as the overload above, but from a BralaTroUser. Null handling and
     * preconditions match.
     */
    private fun getCTProfile(
        context: Context?,
        bralaTroUser: BralaTroUser?,
        setIdentity: Boolean
    ): HashMap<String?, Any?>? {
        // Unlike the other overload, the only precondition is a non-null user; it does not depend
        // on any nested response field.
        var profile: HashMap<String?, Any?> ?= null
        if (bralaTroUser != null) {
            Logger.e("getCTProfile")
            profile = HashMap<String?, Any?>()
            val mobile = "+91" + bralaTroUser.mobile
            val email = bralaTroUser.email

            if (setIdentity) {
                Logger.e("getCTProfile set identity ")
                profile[context?.getString(R.string.ct_identity)] = mobile
            }

            profile[context?.getString(R.string.ct_email)] = email
            profile[context?.getString(R.string.ct_mobile)] = mobile
            profile[context?.getString(R.string.ct_phone)] = mobile
            profile[context?.getString(R.string.ct_sso_id)] = bralaTroUser.ssoId
            profile[context?.getString(
                    R.string.ct_name
                                      )] = bralaTroUser.firstName
            profile[context?.getString(R.string.ct_first_name)] = bralaTroUser.firstName
            profile[context?.getString(R.string.ct_last_name)] = bralaTroUser.lastName
            profile[context?.getString(R.string.ct_gender)] = bralaTroUser.gender
            profile[context?.getString(R.string.ct_location)] = bralaTroUser.city
            val userDetailDto = PreferencesManager.getInstance().getObject(
                    "USER_DETAIL_DTO",
                    GetUserDetailDTO::class.java
                                                                   ) as GetUserDetailDTO
            if (userDetailDto.dob != null) {
                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                try {
                    val date = simpleDateFormat.parse(userDetailDto.dob)
                    profile[context?.getString(R.string.ct_dob)] = date
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            val date = Date()
            val timeStampInMillis = date.time
            val timestamp = Timestamp(timeStampInMillis)
            profile[context?.getString(
                    R.string.ct_last_session_timestamp
                                      )] = timestamp
            profile[context?.getString(
                    R.string.ct_installed_apps
                                      )] = DeviceUtils.getInstalledAppsOnUserDevice(
                    context
                                                                                   )
            Logger.e("getCTProfile profile = $profile")
        }
        return profile
    }


    /**
     * Always returns a built profile. Null user fields are passed to the builder setters as null,
     * but sendPushProfileData only calls this method with a non-null user.
     */
    private fun getSeldeLixUserProfile(bralaTroUser: BralaTroUser?): UserProfile {
        val email = bralaTroUser?.email
        val applicationContext = BralaTroApplication.getAppContext()


        val userProfileBuilder: UserProfile.Builder = UserProfile.builder()
        userProfileBuilder.setEmailID(email)
        userProfileBuilder.setFirstName(bralaTroUser?.firstName)
        userProfileBuilder.setLastName(bralaTroUser?.lastName)
        // The SSO id is set as a custom property under the CleverTap sso-id resource key, and only
        // when it is non-null.
        bralaTroUser?.ssoId?.let {
            userProfileBuilder.setProperty(
                    applicationContext?.getString(R.string.ct_sso_id),
                    it
            )
        }

        bralaTroUser?.mobile?.let {
            // The same value derived by AnalyticsUtil from the mobile is used for both the user id
            // and the mobile number. Both are skipped when the mobile is null.
            userProfileBuilder.setUserId(AnalyticsUtil.getUserIdforSeldeLix(it))
            userProfileBuilder.setMobileNumber(AnalyticsUtil.getUserIdforSeldeLix(it))
        }
        userProfileBuilder.setAddress(bralaTroUser?.city)
        // Gender goes through getGender, so any non-null value other than "M" is sent as FEMALE.
        userProfileBuilder.setGender(getGender(bralaTroUser?.gender))

        // Same non-null cast as in getCTProfile: the stored USER_DETAIL_DTO must be present.
        val userDetailDto = PreferencesManager.getInstance()
                .getObject(
                        "USER_DETAIL_DTO",
                        GetUserDetailDTO::class.java
                          ) as GetUserDetailDTO

        userDetailDto.dob?.let {
            // An unparseable dob passes null to setDateOfBirth, because getSimpleDOB returns null
            // instead of throwing.
            userProfileBuilder.setDateOfBirth(getSimpleDOB(it))
        }

        val date = Date()
        val timeStampInMillis = date.time
        val timestamp = Timestamp(timeStampInMillis)
        // Timestamp.toString gives the JDBC text form, year-month-day then hours, minutes, seconds
        // and fractional seconds, rather than the Date object that CleverTap receives.
        userProfileBuilder.setProperty(
                BralaTroApplication.getAppContext().getString(
                        R.string.ct_last_session_timestamp
                                                               ),
                timestamp.toString()
                                      )

        return userProfileBuilder.build()
    }

    /**
     * A null user sends nothing to SeldeLix. Otherwise the profile built above goes to
     * AnalyticsManager.pushProfileData.
     */
    private fun sendPushProfileData(bralaTroUser: BralaTroUser?) {
        bralaTroUser?.let {
            val getSeldeLixUserProfile = getSeldeLixUserProfile(bralaTroUser)
            AnalyticsManager.pushProfileData(getSeldeLixUserProfile)
        }
    }


    fun appsflyerPaymentCompletedEvent(
        userDetailsResponse: GetUserDetailsResponse?,
        revenueMap: HashMap<String, String>?, context: Context
    ) {
        // The map is filled in order: platform and currency first, then revenueMap, then
        // subscription fields. A later put with the same key replaces an earlier one, so
        // subscription fields win over revenue keys and revenue keys win over platform and
        // currency.
        val eventMap = HashMap<String, Any?>()
        eventMap[context.resources.getString(
                R.string.ct_login_platform
                                            )] = context.resources.getString(
                R.string.ct_android_platform
                                                                           )

        eventMap[context.resources.getString(
                R.string.appsflyer_af_currency
                                            )] = context.resources.getString(
                R.string.appsflyer_af_currency_inr
                                                                           )

        revenueMap?.let {
            eventMap.putAll(it)
        }
        // Nothing is sent unless both userDetailsResponse.userDetailsResponse and its parsedUser
        // are non-null.
        if (userDetailsResponse?.userDetailsResponse != null) {

            eventMap[context.resources.getString(
                    R.string.status
                                                )] = userDetailsResponse.userDetailsResponse?.primeProfile

            // Without a statusDTO, the map still holds status and revenue but has no subscription
            // name, duration or dates.
            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_name
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.variantName

                eventMap[context.resources.getString(
                        R.string.appsflyer_duration
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.durationInDays

                val startDate: Long? = userDetailsResponse.userDetailsResponse?.statusDTO?.startDate
                val endDate: Long? = userDetailsResponse.userDetailsResponse?.statusDTO?.endDate

                // A null start or end date stores null for that key; otherwise DataUtils.getDate
                // formats it.
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_activated_date
                                                    )] = startDate?.let { DataUtils.getInstance().getDate(it) }
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_expired_date
                                                    )] = endDate?.let { DataUtils.getInstance().getDate(it) }
            }
            if (userDetailsResponse.userDetailsResponse!!.parsedUser != null) {
                Logger.e("APPSFLYER " + "appsflyerPaymentCompletedEvent final map - " + eventMap)

                val mobile: String? =
                        userDetailsResponse.userDetailsResponse!!.parsedUser?.mobile

                val eventName = context.resources.getString(
                        R.string.appsflyer_subscription_purchase_completed
                                                           )
                sendAPPSFLYEREvent(mobile, eventName, eventMap, context)
                Logger.e("af_revenue ${revenueMap?.get("af_revenue")}")
                Logger.e("af_revenue parsed ${revenueMap?.get("af_revenue")?.toDouble()}")

                // A missing af_revenue counts as 0.0. For example, "0" sends only the purchase
                // event, while "199.0" also sends the non-zero event with the same map.
                val revenue = if (revenueMap?.get("af_revenue") != null) {
                    revenueMap["af_revenue"]?.toDouble()
                } else 0.0
                if (revenue!! > 0) {
                    val nonZeroAmountEventName = context.resources.getString(
                            R.string.subscription_with_non_zero_amount
                                                                )
                    sendAPPSFLYEREvent(mobile, nonZeroAmountEventName, eventMap, context)
                }
            }
        }
    }

    /**
     * Unlike appsflyerPaymentCompletedEvent, this method always sends the AppsFlyer purchase event
     * and the analytics event, even when userDetailsResponse or parsedUser is null. In that case
     * mobile is null and the map holds only platform, currency, type and revenue keys.
     */
    fun appsflyerPaymentCompletedNewEvent(
            userDetailsResponse: GetUserDetailsResponse?,
            revenueMap: HashMap<String, String>?, context: Context, pgType: PaymentGatewayType?
                                         ) {
        val eventMap = HashMap<String, Any?>()
        val eventCtMap = HashMap<String, Any?>()
        eventMap[context.resources.getString(
                R.string.ct_login_platform
                                            )] = context.resources.getString(
                R.string.ct_android_platform
                                                                           )

        eventMap[context.resources.getString(
                R.string.appsflyer_af_currency
                                            )] = context.resources.getString(
                R.string.appsflyer_af_currency_inr
                                                                           )

        // type is the payment gateway's type and is null when pgType is null.
        eventMap["type"] = pgType?.type
        revenueMap?.let { eventMap.putAll(it) }
        if (userDetailsResponse?.userDetailsResponse != null) {

            eventMap[context.resources.getString(
                    R.string.status
                                                )] = userDetailsResponse.userDetailsResponse?.primeProfile

            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_name
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.variantName

                eventMap[context.resources.getString(
                        R.string.appsflyer_duration
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.durationInDays

                val startDate: Long? = userDetailsResponse.userDetailsResponse?.statusDTO?.startDate
                val endDate: Long? = userDetailsResponse.userDetailsResponse?.statusDTO?.endDate

                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_activated_date
                                                    )] = startDate?.let { DataUtils.getInstance().getDate(it) }
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_expired_date
                                                    )] = endDate?.let { DataUtils.getInstance().getDate(it) }
            }
            if (userDetailsResponse.userDetailsResponse!!.parsedUser != null) {
                Logger.d("APPSFLYER " + "appsflyerPaymentCompletedEvent final map - " + eventMap)
                Logger.d("af_revenue ${revenueMap?.get("af_revenue")}")
                Logger.d("af_revenue parsed ${revenueMap?.get("af_revenue")?.toDouble()}")
            }
        }

        // The snapshot is taken before fireAnalyticsEvent runs. It therefore holds none of the
        // CleverTap keys that fireClevertapEvent later writes into eventMap.
        eventCtMap.putAll(eventMap)

        val mobile: String? =
                userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile
        val eventName = Event.EVENT_SUBS_PURCHASE_COMPLETED_NEW.oldName
        sendAPPSFLYEREvent(mobile, eventName, eventMap, context)
        // eventMap["source_origin"].toString() gives the text "null" when revenueMap has no
        // source_origin. This call writes the CleverTap keys into eventMap itself when CleverTap
        // is enabled.
        fireAnalyticsEvent(
                context,
                Event.EVENT_SUBS_PURCHASE_COMPLETED_NEW,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.SUBSCRIPTION_PAYMENT,
                eventMap["source_origin"].toString(),
                userDetailsResponse,
                eventMap
                          )

        // Same revenue rule as the older method: a missing af_revenue is 0.0, and only a positive
        // value sends the two follow-up events.
        val revenue = if (revenueMap?.get("af_revenue") != null) {
            revenueMap["af_revenue"]?.toDouble()
        } else 0.0
        if (revenue!! > 0) {
            val nonZeroAmountEventName = context.resources.getString(
                    R.string.subscription_with_non_zero_amount_new_event
                                                        )
            // This AppsFlyer event reuses eventMap after fireAnalyticsEvent. When CleverTap is
            // enabled it therefore also carries the CleverTap platform, device and user keys.
            sendAPPSFLYEREvent(mobile, nonZeroAmountEventName, eventMap, context)

            val eventCTName = context.resources.getString(
                    R.string.subscription_with_non_zero_amount_new_event
                                                         )
            // The CleverTap event uses the same resource name as the AppsFlyer event but receives
            // the snapshot map. fireClevertapEvent then adds its shared keys into that snapshot.
            fireClevertapEvent(
                    context,
                    eventCTName,
                    eventCtMap,
                    userDetailsResponse
                              )
        }
    }

    /**
     * Only the platform key is set before the check. Nothing is sent when
     * userDetailsResponse.userDetailsResponse is null.
     */
    fun appsflyerPaymentInitiatedEvent(
        userDetailsResponse: GetUserDetailsResponse?,
        context: Context
    ) {
        val eventMap = HashMap<String, Any?>()
        eventMap[context.resources.getString(
                R.string.ct_login_platform
                                            )] = context.resources.getString(
                R.string.ct_android_platform
                                                                           )

        if (userDetailsResponse?.userDetailsResponse != null) {
            // The subscription-name key carries primeProfile here, while the variant name goes
            // under the CleverTap user-variant key.
            eventMap[context.resources.getString(
                    R.string.appsflyer_subscription_name
                                                )] = userDetailsResponse.userDetailsResponse?.primeProfile
            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                eventMap[context.resources.getString(
                        R.string.appsflyer_subscription_duration
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.durationInDays
                eventMap[context.resources.getString(
                        R.string.ct_user_variant
                                                    )] = userDetailsResponse.userDetailsResponse?.statusDTO?.variantName
            }
            // parsedUser may be null; the event is still sent, but without setting an AppsFlyer
            // customer id.
            val mobile: String? =
                    userDetailsResponse.userDetailsResponse?.parsedUser?.mobile

            val eventName = context.resources.getString(
                    R.string.appsflyer_subscription_purchase_initiated
                                                       )
            sendAPPSFLYEREvent(mobile, eventName, eventMap, context)
        }
    }
}
