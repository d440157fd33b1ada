/*
 * Groups a labelled list of HighLightContent entries filled by Gson; both the label and the list
 * may be null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Highlight(
        @SerializedName("label") var label: String? = null,
        @SerializedName("content") var content: ArrayList<HighLightContent>? = null
)
