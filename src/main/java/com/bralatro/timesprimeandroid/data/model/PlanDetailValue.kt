/*
 * Parcelable key/value pair whose key may be null but whose value may not.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanDetailValue(var key: String?, var value: String) : Parcelable
