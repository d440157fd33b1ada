/*
 * Gathers the app's navigation helpers. Each helper turns screen-specific arguments into Bundle or
 * Intent extras and hands them to a destination activity's openActivity, or calls startActivity
 * directly. Most helpers take an ActivityResultLauncher from the caller, so the destination can
 * report a result back to it. Login, user feed and URL redirection start activities directly
 * instead. Several helpers fire analytics events through AnalyticsManager or CommonEvent before
 * navigating. Some also read or write shared state: the OLP_SOURCE and IS_DARK_THEME globals in
 * BralaTroConstants, the code details cached in DataUtils, and slot responses stored in
 * PreferencesManager. startSubscriptionPaymentFlow builds a PromoCode and passes it to
 * startSubscriptionsFlow, which bundles it for TPSubscriptionActivity.
 */
package com.bralatro.timesprimeandroid.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.creditReport.CreditScoreHostActivity
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.data.model.UserDisplayMessage
import com.bralatro.timesprimeandroid.login.LoginActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationActivity
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerActivity
import com.bralatro.timesprimeandroid.presentation.payment.ReviewOrderActivity
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivity
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity
import com.bralatro.timesprimeandroid.views.WebViewActivity
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Singleton with no mutable state of its own; any state a helper changes lives in
 * BralaTroConstants, DataUtils or PreferencesManager.
 */
object RedirectionAppFlowsUtil {

    /**
     * Log tag shared by the Logger.debug calls in the login, ODP and URL redirection helpers.
     */
    private const val TAG = "OfferRedirectionUtil"

    /**
     * Forwards to ReviewOrderActivity only while the activity is alive.
     * ReviewOrderActivity.openActivity takes isFromLoginFlow before planType and sourcePage, so
     * the order here differs from this method's own parameter order.
     */
    private fun openReviewOrderPage(
        activity: FragmentActivity,
        subscriptionReviewOrderLauncher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        promoCode: PromoCode?,
        screenName: String?,
        planType: String? = "",
        sourcePage: String? = "",
        isFromLoginFlow: Boolean = false
    ) {
        // A finishing or destroyed activity makes this a silent no-op: nothing launches and the
        // launcher never gets a result.
        if (!activity.isFinishing && !activity.isDestroyed) {
            ReviewOrderActivity.openActivity(
                activity,
                subscriptionReviewOrderLauncher,
                userDetailsResponse,
                promoCode,
                screenName,
                isFromLoginFlow,
                planType,
                sourcePage
            )
        }
    }

    /**
     * Opens the gems referral catalog screen of ReferralAndRewardFlowActivity. The reward source
     * and origin travel in a Bundle; defaults are REFERRAL and an empty origin.
     */
    fun openGemsAndReferralRewardCatalogFlow(
        activity: Activity,
        rewardCatalogLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?,
        rewardSource: ReferralAndRewardFlowActivity.RewardSource = ReferralAndRewardFlowActivity.RewardSource.REFERRAL,
        sourceOrigin: String = ""
    ) {
        val bundle = Bundle()
        // Stores the enum's source string, not the enum itself, so the receiver must read it back
        // as a String.
        bundle.putString("REWARD_SOURCE", rewardSource.source)
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        ReferralAndRewardFlowActivity.openActivity(
            activity,
            rewardCatalogLauncher,
            ReferralAndRewardFlowActivity.ReferralAndRewardFragmentType.GEMS_REFERRAL_CATALOG_FRAGMENT,
            getUserDetailsResponse,
            bundle
        )
    }

