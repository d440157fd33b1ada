/*
 * Parcelable screen data with a nullable title and subtitle but a required non-null Content.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Screen1(
    var subTitle: String?,
    var title: String?,
    var content: Content
) : Parcelable
