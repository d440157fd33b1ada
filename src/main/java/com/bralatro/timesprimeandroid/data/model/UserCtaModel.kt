/*
 * Parcelable holding a nullable label, action and CtaDetails.Data payload.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserCtaModel(
    var label: String?,
    var action: String?,
    var data: CtaDetails.Data?
) : Parcelable
