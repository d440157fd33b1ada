package com.bralatro.timesprimeandroid.models.odp2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * ODP data model v2 - Menu content data class
 */
@Parcelize
data class ContentMenu(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("images")
    var images: ArrayList<Images>? = arrayListOf()
): Parcelable
