/*
 * Holds an icon and label for a coupon saving, read from JSON.
 */
package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in an Intent or Bundle.
 */
@Parcelize
data class CouponDetailsSavings(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("label")
    var label: String? = null
) : Parcelable