    /**
     * Records a CDP page view, then a CleverTap event built from the same map, and only then opens
     * AddSubscriptionActivity. Navigation does not depend on either event.
     */
    fun openManageExternalSubscriptionFlow(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String?,
        pageTemplate: PageTemplate,
        sourcePage: String? = ""
    ) {
        // The value type is Any?, so a null sourceOrigin is kept as a null entry rather than
        // dropped.
        val map = hashMapOf<String, Any?>(
            EventKeys.SOURCE_ORIGIN to sourceOrigin
        )
        // Only a null sourcePage is left out; the default "" is still stored as an empty value.
        sourcePage?.let { map.put(EventKeys.SOURCE_PAGE, it) }
        // The page-name argument falls back to "" when sourceOrigin is null, while the map keeps
        // the raw value.
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse,
            "${sourceOrigin ?: ""}",
            map as HashMap<String, Any>,
            pageTemplate
        )
        // CleverTap receives the event's oldName and the same map instance that was passed to
        // AnalyticsManager.
        CommonEvent.fireClevertapEvent(
            activity,
            Event.ADD_SUBSCRIPTION_PAGE_VIEWED.oldName,
            map,
            userDetailsResponse
        )
        AddSubscriptionActivity.openActivity(activity, launcher, userDetailsResponse)
    }

    /**
     * Plain pass-through to PaymentGratificationActivity; gemsDetail defaults to null.
     */
    fun openPaymentGratificationFlow(
        activity: FragmentActivity,
        gratificationLauncher: ActivityResultLauncher<Intent>,
        status: PaymentStatus,
        userMessage: UserDisplayMessage?,
        isLoginFlow: Boolean,
        userDetailsResponse: GetUserDetailsResponse?,
        variantID: String,
        gemsDetail: GemsModel? = null
    ) {
        PaymentGratificationActivity.openActivity(
            activity,
            gratificationLauncher,
            status,
            userMessage,
            isLoginFlow,
            userDetailsResponse,
            variantID,
            gemsDetail
        )
    }

    /**
     * Shows the gems success fragment inside FragmentContainerActivity. A null gemsModel is still
     * stored under GEMS_DETAIL, and backPressedAllowed is forwarded unchanged.
     */
    fun startAfterPurchaseSuccessGemsFlow(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        gemsModel: GemsModel? = null,
        backPressedAllowed: Boolean = true
    ) {
        val bundle = Bundle()
        bundle.putParcelable("GEMS_DETAIL", gemsModel)
        // The null in the fourth position is the user details argument; this flow passes none.
        FragmentContainerActivity.openActivity(
            activity,
            launcher,
            FragmentContainerActivity.FragmentType.GEMS_SUCCESS_FRAGMENT,
            null,
            bundle,
            backPressedAllowed
        )
    }

    /**
     * Starts the credit card flow. Defaults are the landing fragment, APIEntryPoint.NA, an empty
     * card id and no finish-on-all-cards behaviour. Routing values go in the Bundle; the fragment
     * type and card id are separate arguments.
     */
    fun startCreditCardFlow(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        fragmentType: TpCreditCardFlowActivity.CreditCardFragmentType = TpCreditCardFlowActivity.CreditCardFragmentType.CREDIT_CARD_LANDING_FRAGMENT,
        apiEntryPoint: TpCreditCardFlowActivity.APIEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA,
        sourceOrigin: String = "",
        sourcePage: String? = "",
        cardId: String = "",
        shouldFinishOnAllCards: Boolean = false
    ) {
        val bundle = Bundle()
        bundle.putString("SOURCE_PAGE", sourcePage)
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        // A Boolean the destination reads to decide how to behave on the all-cards screen; it is
        // always written, even when false.
        bundle.putBoolean(
            "SHOULD_FINISH_ON_ALL_CARDS",
            shouldFinishOnAllCards
        )
        TpCreditCardFlowActivity.openActivity(
            activity,
            launcher,
            fragmentType,
            userDetailsResponse,
            apiEntryPoint,
            cardId,
            bundle
        )
    }

    /**
     * actionType has a default but comes before required parameters, so callers who rely on the
     * default must pass the later arguments by name. Only actionType.type, a string, is forwarded.
     */
    fun startCreditReportFlow(
        activity: FragmentActivity,
        actionType: CreditReportCta.CreditScoreCtaAction = CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String = "",
        bundle: Bundle = Bundle(),
        launcher: ActivityResultLauncher<Intent>
    ) {
        CreditScoreHostActivity.openActivity(
            activity,
            actionType.type,
            userDetailsResponse,
            sourceOrigin,
            bundle,
            launcher
        )
    }

    /**
     * Opens the ER_RENEWAL_FRAGMENT. Offer keys are added only when present. For example, offerId
     * = 42 with no name yields offerId=42, SOURCE_ORIGIN=null and SOURCE_PAGE="", with no
     * offerName key at all.
     */
    fun startMelvoNiaScreen(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        offerId: Int? = null,
        offerName: String? = null,
        sourceOrigin: String? = null,
        sourcePage: String? = ""
    ) {
        val bundle = Bundle()
        // When offerId is null the key is absent, so Bundle.getInt on the receiving side returns
        // its default of 0.
        offerId?.let {
            bundle.putInt("offerId", it)
        }
        offerName?.let {
            bundle.putString("offerName", it)
        }
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        bundle.putString("SOURCE_PAGE", sourcePage)
        FragmentContainerActivity.openActivity(
            activity,
            launcher,
            FragmentContainerActivity.FragmentType.ER_RENEWAL_FRAGMENT,
            userDetailsResponse,
            bundle
        )
    }

    /**
     * Pass-through to GratificationActivity with a fixed true flag as the third argument.
     */
    fun startGratificationFlow(
        activity: FragmentActivity,
        gratificationLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?
    ) {
        GratificationActivity.openActivity(
            activity,
            gratificationLauncher,
            true,
            getUserDetailsResponse
        )
    }

    /**
     * Opens LoginActivity with an explicit Intent. It can also clear the back stack and finish the
     * caller, and it always suppresses the transition animation.
     */
    fun startLoginFlow(
        activity: FragmentActivity,
        indexUrl: String? = null,
        loginSourceType: LoginSourceType = LoginSourceType.LOGIN,
        isClearActivityStack: Boolean = false,
        isFinishCallingActivity: Boolean = false,
        ctaDetails: CtaDetails? = null
    ) {
        Logger.debug(
            TAG,
            "startLoginFlow() activity : $activity , indexUrl : $indexUrl , " +
                    "LoginSourceType : $loginSourceType , isClearActivityStack = " +
                    "$isClearActivityStack , isFinishCallingActivity : $isFinishCallingActivity"
        )
        val intent = Intent(
            activity,
            LoginActivity::class.java
        )
        intent.putExtra("APP_INDEX_URL", indexUrl)
        // Sends loginSourceType.type, a string, not the enum.
        intent.putExtra("LOGIN_SOURCE_FOR_API", loginSourceType.type)
        // CTA_DETAILS is added only when non-null, so the receiver sees a missing extra rather
        // than a null one.
        ctaDetails?.let {
            intent.putExtra("CTA_DETAILS", it)
        }
        // CLEAR_TOP with SINGLE_TOP: if a LoginActivity already sits in the task, the activities
        // above it are removed and that instance receives the Intent through onNewIntent instead
        // of being recreated.
        if (isClearActivityStack) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
        // Finishing runs after startActivity, so the new screen is already requested before the
        // caller goes away.
        if (isFinishCallingActivity) {
            if (isClearActivityStack) {
                // finishAffinity also finishes the activities below this one that share its task
                // affinity, matching the cleared stack.
                activity.finishAffinity()
            } else {
                activity.finish()
            }
        }
        // Zero resources disable the enter and exit animations for the transition requested just
        // above.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Opens ODPFlowActivity. The Bundle passed in is mutated and forwarded, so any caller keys
     * with the same names are overwritten. The default Bundle() is a new object on each call.
     */
    fun startODPFlow(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        offersDTO: OffersDTO?,
        bundle: Bundle = Bundle(),
        sourcePage: String? = null,
        sourceOrigin: String? = "",
        animFrom: String = "DEFAULT",
        parentActivityName: String? = "",
        offerEntryPoint: OfferEntryPoint = OfferEntryPoint.DEFAULT,
        fragmentType: ODPFlowActivity.FragmentType = ODPFlowActivity.FragmentType.ODP2_FRAGMENT,
        orderId: String? = null,
        subscriptionId: String? = null
    ) {
        Logger.debug(
            TAG, " startODPFlow() offersDTO : $offersDTO " +
                    " sourceOrigin : $sourceOrigin parentActivityName $parentActivityName"
        )
        // A null offersDTO or userDetailsResponse is still stored, as a null parcelable.
        bundle.putParcelable("OFFER_DTO", offersDTO)
        bundle.putString("ANIMATION_FROM", animFrom)
        bundle.putString("SOURCE_ORIGIN", sourceOrigin)
        bundle.putString("SOURCE_PAGE", sourcePage)
        bundle.putString("PARENT_ACTIVITY", parentActivityName)
        bundle.putString("ORDER_ID", orderId)
        bundle.putString("SUBSCRIPTION_ID", subscriptionId)
        // This key is camelCase, unlike the upper-case keys around it; the receiver must read the
        // exact spelling.
        bundle.putString(
            "offerEntryPoint",
            offerEntryPoint.entryPointValue
        )
        bundle.putParcelable(
            "GET_USER_DETAILS_RESPONSE",
            userDetailsResponse
        )
        // fragmentType.type tells ODPFlowActivity which fragment to show; the default is
        // ODP2_FRAGMENT.
        bundle.putString("FRAGMENT_TYPE", fragmentType.type)
        ODPFlowActivity.openActivity(activity, launcher, bundle)
    }

    /**
     * Opens OdpLiteActivity after recording the source origin in a global field instead of the
     * Intent.
     */
    fun startOdpLiteFlow(
        activity: Activity,
        odpLiteActivityLauncher: ActivityResultLauncher<Intent>,
        offerName: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String? = "",
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null
    ) {
        // Process-wide field shared with startPaymentOfferFlow, so the most recent caller's value
        // wins. A null origin is stored as "".
        BralaTroConstants.OLP_SOURCE = sourceOrigin ?: ""
        OdpLiteActivity.openActivity(
            activity,
            odpLiteActivityLauncher,
            offerName,
            getUserDetailsResponse,
            sourcePage,
            orderId,
            subscriptionId
        )
    }

    /**
     * Same shape as startOdpLiteFlow but opens TicketingOfferActivity, and it writes the same
     * OLP_SOURCE global.
     */
    fun startPaymentOfferFlow(
        activity: Activity,
        paymentOfferLauncher: ActivityResultLauncher<Intent>,
        offerName: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String? = "",
        sourcePage: String? = null,
        orderId: String? = null,
        subscriptionId: String? = null
    ) {
        BralaTroConstants.OLP_SOURCE = sourceOrigin ?: ""
        TicketingOfferActivity.openActivity(
            activity,
            paymentOfferLauncher,
            offerName,
            getUserDetailsResponse,
            sourcePage,
            orderId,
            subscriptionId
        )
    }

    /**
     * Opens the referral screen. The CleverTap event fires only when an origin is given;
     * navigation happens either way.
     */
    fun startReferralFlow(
        activity: Activity,
        referralScreenLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String? = null,
        referType: String = "referrer"
    ) {
        sourceOrigin?.let { origin ->
            val map = hashMapOf<String, Any?>(EventKeys.SOURCE_ORIGIN to origin)
            // referType defaults to "referrer" and is sent under the TYPE key next to the origin.
            map[EventKeys.TYPE] = referType
            CommonEvent.fireClevertapEvent(
                activity, Event.REFERRAL_INFO_SCREEN_VIEWED.oldName,
                map,
                getUserDetailsResponse
            )
        }
        // Opens REFERRAL_FRAGMENT without a Bundle, so origin and type reach only analytics, not
        // the screen.
        ReferralAndRewardFlowActivity.openActivity(
            activity,
            referralScreenLauncher,
            ReferralAndRewardFlowActivity.ReferralAndRewardFragmentType.REFERRAL_FRAGMENT,
            getUserDetailsResponse
        )
    }

    /**
     * Opens the bundle pack fragment of SubscriptionManagementFlowActivity with an empty Bundle,
     * forwarding the origin and intervention type as arguments.
     */
    fun startSMBundlePackFlow(
        activity: FragmentActivity,
        smLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String = "",
        interventionType: String?
    ) {
        SubscriptionManagementFlowActivity.openActivity(
            activity,
            smLauncher,
            SubscriptionManagementFlowActivity.SMFragmentType.SM_BUNDLE_PACK_FRAGMENT,
            getUserDetailsResponse, Bundle(), sourceOrigin, interventionType
        )
    }

    /**
     * Same call as startSMBundlePackFlow but selects the top-up fragment.
     */
    fun startSMTopUpFlow(
        activity: FragmentActivity,
        smLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String = "",
        interventionType: String?
    ) {
        SubscriptionManagementFlowActivity.openActivity(
            activity,
            smLauncher,
            SubscriptionManagementFlowActivity.SMFragmentType.SM_TOP_UP_PACK_FRAGMENT,
            getUserDetailsResponse, Bundle(), sourceOrigin, interventionType
        )
    }

    /**
     * Opens the landing fragment; no intervention type is passed.
     */
    fun startSubscriptionManagementFlow(
        activity: FragmentActivity,
        smLauncher: ActivityResultLauncher<Intent>,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String = ""
    ) {
        SubscriptionManagementFlowActivity.openActivity(
            activity,
            smLauncher,
            SubscriptionManagementFlowActivity.SMFragmentType.SM_LANDING_FRAGMENT,
            getUserDetailsResponse, Bundle(), sourceOrigin
        )
    }

    /**
     * Optionally fires payment-initiation analytics, then builds a PromoCode and opens the
     * subscription flow. A referral-style promo is used when DataUtils has cached code details and
     * code is non-blank; otherwise a plain one is built from code and variantNameStr.
     */
    fun startSubscriptionPaymentFlow(
        activity: FragmentActivity,
        subscriptionReviewOrderLauncher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        ctaText: String,
        code: String,
        screenName: String,
        sourceOrigin: String? = null,
        planType: String? = "",
        variantNameStr: String? = "",
        isSendPaymentInitiateEvents: Boolean = true,
        pageTemplate: PageTemplate,
        sourcePage: String? = null,
        isFromLoginFlow: Boolean = false
    ) {
        // When false, every analytics call below is skipped and only the PromoCode building and
        // navigation run.
        if (isSendPaymentInitiateEvents) {
            CommonEvent.appsflyerPaymentInitiatedEvent(userDetailsResponse, activity)
            val map: HashMap<String, Any?> = hashMapOf()
            // Map keys come from string resources, so the event schema follows those resource
            // values.
            map[activity.resources.getString(R.string.ct_source)] = sourceOrigin
            // This map leaves SOURCE_PAGE out when it is null. firebaseEventMap below always stores it, even
            // as null.
            sourcePage?.let { map[EventKeys.SOURCE_PAGE] = sourcePage }
            map[activity.resources.getString(R.string.ct_cta_text)] = ctaText

            // Sent as a CLICK_EVENT under pageTemplate; a null sourceOrigin becomes "" for the
            // page argument only.
            CommonEvent.fireAnalyticsEvent(
                activity,
                Event.EVENT_PAY_CTA_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                pageTemplate,
                sourceOrigin ?: "",
                userDetailsResponse,
                map
            )
            // A separate Firebase map with fixed category and label resources, the CTA text as
            // action and screenName as page title.
            val firebaseEventMap: HashMap<String, Any?> = hashMapOf()
            firebaseEventMap[activity.resources.getString(R.string.event_category)] =
                activity.resources.getString(R.string.buy_now_clicked)
            firebaseEventMap[activity.resources.getString(R.string.event_action)] = ctaText
            firebaseEventMap[activity.resources.getString(R.string.event_label)] =
                activity.resources.getString(R.string.sticky)
            firebaseEventMap[activity.resources.getString(R.string.page_title)] = screenName
            firebaseEventMap[EventKeys.SOURCE_PAGE] = sourcePage
            CommonEvent.fireFirebaseEvent(
                activity,
                Event.EVENT_PAY_CTA_CLICKED.newName ?: "",
                firebaseEventMap,
                userDetailsResponse
            )
        }

        // Code details cached in the DataUtils singleton; whether they are present chooses the
        // PromoCode branch below.
        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        Logger.error("codeDetailResponse $codeDetailResponse")
        Logger.error("code $code")
        // Both conditions must hold. A cached response with a blank code, or no cache with a
        // non-blank code, takes the else branch.
        val promoCode = if (codeDetailResponse != null && StringUtils.isNotBlank(code)) {
            var referralVariantName = ""
            // Defaults the variant to the first subscription variant, if the list is non-null and
            // non-empty.
            codeDetailResponse.subscriptionVariants?.let {
                if (it.isNotEmpty()) {
                    referralVariantName = it[0]
                }
            }
            // A non-empty variantNameStr overrides that default. With variants ["A","B"],
            // variantNameStr "" gives "A" and variantNameStr "C" gives "C"; with no variants and
            // "" it stays "".
            referralVariantName =
                if (!TextUtils.isEmpty(variantNameStr)) variantNameStr!! else referralVariantName
            // The first argument is fixed to true here, while the else branch derives it from
            // code.isNotBlank().
            PromoCode(
                true,
                code,
                codeDetailResponse.type,
                referralVariantName,
                "",
                "",
                "",
                "",
                ""
            ).apply {
                screen = "login"

                // Reads cached referral slot data from preferences and falls back to an empty
                // ReferralMetaData, so the defaults below apply.
                val referralSlotResponse =
                    (PreferencesManager.getInstance().getObject(
                        "REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java
                    ) ?: ReferralMetaData()) as ReferralMetaData
                // Placeholders are replaced case-sensitively. With a discount of 150.75 the
                // placeholder becomes the rs_2 string followed by "150", because toInt truncates.
                // With a null discount it is removed.
                val successHeader = referralSlotResponse.v3?.successHeader
                    ?: "Yay! You got\nFlat #refereeAmount Off"
                header = successHeader.replace(
                    "#refereeAmount",
                    if (codeDetailResponse.discount != null) activity.resources.getString(
                        R.string.rs_2
                    ) + codeDetailResponse?.discount?.toInt() else "",
                    false
                )
                // The placeholder is spelled #referrarName in both the default and any server
                // text, and it is replaced by the code's name or by "".
                val successSubHeader = referralSlotResponse.v3?.successSubHeader
                    ?: "#referrarName gifted you a discount on\nExample Club membership"
                Logger.error("")
                subHeader = successSubHeader.replace(
                    "#referrarName",
                    codeDetailResponse?.name ?: "",
                    false
                )
            }
        } else {
            // Plain promo: the type and the trailing fields are empty, and a null variantNameStr
            // becomes "".
            PromoCode(
                code.isNotBlank(),
                code,
                "",
                variantNameStr ?: "",
                "",
                "",
                "",
                "",
                ""
            )
        }
        Logger.error("PromoCode $promoCode")
        // Same liveness guard as openReviewOrderPage, so a dying activity launches nothing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The screenName parameter receives sourceOrigin (or ""), not this method's
            // screenName. ctaDetails is left at its null default.
            startSubscriptionsFlow(
                activity,
                subscriptionReviewOrderLauncher,
                userDetailsResponse,
                promoCode,
                sourceOrigin ?: "",
                isFromLoginFlow,
                planType,
                sourcePage
            )
        }
    }

    /**
     * Bundles all arguments under fixed keys for TPSubscriptionActivity. Null values such as
     * promoCode, ctaDetails or sourcePage are stored as nulls rather than omitted.
     */
    fun startSubscriptionsFlow(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        userDetailsResponse: GetUserDetailsResponse?,
        promoCode: PromoCode?,
        screenName: String?,
        isLoginFlow: Boolean = false,
        planType: String? = "",
        sourcePage: String? = null,
        ctaDetails: CtaDetails? = null
    ) {
        val bundle = Bundle()
        bundle.putParcelable("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
        bundle.putParcelable("PROMO_CODE", promoCode)
        bundle.putString("SCREEN_NAME", screenName)
        bundle.putBoolean("IS_LOGIN_FLOW", isLoginFlow)
        // planType travels under MISSING_OFFER_PLAN_TYPE; its default is "".
        bundle.putString("MISSING_OFFER_PLAN_TYPE", planType)
        bundle.putString("SOURCE_PAGE", sourcePage)
        bundle.putParcelable("CTA_DETAILS", ctaDetails)
        TPSubscriptionActivity.openActivity(activity, launcher, bundle)
    }

    /**
     * Returns to UserFeedActivity at a given nav position and always finishes the caller.
     */
    fun startUserFeedActivityWithSpecifiedNavPage(
        activity: FragmentActivity,
        position: Int = 0,
        getUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val intent = Intent(activity, UserFeedActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
        intent.putExtra("USER_FEED_NAV_POSITION", position)
        // CLEAR_TOP without SINGLE_TOP: with a standard launch mode, an existing UserFeedActivity
        // is finished and recreated with these extras.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Returns to UserFeedActivity. By default it clears the stack and finishes the caller together
     * with the activities below it that share its affinity. isUserLoggedOut is accepted but not
     * read here.
     */
    fun startUserFeedFlow(
        activity: FragmentActivity,
        getUserDetailsResponse: GetUserDetailsResponse?,
        isUserLoggedOut: Boolean = false,
        appIndexUrl: String? = null,
        isClearActivityStack: Boolean = true,
        isFinishCallingActivity: Boolean = true
    ) {
        val intent = Intent(
            activity, UserFeedActivity::class.java
        )
        intent.putExtra("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
        intent.putExtra("APP_INDEX_URL", appIndexUrl)

        // Without this flag a new UserFeedActivity is stacked on top, and only finish() runs
        // below.
        if (isClearActivityStack) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity.startActivity(intent)

        if (isFinishCallingActivity) {
            if (isClearActivityStack) {
                activity.finishAffinity()
            } else {
                activity.finish()
            }
        }
    }

    // open share flow
    fun triggerReferralShareFlow(
        activity: FragmentActivity,
        getUserDetailsResponse: GetUserDetailsResponse?,
        imageUrl: String?,
        pageTemplate: PageTemplate,
        sourceOrigin: String? = ""
    ) {
        // The share text comes from DataUtils based on the user details; a slot response cached in
        // preferences supplies the image path.
        val shareMessage =
            DataUtils.getInstance().getShareMessage(getUserDetailsResponse)
        // An empty SlotResponseData is used when nothing is cached, which makes referral null and
        // triggers the image fallback below.
        val slotResponse: SlotResponseData = (PreferencesManager.getInstance()
            .getObject("SLOT_RESPONSE_V2", SlotResponseData::class.java)
            ?: SlotResponseData()) as SlotResponseData

        val map = hashMapOf<String, Any?>(
            activity.resources.getString(R.string.ct_source_origin) to sourceOrigin
        )
        // The analytics click is fired before the share sheet opens, so it is recorded even if the
        // user cancels sharing.
        CommonEvent.fireAnalyticsEvent(
            activity,
            Event.EVENT_REFERRAL_SHARE_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate,
            sourceOrigin ?: "",
            getUserDetailsResponse,
            map
        )

        // Falls back to Images.SHARE_IMAGE when the cached slot has no referral share image.
        val image = slotResponse.referral?.shareImage
            ?: Images.SHARE_IMAGE.toString()

        // The final URL is plain concatenation with no separator added: imageUrl "base/" and image
        // "share.png" give "base/share.png".
        shareMessageWithImage(
            activity,
            shareMessage,
            imageUrl + image
        )
    }

    /**
     * Opens a URL in another app through ACTION_VIEW. An empty URL does nothing, and only
     * ActivityNotFoundException is caught and logged; other exceptions propagate.
     */
    fun urlRedirectionExternal(redirectionUrl: String, context: Context) {
        try {
            if (redirectionUrl.isNotEmpty()) {
                val redirectIntent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    android.net.Uri.parse(redirectionUrl)
                )
                // NEW_TASK lets this work from a non-Activity Context such as an application
                // context.
                redirectIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(redirectIntent)
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Logger.debug(
                TAG,
                "urlRedirectionExternal: $redirectionUrl \n Exception $activityNotFoundException"
            )
        }
    }

    /**
     * Opens a URL in the in-app WebViewActivity, optionally adding a theme query parameter first.
     */
    fun urlRedirectionInternal(
        activity: Activity,
        url: String,
        // Whether to append the current theme as the isDarkModeEnabled query parameter
        handleUrlForThemParam: Boolean = false,
    ) {
        Logger.debug(
            TAG,
            "urlRedirectionInternal url 1 - $url"
        )
        // A plain substring check: if the URL already mentions isDarkModeEnabled anywhere, it is
        // passed through untouched rather than given a duplicate parameter.
        val themedUrl = if (handleUrlForThemParam && !url.contains("isDarkModeEnabled")) {
            var finalUrl: String = url
            var exception: Exception? = null
            try {
                // appendQueryParameter keeps any existing query. For example, "page?x=1" becomes
                // "page?x=1&isDarkModeEnabled=true" when the dark theme is on.
                val uriBuilder = Uri.parse(url).buildUpon()
                if (BralaTroConstants.IS_DARK_THEME) {
                    uriBuilder.appendQueryParameter("isDarkModeEnabled", "true")
                } else {
                    uriBuilder.appendQueryParameter("isDarkModeEnabled", "false")
                }
                finalUrl = uriBuilder.build().toString()
                Logger.debug(
                    TAG,
                    "urlRedirectionInternal url 2 - $finalUrl"
                )
            } catch (e: Exception) {
                exception = e
            }

            // On a parsing failure, finalUrl keeps the original URL, so the page still opens, just
            // without the theme parameter.
            if (exception != null) {
                Logger.error("exception openCCT custom tab $exception")
            }
            finalUrl
        } else {
            url
        }
        // The three fixed true flags are forwarded to WebViewActivity.openActivity, which decides
        // what they mean.
        WebViewActivity.openActivity(
            activity, themedUrl, true,
            true,
            true
        )
    }
}
