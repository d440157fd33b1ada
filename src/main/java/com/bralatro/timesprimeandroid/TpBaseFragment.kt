/*
 * Shared base for the app's fragments. It pins the activity to portrait and builds the image base
 * URL in onCreate, then offers helpers that subclasses call directly. Redirection strings are
 * parsed into URIs and routed by host, either back into the app or out to an external handler, and
 * web pages can open in a Chrome custom tab. Analytics helpers fill event maps from user details
 * and send them to AppsFlyer, Firebase and DMP. A future-activation flow checks the CTA data,
 * fires page-view events and then starts FutureSubscriptionActivity through a launcher supplied by
 * the caller.
 */
package com.bralatro.timesprimeandroid

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.callbacks.ActivityLifecycleListener
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.ixvevel.colombia.dmp.android.DmpManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureSubscriptionActivity
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils

abstract class TpBaseFragment : Fragment() {

    private val TAG = "TpBaseFragment"
    var isFragmentVisible : Boolean = true

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires; the callback ignores any
     * result.
     */
    open val noResultActionCommonLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { // no-op
        }

    /**
     * Null until onCreate calls initData; afterwards it is the image load URL plus the device's
     * display density and a trailing slash.
     */
    protected var IMAGE_URL : String? = null

    private fun initData() {
        IMAGE_URL = UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(FacebookSdk.getApplicationContext()) + "/"
    }

    /**
     * Runs the redirection through DataUtils.supportMyDeeplink and routes it by URI authority. If
     * the authority contains one of the app's own host strings, the URI goes to the activity's
     * handleAppsFlyerIntent, but only when the activity implements ActivityLifecycleListener;
     * otherwise nothing happens. Any other non-blank authority opens through openLinkInBrowser,
     * and a URI without an authority is ignored.
     */
    fun actionOnBannerClick(redirection: String?, originSource : String? = null) {
        if (StringUtils.isNotBlank(redirection)) {
            val uri: Uri? = Uri.parse(DataUtils.supportMyDeeplink(redirection))
            if (uri != null && uri.authority != null) {
                if (!StringUtils.isBlank(uri.authority)) {
                    // A substring test on the authority, not an exact host match.
                    if (uri.authority?.contains("primeapp.example") == true || uri.authority?.contains("primeapp.onelink.example") == true
                        || uri.authority?.contains("www.primeapp.example") == true
                    ) {
                        val activity = requireActivity()

                        if (activity is ActivityLifecycleListener) {
                            (activity as ActivityLifecycleListener).handleAppsFlyerIntent(uri, true,originSource)
                        }

                        // Returning here keeps app links from also reaching the browser branch
                        // below.
                        return
                    }
                }
                if (StringUtils.isBlank(uri.authority)) {
                    Logger.error("do nothing, keep inside app")
                } else {
                    openLinkInBrowser(uri)
                }
            }
        }
    }

