/*
 * Pairs a gems count and earning flag with a GemsDetailModel, which has no default and must be
 * supplied.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GemsWidgetResponse(
    var availableGems: Int? = null,
    var eligibleToEarnGems: Boolean? = false,
    var gemsWidgetDisplayDetails: GemsDetailModel
) : Parcelable
