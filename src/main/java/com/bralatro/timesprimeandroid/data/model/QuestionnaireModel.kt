/*
 * Carries a response's success flag, codes, message and validation errors, plus two nullable
 * Questionnaire objects, either of which may be absent.
 */
package com.bralatro.timesprimeandroid.data.model

import java.util.ArrayList

data class QuestionnaireModel(
    var success: Boolean,
    var responseCode: String,
    var responseMessage: String,
    var validationErrorCategory: String,
    var validationErrors: ArrayList<String>,
    var errorCode: String,
    var questionnaire: Questionnaire?,
    var primeQuestionnaire: Questionnaire?
)
