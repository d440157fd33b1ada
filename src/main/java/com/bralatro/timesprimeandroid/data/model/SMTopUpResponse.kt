/*
 * Parcelable bundle of an SMOfferModel top-up, a currency and an unavailability message, all
 * nullable.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SMTopUpResponse(
    var topUp: SMOfferModel?,
    val currency: String?,
    var unavailabilityMessage: String?
) : Parcelable
