/*
 * Drives a questionnaire as a chain of bottom sheets. showNpsBottomsheet stores the user details
 * and builds the preference and API clients, then setQuestion picks a radio, smiley, rating or
 * free-text sheet from the question's type and its first option's type. Each sheet's click
 * callback dismisses the sheet and looks up the answer's next question id in the questionnaire
 * map, then shows that question or a thank-you sheet. It then logs a click event and passes the
 * answer to the registered FeedbackViewListener. Closing a sheet without answering reports a
 * SKIPPED answer, and a smiley option can open the Play in-app review flow instead of the
 * thank-you sheet.
 */
package com.bralatro.timesprimeandroid.utils

import android.app.Activity
import android.content.Context
import app.callbacks.BralaTroApi
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.managers.EventLoggerApiClient
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RatingData
import com.bralatro.timesprimeandroid.models.RatingDataRequest
import com.bralatro.timesprimeandroid.views.FeedbackOptionListener
import com.bralatro.timesprimeandroid.views.NpsFeedbackTextBottomSheet
import com.bralatro.timesprimeandroid.views.NpsRadioBottomSheet
import com.bralatro.timesprimeandroid.views.NpsRatingBottomSheetDialog
import com.bralatro.timesprimeandroid.views.NpsSmileyBottomSheet
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet
import com.bralatro.timesprimeandroid.views.OptionSelectionListener
import logging.Logger
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity given here hosts every sheet, resolves every event string resource and launches the
 * review flow. The sheet fields below are shared, so each new sheet of a kind replaces the stored
 * reference that its click callback dismisses.
 */
class NpsBottomSheetHelper(val context: Activity) {
    private var preferencesManager: PreferencesManager? = null
    private var eventLogger: BralaTroApi? = null
    private var exitPoint: String = ""
    /**
     * Kept as text, "y" or "n". showRatingDialog sets it to "y" once the launched review flow
     * completes and to "n" when the review request fails, and exitPoint records that failure.
     */
    private var redirectedToStore: String = "n"
    private var feedback: String = ""
    private var rating: Int = 0
    private var lvUserDetailsResponse : GetUserDetailsResponse? = null


    private var npsRadioBottomSheet: NpsRadioBottomSheet? = null
    private var npsRatingBottomSheet: NpsRatingBottomSheetDialog? = null
    private var npsFeedbackTextBottomSheet: NpsFeedbackTextBottomSheet? = null
    private var npsSmilieBottomSheet: NpsSmileyBottomSheet? = null

    /**
     * Receives every answer and every skip. While it is null, answers are still logged as events
     * but are not passed on.
     */
    private var mListener : FeedbackViewListener? = null


    /**
     * Entry point and required first call: it creates preferencesManager and eventLogger, which
     * later code reads through null-safe calls, and it stores the user details that every event
     * call attaches.
     */
    fun showNpsBottomsheet(questionnaire: Questionnaire, questionModel: QuestionModel?,lvUserDetailsResponse : GetUserDetailsResponse?) {
         this.lvUserDetailsResponse = lvUserDetailsResponse
        preferencesManager = PreferencesManager.getInstance()
        eventLogger = EventLoggerApiClient.createService(BralaTroApi::class.java)
        setQuestion(questionModel,questionnaire);
    }

    /**
     * The value defaults to "-1". Only the smiley path forwards the tapped option's value, so a
     * text question reached from a radio or rating answer gets "-1".
     */
    private fun setQuestion(question: QuestionModel?,
                            questionnaire: Questionnaire, value:String? = "-1") {

        // Nothing is shown, and no event or answer is sent, when the question is null or its type
        // is unlisted. The same happens when an OPTION question's first option is neither SMILEY
        // nor RADIO. Both feedback types open the same text sheet.
        when (question?.type) {
            "OPTION" ->
                when (question?.options?.firstOrNull()?.type) {
                    "SMILEY" -> showSmilieBottomSheet(question,questionnaire)
                    "RADIO" -> showRadioBottomSheet(question,questionnaire)

                }
            "RESPONSE_BASED_FEEDBACK" ->showFeedbackTextBottomSheet(question,questionnaire,value)
            "ONE_STEP_FEEDBACK" -> showFeedbackTextBottomSheet(question,questionnaire,value)
            "RATING" -> showRatingBottomSheet(question,questionnaire)
        }
    }

