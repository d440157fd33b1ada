/*
 * Lets payment screens start the subscription purchase flow and handle what it returns.
 * startSubscriptionPaymentFlow passes the host activity and this class's result launcher to
 * RedirectionAppFlowsUtil. When the flow returns, the launcher takes the user details from the
 * result, gives them to the subclass through onSubscriptionPaymentResult and rebroadcasts them
 * locally. For a completed payment it also sends an AppsFlyer event built from the revenue map in
 * DataUtils.
 */
package com.bralatro.timesprimeandroid

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import logging.Logger

abstract class PaymentBaseFragment : TpBaseFragment() {
    private val TAG = "PaymentBaseFragment"

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, as the AndroidX result API requires before the fragment reaches CREATED;
     * registering later throws.
     */
    private val subscriptionReviewOrderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            // 154 and 155 are the result codes returned by the payment flow; 154 marks a completed payment
            if (result.resultCode == 154 || result.resultCode == 155) {

                // Null when the result carries no intent or no such extra, and then nothing below
                // runs: no callback, broadcast or event.
                val userDetailsResponse =
                    if (result.data != null && result.data?.hasExtra("GET_USER_DETAILS_RESPONSE") == true)
                        result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
                    else
                    null

                Logger.debug(
                    TAG,
                    "subscriptionReviewOrderLauncher after payment userDetailsResponse : ${userDetailsResponse}"
                )

                if (userDetailsResponse != null) {
                    onSubscriptionPaymentResult(userDetailsResponse)
                    sendLocalBroadcastForUserDetailUpdate(userDetailsResponse)


                    // A 155 result with details still reaches the callback and broadcast above but
                    // sends no AppsFlyer event.
                    if (result.resultCode == 154) {
                        Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)

                        CommonEvent.appsflyerPaymentCompletedEvent(
                            userDetailsResponse,
                            DataUtils.getInstance().revenueMap,
                            requireActivity()
                        )
                    }

                }

            }
        }

    /**
     * Receivers registered with LocalBroadcastManager for "ACTION_REFRESH_PAGE" get the details
     * under the same "GET_USER_DETAILS_RESPONSE" key the launcher reads, and the application
     * context lets this run without an attached activity.
     */
    fun sendLocalBroadcastForUserDetailUpdate(getUserDetailsResponse: GetUserDetailsResponse) {
        val manager: LocalBroadcastManager = LocalBroadcastManager.getInstance(
            BralaTroApplication.context
        )
        val event = Intent("ACTION_REFRESH_PAGE")
        event.putExtra("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
        Logger.debug(
            TAG,
            "sendBroadcast to receiver with Action : ACTION_REFRESH_PAGE"
        )
        manager.sendBroadcast(event)
    }

    /**
     * The launcher only calls this with non-null details, after a 154 or 155 result and before the
     * broadcast is sent.
     */
    abstract fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?)

    /**
     * Starts the subscription payment flow using the review order launcher
     */
    fun startSubscriptionPaymentFlow(
        userDetailsResponse: GetUserDetailsResponse?,
        ctaText: String,
        code: String,
        screenName: String,
        sourceOrigin: String? = null,
        planType: String? = "",
        variantNameStr: String? = "",
        isSendPaymentInitiateEvents: Boolean = true,
        sourcePage: String? = null,
        isFromLoginFlow : Boolean = false,
        pageTemplate: PageTemplate
    ) {
        // If the fragment is not attached, activity is null and the call does nothing, so no flow
        // starts and the launcher never fires.
        activity?.let {
            RedirectionAppFlowsUtil.startSubscriptionPaymentFlow(
                it,
                subscriptionReviewOrderLauncher,
                userDetailsResponse,
                ctaText,
                code,
                screenName,
                sourceOrigin,
                planType,
                variantNameStr,
                isSendPaymentInitiateEvents,
                pageTemplate,
                sourcePage
            )
        }
    }
}

/**
 * The payment flow for callers that name the page they start from [source] and its template
 * [paymentFlowSource].
 */
fun PaymentBaseFragment.startSubscriptionPaymentFlow(
    userDetailsResponse: GetUserDetailsResponse?,
    ctaText: String,
    code: String,
    screenName: String,
    sourceOrigin: String?,
    planType: String?,
    variantNameStr: String?,
    source: String?,
    paymentFlowSource: PageTemplate
) = startSubscriptionPaymentFlow(
    userDetailsResponse, ctaText, code, screenName, sourceOrigin, planType, variantNameStr,
    sourcePage = source, pageTemplate = paymentFlowSource
)
