/*
 * Declares a callback that reports a feedback answer with its questionnaire and optional question;
 * value is "-1" when callers omit it.
 */
package com.bralatro.timesprimeandroid.views

import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire

interface FeedbackOptionListener {
    fun onOptionsItemClicked(
        feedbackAnswer: FeedbackAnswer,
        questionnaire: Questionnaire,
        questionModel: QuestionModel?,
        value: String? = "-1",
    )
}
