package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as c_2
import java.util.LinkedHashMap

/**
 * ODP data model v2 - Hyperlink data class
 */
data class HyperLinkData(
  @c_2("header")
  var header: String? = null,

  @c_2("redirectionUrl")
  var redirectionUrl: String? = null,

  @c_2("restaurantMobile")
  var restaurantMobile: String? = null,

  @c_2("timings")
  var timings: LinkedHashMap<String, String>? = null
)
