/*
 * Holds one question's text, options, rating details and next-question link. isAnswered defaults
 * to false and is the only field with a default.
 */
package com.bralatro.timesprimeandroid.data.model

data class QuestionModel(
    var feedbackDetails: FeedbackDetails?,
    var id: String?,
    var nextQuestionId: String?,
    var skipLabel: String?,
    var skippable: Boolean?,
    var terminatingMessage: String?,
    var text: String?,
    var type: String?,
    var options:List<Option>?,
    var header:String?,
    var footer:String?,
    var ratingDetails:RatingDetails?,
    var isAnswered: Boolean = false,
    var nextAction:String?)
