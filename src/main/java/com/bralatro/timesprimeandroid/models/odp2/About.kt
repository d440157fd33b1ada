/*
 * Holds one labelled piece of content with its type, mapped from JSON by Gson.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class About(

    @SerializedName("label") var label: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("type") var type: String? = null

)
