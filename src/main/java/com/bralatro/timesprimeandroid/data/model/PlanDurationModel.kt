/*
 * Parcelable plan duration made of a label, a day count, a chrono unit name and a value, each of
 * which may be null.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanDurationModel(
    var label: String?,
    var valueInDays: Int?,
    var chronoUnit: String?,
    val value: Int?
    ) : Parcelable
