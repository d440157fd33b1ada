/*
 * Has the same three fields as Redeem: label, a list of content strings and type, each null when
 * its JSON key is missing.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Tncs(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("content")
    var content: ArrayList<String>? = null,
    @SerializedName("type")
    var type: String? = null) {
}
