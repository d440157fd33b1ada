/*
 * Holds one highlight entry filled by Gson: label, content text, an alignment string and an
 * optional Hyperlink list, each of which may stay null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class HighLightContent(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("alignment")
    var alignment: String? = null,
    @SerializedName("hyperlink")
    var hyperlink: ArrayList<Hyperlink>? = null
)
