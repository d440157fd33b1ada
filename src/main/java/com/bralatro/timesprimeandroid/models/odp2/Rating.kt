/*
 * Holds a rating's label, icon and review count, with the count read as a Float and null when
 * absent.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("reviewCount")
    var reviewCount: Float? = null
)
