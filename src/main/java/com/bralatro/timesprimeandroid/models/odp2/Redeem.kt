/*
 * Holds a redeem section read by Gson: a label, a list of content strings and a type, each null
 * unless the JSON supplies it.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Redeem(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("content")
    var content: ArrayList<String>? = null,
    @SerializedName("type")
    var type: String? = null) {
}
