/*
 * Shows a questionnaire in a FeedbackView and relays each of its four user actions to the listener
 * passed in. Along the way it sends widget analytics through the optional WidgetEventListener. An
 * impression event goes out on the first bind and a click event on the first action of any kind.
 * Two flags keep each event to one per holder instance rather than per questionnaire, so a
 * recycled holder bound to new data sends neither again.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Offer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.databinding.FeedbackQuestionnaireLayoutBinding
import com.bralatro.timesprimeandroid.views.FeedbackView
import logging.Logger

class FeedbackQuestionnaireViewHolder(val binding: FeedbackQuestionnaireLayoutBinding, context: Context, val feedInteration: WidgetEventListener?, private val onQuestionClicked: FeedbackQuestionnaireListener) : BaseViewHolder(binding.root, context), View.OnClickListener {
    /**
     * Shared by all four FeedbackView callbacks: whichever fires first sends the click event with
     * the USER_FEED template, and the others skip it.
     */
    private var eventSentForWidgetClick = false
    /**
     * Set on the first bind and never reset in this class.
     */
    private var eventSentForThisSession = false

    init {
        this.context = context
    }

    fun bind(questionnaireModel: QuestionnaireModel?) {
        if (!eventSentForThisSession) {
            Logger.debug("FEEDBACK_BINDING")
            feedInteration?.widgetImpressionEvent(context.getString(R.string.homeTab_feedback_widget))
            eventSentForThisSession = true
        }

        // The !! throws a NullPointerException when the model or its questionnaire is null, so
        // callers must pass a model that carries a questionnaire.
        binding.feedbackView.setQuestionaire(questionnaireModel?.questionnaire!!)
        // A new listener object replaces the old one on every bind, but it reads the holder's
        // flags, so the click event state carries over between binds.
        binding.feedbackView.setFeedbackViewListener(object : FeedbackView.FeedbackViewListener {
            override fun onClick(view: View, data: FeedbackAnswer, questionnaire: Questionnaire) {
                if (!eventSentForWidgetClick) {
                    eventSentForWidgetClick = true
                    feedInteration?.widgetClickEvent(context.getString(R.string.homeTab_feedback_widget), PageTemplate.USER_FEED)
                }

                onQuestionClicked.quetionResponseClicked(view, data, questionnaire)
            }

            override fun onOfferIconClicked(offer: Offer?) {
                if (!eventSentForWidgetClick) {
                    eventSentForWidgetClick = true
                    feedInteration?.widgetClickEvent(context.getString(R.string.homeTab_feedback_widget), PageTemplate.USER_FEED)
                }

                onQuestionClicked.onOfferIconClicked(offer)
            }

            override fun showShareFeedbackBottomView(view: View, data: FeedbackAnswer, question: QuestionModel, questionnaire: Questionnaire) {
                if (!eventSentForWidgetClick) {
                    eventSentForWidgetClick = true
                    feedInteration?.widgetClickEvent(context.getString(R.string.homeTab_feedback_widget), PageTemplate.USER_FEED)
                }

                onQuestionClicked.showShareFeedbackBottomView(view, data, question, questionnaire)
            }

            // Forwards to the listener's showTerminationView; the method name differs between the
            // two interfaces.
            override fun showTerminatingView(view: View, data: FeedbackAnswer, message: String, questionnaire: Questionnaire) {
                if (!eventSentForWidgetClick) {
                    eventSentForWidgetClick = true
                    feedInteration?.widgetClickEvent(context.getString(R.string.homeTab_feedback_widget), PageTemplate.USER_FEED)
                }

                onQuestionClicked.showTerminationView(view, data, message, questionnaire)
            }
        })
    }

    override fun onClick(v: View?) {

    }

    /**
     * The host implements this to act on answers; each method receives exactly what the matching
     * FeedbackView callback was given.
     */
    interface FeedbackQuestionnaireListener {
        fun quetionResponseClicked(view: View, data: FeedbackAnswer, questionnaire: Questionnaire)
        fun showShareFeedbackBottomView(view: View, data: FeedbackAnswer, question: QuestionModel, questionnaire: Questionnaire)
        fun showTerminationView(view: View, data: FeedbackAnswer, message: String, questionnaire: Questionnaire)
        fun onOfferIconClicked(offer: Offer?)
    }
}
