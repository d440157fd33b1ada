/*
 * Holds a user's prime status, profile, subscription and payment-screen details as a Parcelable,
 * so one instance can travel between Android components.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from constructor properties only, so the body property user
 * comes back null after unparceling.
 */
@Parcelize
data class UserDetailsResponse(
    var primeUser: Boolean? = false,
    var primeProfile: Int? = 0,
    var statusDTO: StatusDTO? = null,
    var parsedUser: BralaTroUser? = null,
    var showPaymentStaticScreen: Boolean = false,
    var displayVariantId: Int? = null,
    var subscriptionStatus: String? = null,
    var subscriptionType: String? = null
) : Parcelable {
    // Raw user payload; not written to the parcel
    @IgnoredOnParcel
    var user: JsonObject? = null
}
