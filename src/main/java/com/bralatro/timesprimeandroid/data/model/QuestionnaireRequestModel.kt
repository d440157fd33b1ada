/*
 * Wraps a nullable list of FeedbackAnswer items, so null and empty can differ.
 */
package com.bralatro.timesprimeandroid.data.model

data class QuestionnaireRequestModel(

    var response: List<FeedbackAnswer>?

)
