/*
 * Holds landing-page image settings filled by Gson: an autoScroll flag, a duration in milliseconds
 * read from autoScrollDurationInMs, and the images list.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class LandingPage(
        @SerializedName("autoScroll") var autoScroll: Boolean = false,
        @SerializedName("autoScrollDurationInMs") var autoScrollDuration: Long? = null,
        @SerializedName("images") var images: ArrayList<Images>? = ArrayList()
)
