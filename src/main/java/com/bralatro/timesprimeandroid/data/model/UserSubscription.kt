/*
 * Holds one subscription's display data, with two separate CtaDetails actions: cta and tileCta.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading code.
 */
@Parcelize
data class UserSubscription(
    var cta      : CtaDetails?,
    var description : String?,
    var id : Int?,
    var logo : String?,
    var status : String?,
    var statusIcon : String?,
    var title : String?,
    var tileCta : CtaDetails?,
    var caption : String?
):Parcelable
