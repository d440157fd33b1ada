/*
 * Carries the nullable title, subtitle and button text for a widget as a Parcelable.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetDetailsModel (
    var title: String?,
    var subtitle: String?,
    var buttonText: String?
) : Parcelable
