/*
 * Parcelable subscription plan: id, name, duration, price text and an attribute list, with an
 * isChecked flag that defaults to false.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionPlanDetails(
    var id: Int?,
    var name: String?,
    var duration: PlanDurationModel?,
    var price: String?,
    var attributes: List<PlanDetailValue>?,
    var isChecked: Boolean = false
) : Parcelable
