/*
 * Describes one offer inside a bundle: its name, display text, logo and journey type.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * journeyType and subOfferType default to null, so Kotlin callers may leave them out.
 */
@Parcelize
data class BundleOffer(
    var offerName: String?,
    @SerializedName("journeyType")
    val journeyType: String? = null,
    @SerializedName("subOfferType")
    val subOfferType: String? = null,
    var displayName: String?,
    var logo: String?,
    var description: String?
) : Parcelable
