/*
 * Holds an icon string and a list of item strings filled by Gson; either may be null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class MustTryContent(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("items")
    var items: ArrayList<String>? = null
)
