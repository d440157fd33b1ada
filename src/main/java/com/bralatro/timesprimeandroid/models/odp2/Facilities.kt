package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

/**
 * ODP data model v2 - Facilities data class
 */
data class Facilities(
  @SerializedName("label")
  var label: String? = null,

  @SerializedName("content")
  var content: ArrayList<FacilitiesContent>? = null
) {
  /**
   * Facility content data class.
   */
  data class FacilitiesContent(
    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("label")
    var label: String? = null
  )
}
