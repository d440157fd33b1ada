/*
 * Holds a labelled list of Images filled by Gson; images starts as an empty list, not null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Gallery(
        @SerializedName("label") var label: String? = null,
        @SerializedName("images") var images: ArrayList<Images> = ArrayList()
)
