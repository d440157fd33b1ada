/*
 * Gathers app-wide helpers for launching system intents and custom tabs, building payment SDK
 * payloads, comparing version strings, parsing deeplink query filters, doing date arithmetic on
 * MM/dd/yyyy strings, and picking profile options and widget template keys from a user details
 * response. Most methods are stateless and work only on their arguments. Two pieces of state are
 * shared: the promotion list that setCleverTapDisplayUnit accumulates, and the widget ordering
 * that saveUserWidgetOrdering writes and the one-argument findWidgetIsPresentForUserOrNot reads
 * back under the same preference key. Deeplink handling runs deepLinkFilters first, and
 * getDeepLinkFilters then reduces its map to one title-cased category. getTemplateType produces
 * the key that the three-argument widget lookup uses to select its widget list.
 */
package com.bralatro.timesprimeandroid.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.CronoUnitType
import com.bralatro.timesprimeandroid.constants.ProfileOptions
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.OrderStatus
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.ProfileData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GetPlanCTAResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion

import app.callbacks.TaskCompleteListener
import com.google.android.gms.common.util.CollectionUtils
import logging.Logger

import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

object KtxUtils {

    /**
     * Stays null until the first setCleverTapDisplayUnit call creates it. After that it only
     * grows, because nothing in this object removes entries. The setter is private, so callers can
     * read it but only the object itself can replace it.
     */
    var cleverTapDisplayUnit: ArrayList<Promotion>? = null
        private set

    val TAG = "KtxUtils"

    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * The match is exact and case-sensitive, so "WhatsApp" or any unknown name returns an empty
     * string. getVariantName below does the reverse mapping for the same five pairs.
     */
    fun getPackageName(appName: String): String {
        when (appName) {
            "whatsapp" -> {
                return "com.whatsapp"
            }
            "facebook" -> {
                return "com.facebook.orca"
            }
            "twitter" -> {
                return "com.twitter.android"
            }
            "instagram" -> {
                return "com.instagram.android"
            }

            "telegram" -> {
                return "org.telegram.messenger"
            }
        }
        return ""
    }

    /**
     * Reverse of getPackageName. A package outside the five listed gives an empty string, so
     * callers must treat "" as "not a known variant".
     */
    fun getVariantName(packageName: String): String {
        return when (packageName) {
            "com.whatsapp" -> {
                "whatsapp"
            }
            "com.facebook.orca" -> {
                "facebook"
            }
            "com.twitter.android" -> {
                "twitter"
            }
            "com.instagram.android" -> {
                "instagram"
            }
            "org.telegram.messenger" -> {
                "telegram"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Returns the raw data field of the theme's tp_bg_color1 attribute. getColorFromAttribute uses
     * it as the fallback colour.
     */
    private fun getThemeBgColor1(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.tp_bg_color1, typedValue, true)
        return typedValue.data
    }

    fun setSpannableString(
        key: String?,
        key2: String,
        textview: TextView?,
        context: Context?
    ) {
        // Formats the astriks_string resource with both keys. value is null when context is null,
        // and then nothing below runs and the TextView is left unchanged.
        val value = context?.getString(R.string.astriks_string, key, key2)
        val spannable = SpannableString(value)
        if (value != null && context != null) {
            // The span starts at the first occurrence of key2 in the formatted text and covers
            // exactly key2.length characters. Only that part is greyed and set to normal style.
            val spanStartIndex = value.indexOf(key2)
            val spanLength = key2.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGrey)),
                spanStartIndex, spanStartIndex + spanLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(StyleSpan(Typeface.NORMAL), spanStartIndex, spanStartIndex + spanLength, 0)
            textview?.text = spannable
        }
    }

    fun findWidgetIsPresentForUserOrNot(widgetName: String): Boolean {
        // Reads the list that saveUserWidgetOrdering stored under the same literal key. A missing
        // list yields false rather than an exception.
        val widgetList = PreferencesManager.getInstance()
            .getUserWidgetOrdering("USER_WIDGET_ORDERING")
        return widgetList?.contains(widgetName) ?: false
    }

    fun findWidgetIsPresentForUserOrNot(
        widgetName: String,
        twv: HashMap<String?, ArrayList<String>>?,
        userDetailsResponse: GetUserDetailsResponse?
    ): Boolean {
        // A null response gives a null template type. HashMap accepts a null key, so the lookup
        // simply finds nothing, and any miss returns false.
        val templateType: String? = getTemplateType(userDetailsResponse)
        val widgetList = twv?.get(templateType)
        return widgetList?.contains(widgetName) ?: false
    }

    fun showCustomToast(
        message: String?,
        isSuccess: Boolean,
        activity: Activity?
    ) {
        // With a null activity nothing is shown. Otherwise the custom layout is inflated, its text
        // and background are set, and it is attached to a long-duration toast.
        activity?.let {
            val toastLayout = activity.layoutInflater?.inflate(R.layout.custom_toast, null)
            val toastTv: TextView? = toastLayout?.findViewById(R.id.toast_tv)
            toastTv?.text = message
            val toastCl = toastLayout?.findViewById<ConstraintLayout>(R.id.toast_cl)
            // Success uses the black toast background. Every other case uses the red rounded
            // background.
            if (isSuccess) {
                toastCl?.setBackgroundResource(R.drawable.toast_black)
            } else {
                toastCl?.setBackgroundResource(R.drawable.red_bg_with_radius)
            }
            Toast(activity).apply {
                // Anchored at the bottom, lifted by the dimen_80 resource converted to whole
                // pixels.
                this.setGravity(
                    Gravity.BOTTOM, 0, activity.resources.getDimension(R.dimen.dimen_80).toInt()
                )
                this.view = toastLayout
                this.duration = Toast.LENGTH_LONG
                show()
            }
        }
    }

