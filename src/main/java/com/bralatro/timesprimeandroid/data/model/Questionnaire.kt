/*
 * Groups questions in a String-keyed map, alongside the current question's id and the next
 * questionnaire's details.
 */
package com.bralatro.timesprimeandroid.data.model

data class Questionnaire (
    var currentQuestionId: String?,
    var id: String?,
    var nextQuestionnaireId: String?,
    var nextQuestionnaireOfferName: String?,
    var offer: Offer?,
    var questions: Map<String, QuestionModel>?,
    var type: String?,
    var displayType: String?)