    /**
     * The customer user id is set only for a non-blank mobile, but the event is logged either way,
     * using the application context.
     */
    private fun sendAPPSFLYEREvent(mobile: String?, eventName: String, eventMap: HashMap<String, Any?>) {
        if (StringUtils.isNotBlank(mobile)) {
            Logger.error("sendAPPSFLYEREvent baseFragment set customer id = " + mobile)
            val customerUserID: String? = mobile
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserID)
        }
        Logger.error("sendAPPSFLYEREvent baseFragment push : event name = " + eventName + "  event map =  " + eventMap)
        AppsFlyerLib.getInstance().logEvent(BralaTroApplication.getAppContext(), eventName, eventMap)
    }

    /**
     * Writes into the caller's map: the platform is always added, and subscription fields only
     * when user details exist. The event is sent only when parsedUser is present; with a null
     * response, null details or null parsedUser, nothing is sent.
     */
    protected fun appsflyerEvent(name: String, userDetailsResponse: GetUserDetailsResponse?, eventMap: HashMap<String, Any?>) {
        eventMap[getString(R.string.ct_login_platform)] = getString(R.string.ct_android_platform)
        if (userDetailsResponse?.userDetailsResponse != null) {
            eventMap[getString(R.string.appsflyer_subscription_name)] = userDetailsResponse.userDetailsResponse?.primeProfile
            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                eventMap[getString(R.string.appsflyer_subscription_duration)] = userDetailsResponse.userDetailsResponse?.statusDTO?.durationInDays
                eventMap[getString(R.string.ct_user_variant)] = userDetailsResponse.userDetailsResponse?.statusDTO?.variantName
            }
            if (userDetailsResponse.userDetailsResponse != null && userDetailsResponse.userDetailsResponse?.parsedUser != null) {
                sendAPPSFLYEREvent(userDetailsResponse.userDetailsResponse?.parsedUser?.mobile, name, eventMap)
            }
        }
    }

    /**
     * Same flow as appsflyerEvent, but with a fresh map and a fixed event name read from
     * resources.
     */
    protected fun appsflyerPaymentInitiatedEvent(userDetailsResponse: GetUserDetailsResponse?) {
        val eventMap = HashMap<String,Any?>()
        eventMap[getString(R.string.ct_login_platform)] = getString(R.string.ct_android_platform)
        if (userDetailsResponse?.userDetailsResponse != null) {
            eventMap[getString(R.string.appsflyer_subscription_name)] = userDetailsResponse.userDetailsResponse?.primeProfile
            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                eventMap[getString(R.string.appsflyer_subscription_duration)] = userDetailsResponse.userDetailsResponse?.statusDTO?.durationInDays
                eventMap[getString(R.string.ct_user_variant)] = userDetailsResponse.userDetailsResponse?.statusDTO?.variantName
            }
            if (userDetailsResponse.userDetailsResponse != null && userDetailsResponse.userDetailsResponse?.parsedUser != null) {
                sendAPPSFLYEREvent(userDetailsResponse.userDetailsResponse?.parsedUser?.mobile, getString(R.string.appsflyer_subscription_purchase_initiated), eventMap)
            }
        }
    }

    /**
     * The offer name is stored under the event_category key; open so subclasses can change what a
     * screen view sends.
     */
    protected open fun firebaseScreenView(activity: Activity?, screenName: String, offerName: String?, userDetailsResponse: GetUserDetailsResponse?) {

        val eventMap = HashMap<String, Any?>()
        eventMap[getString(R.string.event_category)] = offerName

        CommonEvent.fireFirebaseEvent(activity, screenName,
                eventMap, userDetailsResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is requested before initData, and both run before any subclass onCreate code
        // that follows super.
        setOrientation()
        initData()
        Logger.debug(TAG, " onCreate .. " + this + " ")
    }

    private fun setOrientation() {
        // Only API level 26 itself is skipped; every other level locks the activity to portrait,
        // provided the fragment is attached.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // do nothing
        } else {
            if (isAdded && activity != null) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(TAG, " onCreateView .. " + this + " ")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, " onDestroy .. " + this + " ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(TAG, " onDestroyView .. " + this + " ")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(UserFeedHomeFragment.TAG, "this ... TpBaseFragment  $this")
    }

    /**
     * Resolves the URL through DataUtils.getApiUrl by key, falling back to the default page with
     * header, footer and CTA hidden. In dark theme it appends isDarkModeEnabled=true, so a default
     * endpoint of "offers" becomes
     * .../offers?hideFooter=true&hideHeader=true&hideCTA=true&isDarkModeEnabled=true.
     */
    protected fun openCCT(key: String?, defaultEndpoint: String) {
        val customTabActivityHelper = CustomTabsIntent.Builder().build()
        // Pins the custom tab intent to the Chrome package.
        customTabActivityHelper.intent.setPackage("com.android.chrome")

        var url: String = DataUtils.getApiUrl(key, "https://www.primeapp.example/$defaultEndpoint?hideFooter=true&hideHeader=true&hideCTA=true")
        Logger.error("openCCT $url")

        try {
            if (BralaTroConstants.IS_DARK_THEME == true) {
                val uri = Uri.parse(url)
                val uriBuilder = uri.buildUpon()
                uriBuilder.appendQueryParameter("isDarkModeEnabled", "true")
                url = uriBuilder.build().toString()

                Logger.error("openCCT url 2 - $url")
            }
            // Launches only while attached; any exception from parsing or launching is logged
            // rather than thrown.
            if(activity != null && isAdded) {
                customTabActivityHelper.launchUrl(requireActivity(), Uri.parse(url))
            }

        } catch (e: Exception) {
            Logger.error("exception openCCT custom tab $e")
        }


    }

    /**
     * Rewrites the path to the logo-box variant before loading: "version" takes priority, and
     * "thumb" is replaced only when "version" is absent. replace changes every occurrence, so
     * "a/thumb/b.png" becomes "a/logo-box/b.png", which is then loaded from IMAGE_URL plus that
     * path.
     */
    protected fun setBoxImageFromURL(imageview: ImageView?, url: String?) {
        var imageUrl = url
        if (imageUrl != null) {
            if (imageUrl.contains("version")) {
                imageUrl = imageUrl.replace("version", "logo-box")
            } else if (imageUrl.contains("thumb")) {
                imageUrl = imageUrl.replace("thumb", "logo-box")
            }
        }

        Logger.debug(TAG, "setBoxImageFromURL IMAGE_URL + url ::$IMAGE_URL$imageUrl ")
        // Glide is tied to the activity, and loading is skipped when either the view or the
        // activity is null.
        imageview?.let {
            activity?.let { currentActivity ->
                Glide.with(currentActivity).load("$IMAGE_URL$imageUrl").into(imageview)
            }
        }
    }

    /**
     * Same host routing as actionOnBannerClick, but it checks only two host strings and sends app
     * links to openLinkInWithInApp instead of the activity listener. It returns for app links even
     * when the activity is null, so they never fall through to the browser.
     */
    fun handleDeeplinkByActionViewIntent(redirection: String?) {
        Logger.debug(TAG, "handleDeeplink() called redirection : $redirection")
        if (StringUtils.isNotBlank(redirection)) {
            val uri: Uri? = Uri.parse(DataUtils.supportMyDeeplink(redirection))
            if (uri != null && uri.authority != null) {
                if (!StringUtils.isBlank(uri.authority)) {
                    if (uri.authority?.contains("primeapp.example") == true || uri.authority?.contains("primeapp.onelink.example") == true) {
                        if (activity != null) {
                            Logger.debug(TAG, "openLinkInWithInApp() called uri : $uri")
                            openLinkInWithInApp(uri)
                        }
                        return
                    }
                }
                if (StringUtils.isBlank(uri.authority)) {
                    Logger.debug(TAG, "do nothing, keep inside app")
                } else {
                    Logger.debug(TAG, "host is not primeapp , open in browser")
                    openLinkInBrowser(uri)
                }
            }
        }
    }

    /**
     * Restricting the intent to the app's own package means only this app can resolve the link;
     * NEW_TASK is added and launch failures are logged, not thrown.
     */
    fun openLinkInWithInApp(uri: Uri) {
        try {
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.setPackage("com.bralatro.timesprimeandroid")
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        } catch (e: Exception) {
            Logger.error("Exception in opening uri in browser = $e")
        }
    }

    /**
     * No package is set, so the system chooses the handler for the URI; if no activity can handle
     * it, the exception is caught and logged.
     */
    fun openLinkInBrowser(uri: Uri) {
        try {
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        } catch (e: Exception) {
            Logger.error("Exception in opening uri in browser = $e")
        }
    }

    open fun onBackpressed(): Boolean {
        return false
    }

    /**
     * Shown only while the fragment is attached, so it is harmless to call after the fragment is
     * detached.
     */
    protected fun showCustomToast(message: String?, isSuccess: Boolean) {
        if(activity != null && isAdded) {
            KtxUtils.showCustomToast(message, isSuccess, activity)
        }
    }

    /**
     * The view is made VISIBLE only when the animation ends, not when it starts.
     */
    protected fun slideTopAnimView(activity: Activity?, view: View) {
        val slideAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_view_top_from_bottom)
        view.startAnimation(slideAnimation)
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Events are dropped silently when DmpManager has no instance.
     */
    protected fun sendDmpEvent(key: String, value: String) {
        if (DmpManager.getInstance() != null) {
            Logger.error("base fragment dmp event =  $key:$value")
            DmpManager.getInstance().addEvents(key, value)
        }
    }

    /**
     * Launching needs both a known next start date and future-activation details of type
     * FutureActivationData; the type check also fails on null. The details' title is updated with
     * that date before launch, and any other case shows an error toast instead.
     */
    fun handleFutureActivationCta(getUserDetailsResponse: GetUserDetailsResponse?, ctaDetails: CtaDetails? , futureLauncher : ActivityResultLauncher<Intent>, pageTemplate: PageTemplate) {
        val nextStartDate = getUserDetailsResponse?.userDetailsResponse?.statusDTO?.nextStartDate

        if (nextStartDate != null && ctaDetails?.data?.futureActivationDetails is FutureActivationData) {
            ctaDetails.data?.futureActivationDetails?.updateTitleForFutureActivation(nextStartDate)
            launchFutureSubscriptionActivity(ctaDetails.data?.futureActivationDetails, getUserDetailsResponse, futureLauncher, pageTemplate)
        } else {
            val message = "No future parked subscription found"
            showCustomToast(message, false)
        }

    }

    /**
     * Fires three page-view events (CDP analytics, CleverTap and a Firebase screen view) before
     * opening the screen. requireContext and requireActivity throw if the fragment is not
     * attached, and the result comes back through the caller's launcher.
     */
    fun launchFutureSubscriptionActivity(futureActivationDetails: FutureActivationData?, getUserDetailsResponse: GetUserDetailsResponse?, launcher: ActivityResultLauncher<Intent>,pageTemplate: PageTemplate) {
        CommonEvent.fireAnalyticsEvent(activity, Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, PageTemplate.FUTURE_PARKED_SCREEN, "", getUserDetailsResponse)

        CommonEvent.fireClevertapEvent(requireContext(), Event.EVENT_FUTURE_PARKED_SCREEN_VIEWED.oldName, null, getUserDetailsResponse)
        firebaseScreenView(requireActivity(), "future_parked_screen_viewed", "", getUserDetailsResponse)

        FutureSubscriptionActivity.openActivity(requireActivity(), launcher, futureActivationDetails)
    }

}
