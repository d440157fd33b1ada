package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * ODP data model v2 - Menu content data class
 */
@Parcelize
data class ContentMenu(
    @c_2("label")
    var label: String? = null,

    @c_2("logo")
    var logo: String? = null,

    @c_2("images")
    var images: ArrayList<Images>? = arrayListOf()
): Parcelable
