/*
 * Declares a callback that reports a feedback answer together with the chosen Option and a value;
 * unlike FeedbackOptionListener, value has no default.
 */
package com.bralatro.timesprimeandroid.views

import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire

interface OptionSelectionListener {
    fun onOptionsItemClicked(
        feedbackAnswer: FeedbackAnswer,
        questionnaire: Questionnaire,
        questionModel: QuestionModel?,
        option: Option,
        value: String?
    )

}
