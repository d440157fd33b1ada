/*
 * Parcelable screen data with a nullable Content, footer and title, each passed explicitly since
 * none has a default.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Screen2(
    var content: Content?,
    var footer: String?,
    var title: String?
) : Parcelable
