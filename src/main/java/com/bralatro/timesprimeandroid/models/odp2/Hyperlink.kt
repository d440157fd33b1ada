package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as c_2

/**
 * ODP data model v2 - Hyperlink data class
 */
data class Hyperlink(
  @c_2("label")
  var label: String? = null,

  @c_2("icon")
  var icon: String? = null,

  @c_2("type")
  var type: String? = null,

  @c_2("data")
  var data: HyperLinkData? = null
) {
  /**
   * Each value equals its constant's name; Hyperlink.type stays a plain String, so compare against
   * value.
   */
  enum class HyperlinkType(val value: String) {
    VIEW_MENU("VIEW_MENU"),
    GET_DIRECTION("GET_DIRECTION"),
    CALL_RESTAURANT("CALL_RESTAURANT"),
    VIEW_ALL_TIMINGS("VIEW_ALL_TIMINGS"),
    CUSTOM_LINK("CUSTOM_LINK")
  }
}
