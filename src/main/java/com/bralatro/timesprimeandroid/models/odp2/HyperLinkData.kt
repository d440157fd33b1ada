package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * ODP data model v2 - Hyperlink data class
 */
data class HyperLinkData(
  @SerializedName("header")
  var header: String? = null,

  @SerializedName("redirectionUrl")
  var redirectionUrl: String? = null,

  @SerializedName("restaurantMobile")
  var restaurantMobile: String? = null,

  @SerializedName("timings")
  var timings: LinkedHashMap<String, String>? = null
)
