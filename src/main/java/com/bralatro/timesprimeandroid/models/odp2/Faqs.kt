package com.bralatro.timesprimeandroid.models.odp2

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

/**
 * ODP data model v2 - FAQs data class
 */
data class Faqs(
  @SerializedName("label")
  var label: String? = null,

  @SerializedName("content")
  var content: ArrayList<FaqContent>? = arrayListOf(),

  @SerializedName("type")
  var type: String? = null,

  @SerializedName("cta")
  var cta: CtaDetails? = null,

  @SerializedName("position")
  var position: Int? = null
) {
  /**
   * Faq data class.
   */
  data class FaqContent(
    @SerializedName("question")
    var question: String? = null,

    @SerializedName("answer")
    var answer: String? = null,

    @SerializedName("deleted")
    var deleted: Boolean = false,
  )
}
