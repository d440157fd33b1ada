package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as c_2

/**
 * ODP data model v2 - Facilities data class
 */
data class Facilities(
  @c_2("label")
  var label: String? = null,

  @c_2("content")
  var content: ArrayList<FacilitiesContent>? = null
) {
  /**
   * Facility content data class.
   */
  data class FacilitiesContent(
    @c_2("icon")
    var icon: String? = null,

    @c_2("label")
    var label: String? = null
  )
}