    /**
     * Wraps the send intent in a chooser titled with the share_via string. Any exception from
     * startActivity is logged, reported to Crashlytics with the link attached, and shown to the
     * user as a failure toast.
     */
    fun startShareIntent(context: Activity, shareLink: String) {
        var shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
        try {
            shareIntent = Intent.createChooser(
                shareIntent,
                context.resources.getString(R.string.share_via)
            )
            context.startActivity(shareIntent)
        } catch (ex: Exception) {
            Logger.d(TAG, "shareButtonClicked() Exception : ${ex.message}")
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("KtxUtils.startShareIntent(), Share Link :${shareLink} Exception Message : ${ex.message}"))
            showCustomToast("Oops! Something went wrong", false, context)
        }
    }

    fun startDialerIntent(context: Activity, mobile: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // The number goes into the tel: URI exactly as given.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$mobile")
        try {
            context.startActivity(intent)
        } catch (ex: Exception) {
            Logger.d(TAG, "shareButtonClicked() Exception : ${ex.message}")
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("KtxUtils.startDialerIntent(), mobile no. :${mobile} Exception Message : ${ex.message}"))
            showCustomToast("Oops! Something went wrong", false, context)
        }
    }

    fun openActionViewIntentForLink(context: Activity, linkUrl: String) {
        // ACTION_VIEW hands the URI to whichever app handles its scheme. Launch failures are
        // handled the same way as in startShareIntent.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        try {
            context.startActivity(i)
        } catch (ex: Exception) {
            Logger.d(TAG, "shareButtonClicked() Exception : ${ex.message}")
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("KtxUtils.openActionViewIntentForLink(), linkUrl :${linkUrl} Exception Message : ${ex.message}"))
            showCustomToast("Oops! Something went wrong", false, context)
        }
    }

    fun isAppVersionValidForCurentVesion(version1: String): Boolean {
        // Returns true when version1 is lower than or equal to 2.9.5. For example, "2.9.4"
        // compares as -1 and gives true, while "2.10.0" compares as 1 because 10 > 9, and gives
        // false.
        return compareAppVersion(
            version1,
            "2.9.5"
        ) <= 0
    }


    /**
     * Each response field can be null. Android's JSONObject.put removes the key for a null value,
     * so missing fields are left out of the payload rather than sent as JSON null.
     */
    fun getJuspayInitPayload(it: InitJuspayResponse?): JSONObject {
        val mainObject = JSONObject()
        mainObject.put("requestId", it?.requestId)
        // The service name and betaAssets flag are the same fixed values in both payload builders.
        mainObject.put("service", "in.juspay.hyperpay")
        mainObject.put("betaAssets", false)
        val payload = JSONObject()
        payload.put("action", it?.action)
        payload.put("clientId", "YOUR_JUSPAY_CLIENT_ID")
        payload.put("merchantKeyId", it?.merchantKeyId)
        payload.put("signaturePayload", it?.signaturePayload)
        payload.put("signature", it?.signature)
        payload.put("environment", it?.environment)
        payload.put("merchantId", it?.merchantId)
        payload.put("logLevel", "1")
        // The theme is read from the global flag when the payload is built, so a theme change is
        // picked up on the next call.
        payload.put(
            "theme",
            if (BralaTroConstants.IS_DARK_THEME) "dark" else "normal"
        )
        mainObject.put("payload", payload)
        return mainObject
    }

    /**
     * Same outer envelope as the init payload. Here the order id comes from the response's
     * transactionId, and the language is always "english".
     */
    fun getJuspayProcessPayload(it: PaymentOrderDetailResponse): JSONObject {
        val mainObject = JSONObject()
        mainObject.put("requestId", it.requestId)
        mainObject.put("service", "in.juspay.hyperpay")
        mainObject.put("betaAssets", false)
        val payload = JSONObject()
        payload.put("action", it.action)
        payload.put("merchantId", it.merchantId)
        payload.put("clientId", "YOUR_JUSPAY_CLIENT_ID")
        payload.put("merchantKeyId", it.merchantKeyId)
        payload.put("orderId", it.transactionId)
        payload.put("amount", it.amount)
        payload.put("customerId", it.customerId)
        payload.put("customerEmail", it.customerEmail)
        payload.put("customerMobile", it.customerMobile)
        payload.put("orderDetails", it.orderDetails)
        payload.put("signature", it.signature)
        payload.put("language", "english")
        payload.put("environment", it.environment)
        payload.put(
            "theme",
            if (BralaTroConstants.IS_DARK_THEME) "dark" else "normal"
        )
        mainObject.put("payload", payload)
        return mainObject
    }

    fun compareAppVersion(version1: String, version2: String): Int {
        /**
         * If version1 > version2  then return 1
         * If version1 < version2  then return -1
         * If version1 == version2 then return 0
         */
        try {
            // i and j are cursors into the two strings. Each pass of the outer loop consumes one
            // dot-separated segment from each string.
            var i = 0
            var j = 0
            // The loop runs while either string still has characters. Once one string runs out,
            // its segment value stays 0, so "1.0" and "1" compare as equal.
            while (i < version1.length || j < version2.length) {
                var n1 = 0
                // Digits are accumulated numerically, so "10" becomes ten and is compared as a
                // number, not as text. Any non-digit character makes toInt throw
                // NumberFormatException.
                while (i < version1.length && version1[i] != '.') {
                    n1 =
                        n1 * 10 + version1[i].toString().toInt()
                    i++
                }
                var n2 = 0
                while (j < version2.length && version2[j] != '.') {
                    n2 =
                        n2 * 10 + version2[j].toString().toInt()
                    j++
                }
                // The first segment that differs decides the result. Example: "1.10" against "1.9"
                // passes the first segment (1 = 1), then returns 1 because 10 > 9.
                if (n1 > n2) {
                    return 1
                }
                if (n2 > n1) {
                    return -1
                }
                // Steps over the dot on both sides. Moving past the end is harmless because every
                // loop condition checks against the length.
                i++
                j++
            }
        } catch (e: NumberFormatException) {
            // When either string has a non-numeric segment, the parse error is reported and the
            // method falls through to return 0, the same result as equal versions.
            FirebaseCrashlytics
                .getInstance()
                .recordException(Exception("minAndroidVersion is data type wrong  $version1"))
        }
        return 0
    }

    fun getPollingConfig(): ArrayList<OrderStatus> {
        // A new list is built on every call, so callers may change it freely. It holds four fixed
        // OrderStatus entries in this order.
        val statusList: ArrayList<OrderStatus> = ArrayList()
        statusList.add(OrderStatus(5000, 2))
        statusList.add(OrderStatus(7000, 1))
        statusList.add(OrderStatus(9000, 1))
        statusList.add(OrderStatus(11000, 1))
        return statusList
    }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        // Multiplies by densityDpi divided by DENSITY_DEFAULT, which is 160. Example: 10 at 480
        // dpi gives 10 × 3 = 30.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun convertPixelToDp(px: Float): Float {
        // Uses the system Resources, not the app context, and multiplies the argument by the
        // system display density. Example: 10 at density 3.0 gives 30.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            px,
            Resources.getSystem().displayMetrics
        )
    }

    fun copyText(context: Context?, text: String?) {
        // A null context, or text that is null, empty or only whitespace, is ignored. The clip is
        // labelled COPY_DATA.
        if (context != null && StringUtils.isNotBlank(text)) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("COPY_DATA", text)
            try {
                // Any exception from the clipboard service is logged and swallowed, so the caller
                // never sees a failure.
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
                Logger.e("remote exception while copying text in clip board")
            }
        }
    }

    fun setCleverTapDisplayUnit(cleverTapDisplayUnit: CleverTapDisplayUnit?) {
        // Creates the shared list on the first call, even when the argument is null, so after any
        // call the property is non-null.
        if (KtxUtils.cleverTapDisplayUnit == null) {
            KtxUtils.cleverTapDisplayUnit = ArrayList<Promotion>()
        }
        cleverTapDisplayUnit?.let {
            for (content in it.contents) {
                // Content that is null or has blank media is skipped. Media is the deduplication
                // key, so entries without it cannot be stored.
                if (content != null && StringUtils.isNotBlank(content.media)) {
                    var avaiable: Promotion? = null
                    KtxUtils.cleverTapDisplayUnit?.let { displayUnits ->
                        for (displayUnit in displayUnits) {
                            // A linear scan through the stored promotions compares image URLs with
                            // this content's media.
                            if (displayUnit.imageUrl != null && displayUnit.imageUrl == content.media) {
                                avaiable = displayUnit
                                break
                            }
                        }
                    }
                    // The first promotion seen for a given media URL is kept. A later unit with
                    // the same media adds nothing and does not replace the stored unit id or
                    // action URL.
                    if (avaiable == null) {
                        KtxUtils.cleverTapDisplayUnit?.add(
                            Promotion(
                                it.unitID,
                                content.media,
                                content.actionUrl
                            )
                        )
                    }
                }
            }
        }
    }

    fun getDeepLinkFilters(context: Context?, deeplink: String?): String {
        val uriKeyValueHashmap =
            deeplink?.let { deepLinkFilters(it, context?.resources?.getString(R.string.type_offer)) }
        uriKeyValueHashmap?.let {
            if (it.containsKey("category") ||
                it.containsKey("categories")
            ) {
                // Prefers "categories" when both keys are present.
                val key = if (it.containsKey("categories"))
                    "categories"
                else
                    "category"
                // Uses only the first value of the chosen key, title-cased through
                // DataUtils.toTitleCase. Split lists always hold at least one element, so get(0)
                // does not fail here.
                return setDeepLinkFilter(it[key]?.get(0))
            }
        }
        return ""
    }

    fun deepLinkFilters(
        appLinkValue: String?,
        pageType: String?
    ): HashMap<String, ArrayList<String>> {
        // Returns a map from filter key to its comma-separated values. A null or blank link gives
        // an empty map.
        val appLinkValueHashMap = HashMap<String, ArrayList<String>>()
        if (StringUtils.isNotBlank(appLinkValue)) {
            val appLinkUri = appLinkValue?.toUri()
            appLinkUri?.let {
                val pathSegments = it.pathSegments
                // The type defaults to the first path segment, or to "" when there is none. A
                // non-blank "type" query parameter overrides it.
                var appLinkType: String? = if (pathSegments != null && pathSegments.size > 0) {
                    pathSegments[0]
                } else {
                    ""
                }
                if (StringUtils.isNotBlank(it.getQueryParameter("type"))) {
                    appLinkType = it.getQueryParameter("type")
                }
                if (StringUtils.isNotBlank(appLinkType)) {
                    // Matches by substring on the lowercased type, so a page type "offer" accepts
                    // both "offer" and "offers". The page type itself is not lowercased.
                    if (pageType != null && appLinkType?.lowercase()?.contains(pageType) == true) {
                        val uriKeysString =
                            it.getQueryParameter("filters")
                        if (StringUtils.isNotBlank(uriKeysString)) {
                            val uriKeys =
                                ArrayList(uriKeysString?.split(","))
                            if (!CollectionUtils.isEmpty(uriKeys)) {
                                for (key in uriKeys) {
                                    // Blank keys such as the empty piece in "brand,,city" are
                                    // skipped. A key without a value, or with a blank value, adds
                                    // nothing.
                                    if (StringUtils.isNotBlank(key.toString())) {
                                        val uriValuesString =
                                            it.getQueryParameter(key.toString())
                                        if (StringUtils.isNotBlank(
                                                uriValuesString
                                            )
                                        ) {
                                            val uriValues =
                                                ArrayList(
                                                    uriValuesString?.split(
                                                        ","
                                                    )
                                                )
                                            if (!CollectionUtils.isEmpty(uriValues)) {
                                                Logger.e("adding key = $key   corresponding values = $uriValues")
                                                // A key listed twice in filters is simply written
                                                // again with the same values.
                                                appLinkValueHashMap[key.toString()] =
                                                    uriValues
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (appLinkType.equals("categories", true)) {
                        pathSegments?.let { pathList ->
                            if (pathList.size > 1) {
                                val uriValues =
                                    ArrayList(listOf(pathList[1]))
                                appLinkValueHashMap["category"] = uriValues
                            }
                        }
                    }
                }
            }
        }
        return appLinkValueHashMap
    }

    private fun setDeepLinkFilter(filter: String?): String {
        return DataUtils.toTitleCase(filter)
    }

    fun setColorFilter(background: Drawable, color: Int) {
        // API 29 and above use BlendModeColorFilter, and older versions use the deprecated
        // PorterDuff overload. Both use SRC_ATOP, so the colour tints only the drawable's drawn
        // pixels. The drawable passed in is changed in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.colorFilter = BlendModeColorFilter(
                color,
                BlendMode.SRC_ATOP
            )
        } else {
            @Suppress("DEPRECATION")
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Takes a colour int and applies it as the card background. Any exception is logged and the
     * card keeps its previous colour.
     */
    fun setCompanyColorInt(cardView: MaterialCardView, companyColorString: Int) {
        try {
            cardView.setCardBackgroundColor(companyColorString)
        } catch (e: Exception) {
            Logger.e("bg setCompanyColor exception = $e")
        }
    }

    fun parseColorWithDefaultColorHandling(context: Context, colorStr: String?): Int {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. A null, empty or
        // unparseable string throws, and the app's primary colour resource is used instead.
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.primary)
        }
    }

    fun getColorFromAttribute(context: Context, resourceAttributeId: Int): Int {
        // resolveAttribute follows references, so for a colour attribute data holds the final
        // colour int. If the theme is null or the attribute does not resolve, the tp_bg_color1
        // colour is returned.
        context.theme?.let {
            val typedValue = TypedValue()
            if (it.resolveAttribute(resourceAttributeId, typedValue, true)) {
                return typedValue.data
            }
        }
        return getThemeBgColor1(context)
    }

    fun openPlayStoreRatingPage(activity: Activity, getUserDetailsResponse : GetUserDetailsResponse?) {
        // The rate-us analytics event fires before the lifecycle check, so it is recorded even
        // when the activity is finishing and the store page never opens.
        CommonEvent.fireClevertapEvent(activity, activity.resources.getString(R.string.ct_rate_us), null, getUserDetailsResponse)
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val uri = "market://details?id=${activity.packageName}".toUri()
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(browserIntent)
        } catch (e: Exception) {
            Logger.e("Exception $e")
        }
    }

    fun getPlaceholderImageForTransaction(): Int {
        return if (BralaTroConstants.IS_DARK_THEME) {
            R.drawable.ic_tp_placeholder_dark
        } else {
            R.drawable.ic_tp_placeholder_light
        }
    }

    fun isValidPathType(pathType: String): Boolean {
        // A case-insensitive check against a fixed list of deeplink path types. Blank input and
        // any type not listed return false.
        if (StringUtils.isBlank(pathType)) {
            return false
        }
        if (pathType.equals("campaign", true) ||
            pathType.equals("event", true) ||
            pathType.equals("events", true) ||
            pathType.equals("offer", true) ||
            pathType.equals("membership", true) ||
            pathType.equals("offers", true) ||
            pathType.equals("memberships", true) ||
            pathType.equals(DeeplinkType.PURCHASE.value, true) ||
            pathType.equals(DeeplinkType.PAYMENT.value, true) ||
            pathType.equals("profile", true) ||
            pathType.equals("savings", true) ||
            pathType.equals("refereeinfo", true) ||
            pathType.equals(DeeplinkType.REFERRER_INFO.value, true) ||
            pathType.equals(
                DeeplinkType.REFERRAL_CAMPAIGN.value,
                true
            ) || pathType.equals(
                DeeplinkType.REFERRAL_CAMPAIGN.value,
                true
            ) || pathType.equals("recommendedoffers", true)
            || pathType.equals("flash", true) || pathType.equals(
                "categories",
                true
            )
            || pathType.equals(DeeplinkType.TIMES_PRIME.value, true) || pathType.equals(
                "mysteryoffer",
                true
            )
            || pathType.equals("tpx_archives", true)
            || pathType.equals("valueProp", true)
            || pathType.equals("digital-event", true)
            || pathType.equals("liteoffer", true) || pathType.equals(
                DeeplinkType.PAYMENT_OFFER.value,
                true
            )
            || pathType.equals(DeeplinkType.SUBSCRIPTION_MANAGEMENT.value, true)
            || pathType.equals(DeeplinkType.CREDIT_CARD.value, true) || pathType.equals(
                DeeplinkType.REWARD_CATALOG.value,
                true
            )
            || pathType.equals(DeeplinkType.EXTERNAL_SUBSCRIPTION_MANAGEMENT.value, true)
            || pathType.equals(DeeplinkType.CREDIT_SCORE.value, true)
        ) {
            return true
        }
        return false
    }

    fun convertToMillis(day: Int, month: Int, year: Int): Long {
        // The calendar starts at the current moment, so hour, minute and second carry over from
        // now and the result changes during the day. The month is zero-based, so 0 means January.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.timeInMillis
    }

    fun dateFormat(
        epochTime: Long?,
        dateFormat: String?
    ): String? {
        // A null epoch gives an empty string. Locale.ENGLISH keeps month and day names in English
        // whatever the device locale.
        epochTime?.let {
            val dateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            try {
                // Format errors are logged and the method falls through to return an empty string.
                return dateFormat.format(it)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
        return ""
    }

    fun dateFormat(epochTime: Long?): String {
        epochTime?.let {
            // Same behaviour as the two-argument overload, using the fixed DATE_FORMAT pattern.
            val simpleDateFormat = SimpleDateFormat(BralaTroConstants.DATE_FORMAT, Locale.ENGLISH)
            try {
                return simpleDateFormat.format(it)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
        return ""
    }

    fun <T> getObjFromJson(json: String?, type: Class<T>?): T? {
        var obj: T? = null
        try {
            // Only JsonSyntaxException is caught, so malformed JSON returns null. A null json
            // string also yields null from Gson.
            obj = gson.fromJson(json, type)
        } catch (exception: JsonSyntaxException) {
            // malformed JSON yields null
        }
        return obj
    }

    fun <T> getJsonFromObj(obj: T, type: Class<T>?): String? {
        // Serialises with the shared non-escaping Gson. The class argument guides which fields are
        // written.
        return gson.toJson(obj, type)
    }

    fun openCCT(context: Context, key: String?, defaultEndpoint: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Restricts the custom tab to one specific browser package. If that browser is missing,
        // launchUrl throws, the error is logged below, and nothing opens.
        customTabsIntent.intent.setPackage("com.android.chrome")
        val defaultUrl = "https://www.webapp.example/$defaultEndpoint?hideFooter=true&hideHeader=true&hideCTA=true"
        // DataUtils.getApiUrl chooses the URL by key and falls back to defaultUrl.
        var url: String =
            DataUtils.getApiUrl(key, defaultUrl)
        /* Condition to check if the called url already has a query parameters separator  */
        if (url.contains("?")) {
            url += "&hideFooter=true&hideHeader=true&hideCTA=true"
        } else {
            url += "?hideFooter=true&hideHeader=true&hideCTA=true"
        }
        Logger.d("openCCT url ...  $url")
       try{
           // Appending through Uri.Builder encodes the parameter and adds it with the correct ? or
           // & separator.
           if (BralaTroConstants.IS_DARK_THEME) {
               val uri: Uri = Uri.parse(url)
               val builder: Uri.Builder = uri.buildUpon()
               builder.appendQueryParameter("isDarkModeEnabled", "true")
               url = builder.build().toString()
               Logger.e("openCCT url 2 - $url")
           }
           customTabsIntent.launchUrl(context, url.toUri())
       }catch (e: java.lang.Exception){
           Logger.e("exception openCCT custom tab $e")
       }
    }

    fun openReferralFaq(context: Context, key: String?, defaultEndpoint: String) {
        // Follows the same steps as openCCT: pick the URL by key, append the hide flags, add the
        // dark-mode flag when needed, and launch in the same browser package. Only the log
        // messages differ.
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.intent.setPackage("com.android.chrome")
        val defaultUrl = "https://www.webapp.example/$defaultEndpoint?hideFooter=true&hideHeader=true&hideCTA=true"
        var url: String =
            DataUtils.getApiUrl(key, defaultUrl)
        /* Condition to check if the called url already has a query parameters separator  */
        if (url.contains("?")) {
            url += "&hideFooter=true&hideHeader=true&hideCTA=true"
        } else {
            url += "?hideFooter=true&hideHeader=true&hideCTA=true"
        }
        Logger.d("openReferralFaq url ... - $url")
       try{
           if (BralaTroConstants.IS_DARK_THEME) {
               val uri: Uri = Uri.parse(url)
               val builder: Uri.Builder = uri.buildUpon()
               builder.appendQueryParameter("isDarkModeEnabled", "true")
               url = builder.build().toString()
               Logger.d("openCCT url 2 - $url")
           }
           customTabsIntent.launchUrl(context, url.toUri())
       }catch (e: java.lang.Exception){
           Logger.e("exception openCCT custom tab $e")
       }
    }

    fun getMapFromKeyValueJsonString(jsonObjString: String?): Map<String, String>? {
        // Starts as an empty map, so a null input or malformed JSON returns an empty map rather
        // than null. Malformed JSON is also reported to Crashlytics.
        var objMap: Map<String, String>? = HashMap()
        if (jsonObjString != null) {
            val token = object : TypeToken<Map<String?, String?>?>() {}.type
            try {
                // A JSON null literal makes Gson return null here, and that null is what the
                // method returns.
                objMap = Gson().fromJson<Map<String, String>>(jsonObjString, token)
            } catch (exception: JsonSyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                Logger.e(TAG, "getMapFromKeyValueJsonString(), JsonSyntaxException : ${exception.message} ")
            }
        }
        return objMap
    }

    fun getUnitIdFromJson(json: JSONObject): String? {
        // opt returns null for a missing key. A value that is present but not a String makes the
        // cast throw ClassCastException.
        return json.opt("wzrk_id") as String?
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context counts as offline.
        context ?: return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, the device counts as online only if the active network reports
            // cellular, Wi-Fi or Ethernet transport. Having the transport does not prove that the
            // internet is reachable.
            connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )?.apply {
                if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            // Below API 29, the deprecated NetworkInfo connected flag is used instead.
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                return true
            }
        }

        return false
    }

    fun getDifferenceDaysBtwTimestamps(fromTimestamp: Long, toTimestamp: Long): Long {
        val diff = toTimestamp - fromTimestamp
        // Converts to whole days by truncation, so 36 hours gives 1. A zero or negative difference
        // returns -1, which means equal timestamps also give -1.
        return if (diff > 0) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) else -1
    }

    fun saveUserWidgetOrdering(userWidgetOrdering: ArrayList<String>) {
        // Uses the same preference key that the one-argument findWidgetIsPresentForUserOrNot
        // reads.
        PreferencesManager.getInstance().setUserWidgetOrdering(
            "USER_WIDGET_ORDERING",
            userWidgetOrdering
        )
    }

    private fun isReferrer(userDetailsResponse: GetUserDetailsResponse?): Boolean {
        // A missing referral response, or a null canReffer flag, is treated as not a referrer.
        return userDetailsResponse?.referralCodeResponse?.canReffer
            ?: false
    }

    fun referralResponse(userDetailsResponse: GetUserDetailsResponse?): ReferralResponse? {
        return userDetailsResponse?.referralCodeResponse
    }

    fun getFileNameFromHeader(headerContent: String?): String {
        // Splits on "filename=" and keeps the text after the first occurrence, then removes quotes
        // and trims leading and trailing characters up to space. Example: attachment;
        // filename="bill.pdf" gives bill.pdf. A header without the tag gives tp_download.pdf.
        val fileNameTag: Array<String>? = headerContent?.split(Regex("filename="))?.toTypedArray()
        val fileName: String
        if (fileNameTag != null && fileNameTag.size > 1) {
            fileName = fileNameTag[1].replace("filename=", "").replace("\"", "").trim { it <= ' ' }
        } else {
            fileName = "tp_download.pdf"
        }
        return fileName
    }

    fun getLocalBitmapUri(context: Context, bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            // Writes into the app's external Pictures directory. The millisecond timestamp in the
            // name keeps successive shares from overwriting each other.
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "share_image_" + System.currentTimeMillis() + ".png"
            )
            val out = FileOutputStream(file)
            try {
                // PNG is lossless, so the quality argument of 90 has no effect on the output. The
                // finally block closes the stream even when compression throws.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            } finally {
                out.close()
            }
            // The authority must match a FileProvider declared with that name, or getUriForFile
            // throws. That exception, like any write failure, is caught and turned into a null
            // return.
            bmpUri = FileProvider.getUriForFile(context, "com.bralatro.timesprimeandroid.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            bmpUri = null
        }
        return bmpUri
    }

    fun appInstalledOrNot(uri: String, packageManger: PackageManager): Boolean {
        return try {
            // The argument is a package name. A successful lookup means the package is installed,
            // and NameNotFoundException means it is not.
            packageManger.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openWithAnim(context: Context, view: View) {
        // The view is made visible right after the open animation starts.
        view.startAnimation(
            AnimationUtils.loadAnimation(context.applicationContext, R.anim.view_open_from_top_down)
        )
        view.visibility = View.VISIBLE
    }

    fun closeWithAnim(context: Context, view: View, onTaskListenerCallback: TaskCompleteListener? = null) {
        view.startAnimation(
            AnimationUtils.loadAnimation(context.applicationContext, R.anim.view_close_from_down_top)
        )
        // hide the view once the close animation has run
        Handler().postDelayed({
            view.visibility = View.GONE
            onTaskListenerCallback?.onTaskComplete()
        }, 300)
    }

    fun setFocusOnInput(context: Context?, appCompatEditText: AppCompatEditText) {
        // With a null context nothing happens. Otherwise the field takes focus first, then the
        // keyboard is requested with SHOW_IMPLICIT, which the system may decline.
        context?.let {
            appCompatEditText.requestFocus()
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(
                appCompatEditText,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    fun formatDate(year: Int, month: Int, day: Int, format: String): String? {
        val calendar = Calendar.getInstance()
        // Resets the calendar to the epoch before setting the date, so the time fields come from
        // the epoch in the default timezone rather than from now. The month is zero-based.
        calendar.timeInMillis = 0L
        calendar[year, month] = day
        return SimpleDateFormat(format).format(calendar.time)
    }

    fun addNumberOfDaysInSelectedDate(date: String, numberOfDays: Int): String {
        // The input must be MM/dd/yyyy, and unparseable input returns an empty string. The
        // calendar is lenient, so a day-of-year past the end rolls into the next year: 12/30 plus
        // 5 days gives 01/04 of the following year.
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        return try {
            val oldDate = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = oldDate
            calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + numberOfDays
            sdf.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun convertDateFromMMDDYYYYtoDDMMMYY(date: String): String {
        val inputFormat = SimpleDateFormat("MM/dd/yyyy")
        val outputFormat = SimpleDateFormat("dd MMM yy")
        // Unlike its sibling methods, a ParseException here reaches the caller. The MMM month name
        // follows the default locale, so 03/07/yyyy becomes "07 Mar yy" in English.
        return outputFormat.format(inputFormat.parse(date))
    }

    fun getDateFormat(date: String, numberOfDays: Int): String {
        // Performs exactly the same day arithmetic as addNumberOfDaysInSelectedDate.
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        return try {
            val oldDate = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = oldDate
            calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + numberOfDays
            sdf.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun addCronoUnitInSelectedDate(date: String, cronoUnit: String, value: Int): String {
        // Only the weeks, months and years unit types are handled. Any other unit string returns
        // an empty string without parsing the date.
        return when (cronoUnit) {
           CronoUnitType.WEEKS.type -> {
                addCronoValueInDate(date, Calendar.WEEK_OF_YEAR, value)
            }
            CronoUnitType.MONTHS.type -> {
                addCronoValueInDate(date, Calendar.MONTH, value)
            }
            CronoUnitType.YEARS.type -> {
                addCronoValueInDate(date, Calendar.YEAR, value)
            }
            else -> {
                ""
            }
        }
    }

    fun addCronoValueInDate(date: String, calenderValue: Int, value: Int): String {
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        return try {
            val oldDate = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = oldDate
            // Calendar.add carries overflow into the larger fields and clamps the day. For
            // example, 01/31 plus one month gives the last day of February.
            calendar.add(calenderValue, value)
            sdf.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun getAuthenticationToken(ssoid: String, ticketId: String): String {
        // Builds an HTTP Basic authorization value from ssoid:ticketId encoded as UTF-8 Base64
        // without line breaks. Example: "a" and "b" give "a:b", then "YTpi", so the result is
        // "Basic YTpi".
        val raw = "$ssoid:$ticketId"
        val bytes = raw.toByteArray(Charsets.UTF_8)
        return "Basic ${Base64.encodeToString(bytes, Base64.NO_WRAP)}"
    }

    val regexForAddress: String get() {
        // Allows letters, digits, apostrophe, dot, hyphen, whitespace, comma, slash, hash and
        // parentheses, at least one character. Whether the pattern must cover the whole input
        // depends on whether the caller uses matches or find.
        return "[A-Za-z0-9'\\.\\-\\s\\,\\/\\#\\(\\)]+"
    }

    val regexForCreditUserName: String get() {
        // Must start with a letter and may then contain letters and spaces. Digits and punctuation
        // are rejected.
        return "[a-zA-Z]+[a-zA-Z ]*"
    }

    val regexForDigit: String get() {
        // One or more ASCII digits, with no sign and no decimal point.
        return "[0-9]+"
    }

    val regexForMobile: String get() {
        // Exactly ten digits when matched against the whole input.
        return "[0-9]{10}"
    }

    val regexForName: String get() {
        // Letters and spaces only, and a string of spaces alone also matches.
        return "[a-zA-Z ]+"
    }

    val regexForPanNumber: String get() {
        // Five uppercase letters, four digits and one uppercase letter, such as ABCDE1234F.
        // Lowercase input does not match.
        return "[A-Z]{5}[0-9]{4}[A-Z]{1}"
    }

    val regexForPinCode: String get() {
        // Exactly six digits.
        return "[0-9]{6}"
    }

    val regexForSalary: String get() {
        // The first digit must be 1 to 9, so "0" and "0500" are rejected while "10" and "500" are
        // accepted.
        return "[1-9]+[0-9]*"
    }

    fun getProfileOptions(context: Context?, userDetailsResponse: GetUserDetailsResponse?): ArrayList<ProfileData> {
        // The options are added in a fixed order. The gift option comes first when allowed, and
        // help and settings are always added last.
        val list = ArrayList<ProfileData>()

        val referralResponse = referralResponse(userDetailsResponse)
        if (referralResponse != null) {
            // The refereeStatus check ignores case. The subheader joins the rs_2 currency string
            // with the refereeBenefits value.
            if (!referralResponse.refereeStatus.isNullOrBlank() && referralResponse.refereeStatus?.uppercase() == "CAN_BE_REFERRED") {
                list.add(ProfileOptions.HAVE_GIFT.data().apply {
                    subHeader = "Save upto ${context?.resources?.getString(R.string.rs_2)}${userDetailsResponse?.referralCodeResponse?.refereeBenefits}"
                })
            }
        }
        // A missing primeProfile counts as "not 0", so transaction history is shown. It is hidden
        // only when primeProfile is exactly 0, and the rating option follows the same rule.
        if (userDetailsResponse?.userDetailsResponse?.primeProfile == null || userDetailsResponse.userDetailsResponse?.primeProfile != 0 ) {
            list.add(ProfileOptions.TRANSACTION_HISTORY.data())
        }
        if(isReferrer(userDetailsResponse)) {
            list.add(ProfileOptions.REFERRAL.data())
        }
        if (userDetailsResponse?.userDetailsResponse?.primeProfile == null || userDetailsResponse.userDetailsResponse?.primeProfile != 0) {
            list.add(ProfileOptions.RATING_PROMPT.data())
        }
        list.add(ProfileOptions.HELP_FEEDBACK.data())
        list.add(ProfileOptions.SETTINGS.data())
        return list

    }
    fun getTemplateType(userDetailsResponse: GetUserDetailsResponse?): String? {
        // Returns null when either the user details or the prime details are missing. When only
        // the inner userDetailsResponse is missing, primeProfile defaults to 0, which maps to "1".
        if (userDetailsResponse == null || userDetailsResponse.primeUserDetailsResponse == null) {
            return null
        }
        var primeProfile = 0
        if (userDetailsResponse.userDetailsResponse != null) {
            primeProfile = userDetailsResponse.userDetailsResponse?.primeProfile ?: 0
        }
        val totalSavings = userDetailsResponse.primeUserDetailsResponse.totalSavings
        // Example: primeProfile 5 with totalSavings 120.0 and no planCTA gives "8". Profile values
        // not listed, such as 3 or 4, fall through to null.
        when (primeProfile) {
            0 -> {
                return "1"
            }
            1 -> {
                return if (totalSavings > 0.0) {
                    "4"
                } else {
                    "2"
                }
            }
            5, 8 -> {
                val planCTA: GetPlanCTAResponse? = userDetailsResponse.planCTA
                // Inside the 5 and 8 case, a plan that requires payment wins over savings.
                // Otherwise positive savings give "8" and zero or negative savings give "7".
                return if (planCTA != null && planCTA.paymentRequired) {
                    "9"
                } else if (totalSavings > 0.0) {
                    "8"
                } else {
                    "7"
                }
            }
            2, 6, 7 -> {
                return "5"
            }
        }
        return null
    }
    fun setLoadingGif(imageview: ImageView, context: Context?) {
        // Uses the application context, so the request is not tied to an activity lifecycle. With
        // a null context nothing loads.
        context?.applicationContext?.let {
            Glide.with(it)
                .load(R.drawable.three_dot_loading)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure its usual way, for example
                        // by showing an error placeholder if one is set.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide place the loaded drawable into the ImageView
                        // as usual.
                        return false
                    }
                }).into(imageview)
        }
    }

   fun pushEventForMcanvasDisable(mCanvasWidth: Float, mCanvasHeight: Float, acceptableWidth: Float, acceptableHeight : Float,
                    width: Float, height: Float) {
        // Records a non-fatal exception carrying all six measurements. The method only reports the
        // values and changes nothing on screen.
        FirebaseCrashlytics.getInstance().recordException(Exception("MCanvas Widget/Height miss calculation--> Causing disabling from UI : " +
                "mCanvasWidth-> ${mCanvasWidth} " +
                " mCanvasHeight->  ${mCanvasHeight}" +
                " acceptableWidth-> ${acceptableWidth}" + " " +
                " acceptableHeight-> ${acceptableHeight}" +
                " width-> ${width}" +
                "  height-> ${height}"))
    }
}
