/*
 * Holds the state behind the micro-payment gratification screens and turns user taps into
 * analytics events. Callers fill the public properties such as offerId, purchasedOffer and
 * userDetails. The three click handlers then fire a CleverTap event whose name comes from a string
 * resource and whose properties come from getHashMap, so those properties should be set before any
 * click is reported. isBlackListedVariant works on its own: it reads a variant blacklist saved in
 * preferences and reports the user's variant to a VariantCheckCallback.
 */
package com.bralatro.timesprimeandroid.presentation.gratification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks.VariantCheckCallback
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.CtaModel
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.UserDisplayMessage
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import java.util.HashMap

class MicroPaymentGratificationViewModel(
    private val app: Application,
    private val userDetailUseCase: GetUserDetailsUseCase
) : AndroidViewModel(app) {
    val userDetailsResponse = MutableLiveData<Resource<GetUserDetailsResponse>>()
    /**
     * Nothing in this class assigns offerId, purchasedOffer or userDetails; callers set them, and
     * getHashMap and the event methods read them at the moment of each click.
     */
    var offerId: String? = null
    var purchasedOffer: String? = null
    var paymentStatus: String? = null
    var pollingResponse: PollingResponse? = null
    var ctaModel: CtaModel? = null
    var userDisplayMessage: UserDisplayMessage? = null
    var userDetails: GetUserDetailsResponse? = null

    // Tells the callback whether the user's variant is in the stored blacklist
    fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback?
    ) {
        // Starts from an empty slot, so a missing preference entry behaves like an empty blacklist
        // and leads to isValidVariant.
        var blackListedVariantSlot = BlackListedVariantSlot(HashMap())
        val preferencesManager = PreferencesManager.getInstance()
        if (preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        // A slot whose map is null is treated as an empty map, so the containsKey lookup below
        // still runs.
        var blackListedVariants = HashMap<String, InvalidVariantInfo>()
        if (blackListedVariantSlot.blackListedVariants != null) {
            blackListedVariants = blackListedVariantSlot.blackListedVariants!!
        }
        // With no response or no statusDTO the id falls back to an empty string; otherwise
        // variantId is turned into a string so it can match the map's String keys.
        val variant_id: String =
            if (userDetailsResponse == null ||
                userDetailsResponse.userDetailsResponse?.statusDTO == null
            ) "" else userDetailsResponse.userDetailsResponse!!.statusDTO!!.variantId.toString()
        // A null callback makes the call do nothing beyond the preference read.
        if (callback != null) {
            if (blackListedVariants.containsKey(variant_id)) {
                // The stored InvalidVariantInfo for the matching id is passed on; for example, a
                // map with key "12" and a user variantId of 12 hands over that entry.
                callback.isInvalidVariant(blackListedVariants[variant_id])
            } else {
                callback.isValidVariant()
            }
        }
    }

    fun pendingScreenClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.pending_button_clicked),
            getHashMap(),
            userDetails
        )
    }

    fun failureScreenCrossClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.failure_screen_cross_btn_clicked),
            getHashMap(),
            userDetails
        )
    }

    fun retryPaymentClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.failure_screen_retry_btn_clicked),
            getHashMap(),
            userDetails
        )
    }

    /**
     * Builds a fresh map on each call. offerId goes under the order_id resource key, and
     * purchasedOffer goes under both the offer_name_purchased resource key and OFFER_NAME, so the
     * event carries both names. Unset fields are sent as null values.
     */
    private fun getHashMap(): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.order_id)] = offerId
        hashMap[app.getString(R.string.offer_name_purchased)] = purchasedOffer
        hashMap[EventPropertyKeys.OFFER_NAME.keyName] = purchasedOffer
        return hashMap
    }
}