    /**
     * Runs only while the activity is alive, because the review flow has to attach to a live
     * activity. Otherwise it does nothing.
     */
    private fun showRatingDialog(context: Context?, activity: Activity?) {
        if (context != null && activity != null &&
            !activity.isFinishing && !activity.isDestroyed) {
            Logger.error("showRatingDialog")
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            // The request completes asynchronously, so the field updates below happen after the
            // smiley callback that started it has returned.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Logger.error("showRatingDialog task success")
                    // We can get the ReviewInfo object
                    val reviewInfo= task.result as ReviewInfo
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // This listener runs on any completion of the launched flow. It marks the
                    // store redirect and saves IS_RATING_ALREADY_GIVEN as true in preferences.
                    flow.addOnCompleteListener {
                        Logger.error("showRatingDialog finished")
                        redirectedToStore = "y"
                        preferencesManager?.setBoolean(true, "IS_RATING_ALREADY_GIVEN")
                    }
                } else {
                    Logger.error("showRatingDialog task fail ")
                    // A failed review request is recorded as a dismissal at the store prompt.
                    exitPoint = "Dismissed when asked to rate on store"
                    redirectedToStore = "n"
                }
            }
        }
    }

    /**
     * Shows a radio question only when it has at least one option; a missing or empty list shows
     * nothing. Clicks and impressions are tagged "Renewal".
     */
    fun showRadioBottomSheet(question: QuestionModel?,questionnaire: Questionnaire) {
        // Set to true only by an answer click, so the dismiss listener can tell an answered sheet
        // from one closed any other way.
        var canDismiss = false
        if (question?.options != null && question.options!!.size > 0) {
            npsRadioBottomSheet = NpsRadioBottomSheet(
                context,
                object : FeedbackOptionListener {
                    override fun onOptionsItemClicked(
                        feedbackAnswer: FeedbackAnswer,
                        questionnaire: Questionnaire,
                        questionModel: QuestionModel?,value:String?
                    ) {
                        npsRadioBottomSheet?.dismiss()
                        // The routing rule is the same in all four sheets. A next question id
                        // found in the questionnaire map shows that question. A missing id or map
                        // shows the thank-you sheet, using the question's terminating message or
                        // the default text when that is null.
                        if (questionnaire.questions != null &&
                                    questionnaire.questions!!.containsKey(feedbackAnswer.nextQtionId))
                        {
                            setQuestion(feedbackAnswer.nextQtionId?.let {questionnaire.questions?.get(it)}, questionnaire)
                        } else {
                            showThankyouBottomSheet(
                                questionModel?.terminatingMessage
                                    ?: "Thanks for your valuable feedback"
                            )
                        }

                        sendPopupClickedEvent(feedbackAnswer, "Renewal")
                        canDismiss = true
                        // The listener receives the answer after the next sheet or the thank-you
                        // sheet has already been shown.
                        mListener?.onRespond(feedbackAnswer, questionnaire)
                    }

                },
                true,questionnaire,question
            )
            npsRadioBottomSheet!!.show()
            // A dismissal with no answer reports a SKIPPED answer for this question, with empty
            // answer text and an empty next question id.
            npsRadioBottomSheet!!.setOnDismissListener { di ->
                if (!canDismiss) {
                    mListener?.onRespond(
                        getFeedbackAnswer(
                            "",
                            question,
                            questionnaire,
                            status = "SKIPPED",
                            nextQuestionId = ""
                        ), questionnaire)
                }
            }
            // The impression is logged right after showing, and only when the sheet was actually
            // built.
            sendPopupImpressionEvents("Renewal")
        }
    }
    /**
     * Unlike the other sheets, there is no option check, so every RESPONSE_BASED_FEEDBACK or
     * ONE_STEP_FEEDBACK question opens this sheet. value reaches the sheet unchanged, and events
     * are tagged "feedback".
     */
    fun showFeedbackTextBottomSheet(question: QuestionModel?,questionnaire: Questionnaire,value:String?) {
        var canDismiss = false
        npsFeedbackTextBottomSheet = NpsFeedbackTextBottomSheet(
            context,
            object : FeedbackOptionListener {
                override fun onOptionsItemClicked(
                    feedbackAnswer: FeedbackAnswer,
                    questionnaire: Questionnaire,
                    questionModel: QuestionModel?,value:String?
                ) {
                    npsFeedbackTextBottomSheet?.dismiss()
                    if (questionnaire.questions != null &&
                        questionnaire.questions!!.containsKey(feedbackAnswer.nextQtionId))
                    {
                        setQuestion(feedbackAnswer.nextQtionId?.let {questionnaire.questions?.get(it)}, questionnaire)
                    } else {
                        showThankyouBottomSheet(
                            questionModel?.terminatingMessage
                                ?: "Thanks for your valuable feedback"
                        )
                    }

                    sendPopupClickedEvent(feedbackAnswer, "feedback")
                    canDismiss = true
                    mListener?.onRespond(feedbackAnswer, questionnaire)
                }

            },
            true,questionnaire,question,value
        )
        npsFeedbackTextBottomSheet!!.show()
        npsFeedbackTextBottomSheet!!.setOnDismissListener { di ->
            if (!canDismiss) {
                mListener?.onRespond(
                    getFeedbackAnswer(
                        "",
                        question,
                        questionnaire,
                        status = "SKIPPED",
                        nextQuestionId = ""
                    ), questionnaire)
            }
        }

        sendPopupImpressionEvents("feedback")
    }
    fun showRatingBottomSheet(question: QuestionModel?,questionnaire: Questionnaire) {
        var canDismiss = false
        // The rating sheet needs exactly ten options. With 9 or 11 options nothing is shown, no
        // impression is logged and no skip is reported. Events are tagged "NPS".
        if (question?.options != null && question.options!!.size == 10) {
            npsRatingBottomSheet = NpsRatingBottomSheetDialog(
                context,
                object : FeedbackOptionListener {
                    override fun onOptionsItemClicked(
                        feedbackAnswer: FeedbackAnswer,
                        questionnaire: Questionnaire,
                        questionModel: QuestionModel?,value:String?
                    ) {
                        npsRatingBottomSheet?.dismiss()
                        if (questionnaire.questions != null &&
                            questionnaire.questions!!.containsKey(feedbackAnswer.nextQtionId))
                        {
                            setQuestion(feedbackAnswer.nextQtionId?.let {questionnaire.questions?.get(it)}, questionnaire)
                        } else {
                            showThankyouBottomSheet(
                                questionModel?.terminatingMessage
                                    ?: "Thanks for your valuable feedback"
                            )
                        }

                        sendPopupClickedEvent(feedbackAnswer, "NPS")
                        canDismiss = true
                        mListener?.onRespond(feedbackAnswer, questionnaire)
                    }

                },
                true,questionnaire,question,
            )
            npsRatingBottomSheet!!.show()
            npsRatingBottomSheet!!.setOnDismissListener { di ->
                if (!canDismiss) {
                    mListener?.onRespond(
                        getFeedbackAnswer(
                            "",
                            question,
                            questionnaire,
                            status = "SKIPPED",
                            nextQuestionId = ""
                        ), questionnaire)
                }
            }
            sendPopupImpressionEvents("NPS")
        }
    }
    fun showSmilieBottomSheet(question: QuestionModel?,questionnaire: Questionnaire) {
        var canDismiss = false
        // The smiley sheet needs exactly five options; any other count shows nothing. Events are
        // tagged "Satisfaction".
        if (question?.options != null && question.options!!.size == 5) {
            npsSmilieBottomSheet = NpsSmileyBottomSheet(
                context,
                object : OptionSelectionListener {
                    override fun onOptionsItemClicked(
                        feedbackAnswer: FeedbackAnswer,
                        questionnaire: Questionnaire,
                        questionModel: QuestionModel?,
                        option: Option,
                        value: String?
                    ) {
                        npsSmilieBottomSheet?.dismiss()
                        if (questionnaire.questions != null &&
                            questionnaire.questions!!.containsKey(feedbackAnswer.nextQtionId))
                        {
                            // Forwards the tapped option's value, so a following text question
                            // receives it instead of "-1".
                            setQuestion(feedbackAnswer.nextQtionId?.let {questionnaire.questions?.get(it)}, questionnaire,value)
                        } else {
                            // The option's nextAction matters only when the answer has no next
                            // question in the map. COLLECT_APP_RATING opens the Play review flow
                            // with no thank-you sheet; any other value shows the thank-you sheet.
                            if (option.nextAction =="COLLECT_APP_RATING")
                            {
                                showRatingDialog(context,context)
                            }
                            else {
                                showThankyouBottomSheet(
                                    questionModel?.terminatingMessage
                                        ?: "Thanks for your valuable feedback"
                                )
                            }
                        }

                        sendPopupClickedEvent(feedbackAnswer, "Satisfaction")
                        canDismiss = true
                        mListener?.onRespond(feedbackAnswer, questionnaire)
                    }

                },
                true,questionnaire,question
            )
            npsSmilieBottomSheet!!.show()
            npsSmilieBottomSheet!!.setOnDismissListener { di ->
                if (!canDismiss) {
                    mListener?.onRespond(
                        getFeedbackAnswer(
                            "",
                            question,
                            questionnaire,
                            status = "SKIPPED",
                            nextQuestionId = ""
                        ), questionnaire)
                }
            }
            sendPopupImpressionEvents("Satisfaction")
        }
    }

    /**
     * End of the chain: this sheet reports nothing to the listener and logs no event.
     */
    fun showThankyouBottomSheet(message: String) {
        val thankYouBottomSheet = NpsThankYouBottomSheet(context, true,message)
        thankYouBottomSheet.show()
    }

    private fun sendRatingData() {
        val ratingApiEndPoint: RatingDataRequest = RatingDataRequest()
        val rating = RatingData()
        var smsNoPlusRemoved: String = ""
        val mobile: String? =
            lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile
        if (StringUtils.isNotBlank(mobile)) {
            smsNoPlusRemoved = mobile!!
        }
        if (StringUtils.isBlank(smsNoPlusRemoved)) {
            return
        }
        rating.mobile = smsNoPlusRemoved
        rating.setExitPoint(exitPoint)
        rating.setFeedBack(feedback)
        rating.rating = this.rating
        rating.setRedirectedToStore(redirectedToStore)
        ratingApiEndPoint.data = rating
        Logger.error("rating check api request $ratingApiEndPoint")
        val url = DataUtils.getInstance().ratingApiUrl
        if (eventLogger != null) {
            val call = eventLogger!!
                .sendRatingData(
                    url,
                    ratingApiEndPoint,
                    DataUtils.getInstance().getQueryMapIfEligible("pushRating")
                )
            call?.enqueue(RatingCheckCallback())
        }
        initData()
    }

    /**
     * Packs the answer, questionnaire id, offer name, question id, status and next question id
     * into a FeedbackAnswer in that order. A null question or offer leaves its field null.
     */
    fun getFeedbackAnswer(answer:String?,questionModel: QuestionModel?, questionnaire: Questionnaire, status:String, nextQuestionId: String?): FeedbackAnswer {
        return FeedbackAnswer(
            answer,
            questionnaire.id,
            questionnaire.offer?.name,
            questionModel?.id,
            status,
            nextQuestionId
        )
    }

    private fun initData() {
        exitPoint = ""
        feedback = ""
        rating = 0
        redirectedToStore = "n"
    }

    /**
     * Logs a click event that carries the answer's id under the response key and the sheet's popup
     * type, along with the user details stored by showNpsBottomsheet.
     */
    fun sendPopupClickedEvent(feedbackAnswer: FeedbackAnswer,popupType:String) {
        val clevertapEventData = HashMap<String, Any?>()
        clevertapEventData[context.getString(R.string.response)] = feedbackAnswer.id
        clevertapEventData[context.getString(R.string.pop_up_type)] = popupType
        CommonEvent.fireClevertapEvent(
            context,
            context.getString(R.string.pop_up_click),
            clevertapEventData,
            lvUserDetailsResponse
        )
    }
    /**
     * Impression counterpart of sendPopupClickedEvent, carrying only the popup type.
     */
    fun sendPopupImpressionEvents(popupType:String) {
        val clevertapEventData = HashMap<String, Any?>()
        clevertapEventData[context.getString(R.string.pop_up_type)] = popupType
        CommonEvent.fireClevertapEvent(
            context,
            context.getString(R.string.pop_up_impression),
            clevertapEventData,
            lvUserDetailsResponse
        )
    }

    /**
     * Called for a shown sheet, either with the chosen answer or with a SKIPPED answer when the
     * sheet closes unanswered.
     */
    interface FeedbackViewListener {
        fun onRespond(data: FeedbackAnswer,questionnaire: Questionnaire)

    }

    /**
     * Replaces any earlier listener. Set it before the first sheet is answered, or earlier
     * responses are not delivered.
     */
    fun setFeedbackViewListener(lsitner:FeedbackViewListener){
        mListener = lsitner
    }

    class RatingCheckCallback internal constructor() : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            Logger.error("rating check api onResponse $response")
            Logger.error("rating check api onResponse body " + response.body())
            Logger.error("rating check api onResponse success? " + response.isSuccessful)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Logger.error("rating check api onFailure " + t.message)
        }
    }
}
