/*
 * Parcelable model holding one non-null start date as a Long.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateSubscriptionRequestModel(
    var startDate: Long
    ) : Parcelable
