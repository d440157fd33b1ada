/*
 * Holds one question-and-answer entry filled by Gson from the annotated JSON keys; deleted is
 * false unless the JSON sets it.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class FaqContent(
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("deleted")
    var deleted: Boolean = false
)
