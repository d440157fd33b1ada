/*
 * Holds an offering's title, subtitle and caption, each mapped from its JSON key and null when
 * missing.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Offering(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("caption")
    var caption: String? = null
)
