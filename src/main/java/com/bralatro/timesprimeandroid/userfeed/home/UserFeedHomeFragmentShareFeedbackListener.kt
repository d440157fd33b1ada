/*
 * Handles an answer picked in the feedback text sheet. With no next questionnaire id it removes
 * the questionnaire from the feed and shows a thank-you sheet; otherwise it asks the view model
 * for the follow-up questionnaire. The answer is sent in both cases.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.views.FeedbackTextBottomSheet
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet

class UserFeedHomeFragmentShareFeedbackListener(
    private val questionnaire: Questionnaire,
    private val fragment: UserFeedHomeFragment,
    private val question: QuestionModel
) : FeedbackTextBottomSheet.OptionsItemClickListener {
    override fun onOptionsItemClicked(feedbackAnswer: FeedbackAnswer) {
        if (questionnaire.nextQuestionnaireId == null) {
            // When the adapter is null the removal is silently skipped, but the thank-you sheet
            // still appears.
            fragment.adapter?.removeQuestionnaireFromFeed()
            // Kept on the fragment before showing; the question's terminating message is used,
            // with a fixed thanks text when it is null.
            fragment.thankFeedbackBottomSheet =
                NpsThankYouBottomSheet(
                    fragment.requireActivity(),
                    true,
                    question.terminatingMessage
                        ?: "Thanks for your valuable feedback"
                )
            fragment.thankFeedbackBottomSheet?.show()
        } else {
            fragment.activityViewModel.getFeedbackQuestionnaire(
                fragment.activityViewModel.lvUserDetailsResponse,
                questionnaire
            )
        }
        // Runs after either branch, once the next step has been started.
        fragment.activityViewModel.sendAnswers(
            fragment.activityViewModel.lvUserDetailsResponse,
            feedbackAnswer
        )
    }
}
