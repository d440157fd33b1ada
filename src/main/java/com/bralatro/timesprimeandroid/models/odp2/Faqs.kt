package com.bralatro.timesprimeandroid.models.odp2

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName as c_2

/**
 * ODP data model v2 - FAQs data class
 */
data class Faqs(
  @c_2("label")
  var label: String? = null,

  @c_2("content")
  var content: ArrayList<FaqContent>? = arrayListOf(),

  @c_2("type")
  var type: String? = null,

  @c_2("cta")
  var cta: CtaDetails? = null,

  @c_2("position")
  var position: Int? = null
) {
  /**
   * Faq data class.
   */
  data class FaqContent(
    @c_2("question")
    var question: String? = null,

    @c_2("answer")
    var answer: String? = null,

    @c_2("deleted")
    var deleted: Boolean = false,
  )
}
