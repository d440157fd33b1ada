package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

import `in`.cleo.web.helpers.CleoWebHelper

import kotlinx.coroutines.CoroutineScope

import logging.Logger

class PaymentWebInterface(
    context: Context, activity: Activity,
    coroutineScope: CoroutineScope,
    private val paymentOfferSharedViewModel: PaymentOfferSharedViewModel? = null
): CleoWebHelper(context, activity, coroutineScope) {

    private val TAG = "PAYMENT_WEB"

    //javascript calls this method to trigger form data submission
    @JavascriptInterface
    fun formDataSubmit(formDataObj: String?) {
        // JavaScript calls arrive on a WebView background thread, not the main thread.
        Logger.debug(TAG, "formDataSubmit() formDataObj : $formDataObj")
        // A null payload is passed on unchanged.
        paymentOfferSharedViewModel?.formDataSubmit(formDataObj)
    }

    //javascript calls this method to fetch booking(slot/date) related form details
    @JavascriptInterface
    fun getSlotFormDetailsJson(): String {
        //This method is used to fetch JSON form Data of slot/date related form, or an empty JSON object
        val formDataJson = paymentOfferSharedViewModel?.getTicketSlotFormDetailsJsonStr() ?: "{}"
        Logger.debug(TAG, "getSlotFormDetailsJson() Json form Data : $formDataJson")
        return formDataJson
    }

    //javascript calls this method to fetch user details.
    @JavascriptInterface
    fun getUserDetails(): String {
            //This method is used to fetch User details JSON Data, or an empty JSON object
            val userDetails = paymentOfferSharedViewModel?.getUserDetailsJsonStr() ?: "{}"
            Logger.debug(TAG, "getUserDetails() Json form Data : $userDetails")
            return userDetails
    }

    /**
     * Forwards the event name from the page, null included.
     */
    @JavascriptInterface
    fun screenViewed(screenViewedEventName: String?) {
        Logger.debug(TAG, "screenViewed() screenViewedEventName : $screenViewedEventName")
        paymentOfferSharedViewModel?.screenViewedEvent(screenViewedEventName)
    }
}
