/*
 * Gson-mapped hyperlink entry pairing a label, icon and free-form type string with a nested
 * HyperLinkData payload of header, redirection URL, restaurant phone and timings.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

/**
 * ODP data model v2 - Hyperlink data class
 */
data class Hyperlink(
  @SerializedName("label")
  var label: String? = null,

  @SerializedName("icon")
  var icon: String? = null,

  @SerializedName("type")
  var type: String? = null,

  @SerializedName("data")
  var data: HyperLinkData? = null
) {
  /**
   * Each value string equals its constant's name, so the type field can be compared with either.
   */
  enum class HyperlinkType(val value: String) {
    VIEW_MENU("VIEW_MENU"),
    GET_DIRECTION("GET_DIRECTION"),
    CALL_RESTAURANT("CALL_RESTAURANT"),
    VIEW_ALL_TIMINGS("VIEW_ALL_TIMINGS"),
    CUSTOM_LINK("CUSTOM_LINK")
  }
}
