/*
 * Shows a questionnaire as a card with one question at a time, and moves through it by following
 * the next-question id of each answer. setQuestionaire fills in the offer header and shows the
 * question at currentQuestionId. setQuestion then clears the container and builds one widget,
 * chosen by the question type and, for OPTION questions, by the type of the first option. Each
 * setup method wires taps that either call setQuestion again for the next id or end the flow when
 * that id is "-1". Every result goes to the single FeedbackViewListener in mListener as a
 * FeedbackAnswer, and taps on the radio list, the scale points and most smileys wait 500 ms on the
 * main looper before acting.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants.IS_DARK_THEME
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Offer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsRadioQtypeWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.NpsScaleWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.NpsShareFeedbackWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.NpsSmilieWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.NpsYesNowWidgetLayoutBinding
import com.bralatro.timesprimeandroid.utils.ImageLoader.loadIcon
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

/**
 * A LinearLayout that inflates nps_card_layout into itself when it is built. All three
 * constructors go through init, so the card's children exist whether the view is created in code
 * or from XML.
 */
class FeedbackView : LinearLayout {

    /**
     * Looked up lazily because R.id.QuestionContainer exists only after init has inflated the card
     * layout. The same FrameLayout is cleared and refilled for every question that is shown.
     */
    private val questionContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.QuestionContainer)
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Host callbacks. onClick reports a chosen option. showTerminatingView fires when an answer's
     * next id is "-1", or when a skipped question has nowhere to go, and carries a terminating
     * message or a default thanks text. showShareFeedbackBottomView comes from the free-text
     * widget. onOfferIconClicked passes the questionnaire's offer, which may be null.
     */
    interface FeedbackViewListener {
        fun onClick(view: View, data: FeedbackAnswer, questionnaire: Questionnaire)
        fun showTerminatingView(view: View, data: FeedbackAnswer, message: String, questionnaire: Questionnaire)
        fun showShareFeedbackBottomView(view: View, data: FeedbackAnswer, question: QuestionModel, questionnaire: Questionnaire)
        fun onOfferIconClicked(offer: Offer?)
    }

    /**
     * Every call site reads this through ?. at the moment it fires. With no listener set, answers
     * and terminations are dropped without error, but moving between questions still happens.
     */
    private var mListener: FeedbackViewListener? = null


    /**
     * Inflates the card with this view as parent, so findViewById on this view reaches the card's
     * children such as cardView, subHeader and QuestionContainer.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {

        val a = context.obtainStyledAttributes(
                attrs, R.styleable.FeedbackView, defStyle, 0)
        a.recycle()

        // Inflate the view from the layout resource.
        View.inflate(context, R.layout.nps_card_layout, this)

    }

    /**
     * Builds the RADIO widget. It themes the question and footer text, shows the question text,
     * and fills a vertical RecyclerView with one nps_radio_options_row per option. A tap at a
     * given position picks question.options[position].
     */
    private fun initViewPager(binding: NpsRadioQtypeWidgetLayoutBinding, question: QuestionModel, questionnaire: Questionnaire) {

        if (IS_DARK_THEME) {
            binding.questionTv.setTextColor(Color.parseColor("#cccccc"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.questionTv.setTextColor(Color.parseColor("#333333"))
            binding.footerTv.setTextColor(Color.parseColor("#f0f2ff"))
        }
        binding.questionTv.text = question.text

        // The footer is shown only when it is non-null. An empty string still makes the footer
        // view visible, with no text. The scale, smiley and button widgets use the same rule.
        if (question.footer != null) {
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = question.footer
        } else {
            binding.footerTv.visibility = View.GONE
        }


        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.radioQuestioniarRv.layoutManager = linearLayoutManager
        // question.options must be an ArrayList at runtime, or this cast throws. setQuestion only
        // reaches here when the list has at least one element.
        binding.radioQuestioniarRv.adapter = OptionAdapter(R.layout.nps_radio_options_row,
                question.options as ArrayList<Option>, true, object : OptionAdapter.OptionClickListener {
            override fun onClick(position: Int, view: View) {

                try {
                    // The posted block runs 500 ms later on the main thread, so the list stays on
                    // screen briefly after the tap. The surrounding try only covers posting the
                    // runnable; the block itself runs later, outside it.
                    Handler(Looper.getMainLooper()).postDelayed({

                        // If the option's next id is "-1", the flow ends through
                        // showTerminatingView with the option's terminatingMessage or the default
                        // text. Any other id loads that question into the same container. In both
                        // cases onClick then reports the option id together with the option's own
                        // next id.
                        if (isNextQuestionIdNagitive(question.options?.get(position)?.nextQuestionId)) {

                            mListener?.showTerminatingView(view, getFeedbackAnswer(question.options?.get(position)?.id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options?.get(position)?.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options?.get(position)!!.nextQuestionId), questionnaire)
                        }
                        mListener?.onClick(view, getFeedbackAnswer(question.options?.get(position)?.id, question, questionnaire, "ANSWERED", question.options?.get(position)!!.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }

            }

        })

    }

    /**
     * Replaces the contents of questionContainer with the widget for question. A null question, an
     * unknown type, or an OPTION question whose first option has an unknown type all leave the
     * container empty. A question whose option count does not fit its widget is skipped by
     * recursing to question.nextQuestionId, so one call can walk a chain of skipped questions.
     */
    private fun setQuestion(question: QuestionModel?, questionnaire: Questionnaire) {

        // Clearing first keeps exactly one widget in the container. It also applies when this is
        // called from a tap inside the widget that is being removed.
        questionContainer.removeAllViews()

        val subHeader = findViewById<TextView>(R.id.subHeader)


        // The subheader shows only for a non-null, non-empty header. For example, header "" hides
        // it, and so does a null question.
        if (question?.header != null && question.header!!.isNotEmpty()) {

            subHeader.visibility = View.VISIBLE
            subHeader.text = question.header

        } else {

            subHeader.visibility = View.GONE
        }


        when (question?.type) {


            "OPTION" -> {

                // OPTION widgets are chosen by the first option's type only. The remaining options
                // are read by index without their type being checked. Null or empty options give
                // null here, and nothing is added.
                when (question.options?.firstOrNull()?.type) {

                    "SMILEY" -> {

                        // The smiley widget has exactly five fixed icons that map to options 0..4,
                        // so it is drawn only for exactly five options. With four or six options,
                        // for example, the question is skipped.
                        if (question.options?.size == 5) {
                            val binding = NpsSmilieWidgetLayoutBinding.inflate(LayoutInflater.from(context))
                            setUpSmileyLayout(binding, question, questionnaire)
                            questionContainer.addView(binding.root)

                        } else {

                            // Skip rule, repeated for every OPTION kind: move on to
                            // question.nextQuestionId unless it is "-1". Otherwise end the flow
                            // with the question's own terminatingMessage and an empty answer id.
                            // This termination is reported synchronously, possibly from inside
                            // setQuestionaire, so the listener should already be set by then.
                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)

                            } else {

                                mListener?.showTerminatingView(subHeader, getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.options?.get(0)!!.nextQuestionId), question.terminatingMessage
                                        ?: "Thanks for your valuable feedback", questionnaire)
                            }
                        }

                    }

                    "RADIO" -> {

                        val binding = NpsRadioQtypeWidgetLayoutBinding.inflate(LayoutInflater.from(context))

                        // A radio list can show any number of rows, so only a null or empty
                        // options list skips the question.
                        if ((question.options?.size ?: 0) > 0) {

                            initViewPager(binding, question, questionnaire)
                            questionContainer.addView(binding.root)

                        } else {

                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {

                                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)

                            } else {

                                mListener?.showTerminatingView(subHeader, getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.options?.get(0)!!.nextQuestionId), question.terminatingMessage
                                        ?: "Thanks for your valuable feedback", questionnaire)
                            }
                        }
                    }

                    "SCALE" -> {

                        // The scale has five fixed points that map to options 0..4, so it uses the
                        // same exactly-five rule as the smiley widget.
                        if (question.options?.size == 5) {
                            val binding = NpsScaleWidgetLayoutBinding.inflate(LayoutInflater.from(context))
                            setupScaleLayout(binding, question, questionnaire)
                            questionContainer.addView(binding.root)

                        } else {

                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)

                            } else {

                                mListener?.showTerminatingView(subHeader, getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.options?.get(0)!!.nextQuestionId), question.terminatingMessage
                                        ?: "Thanks for your valuable feedback", questionnaire)
                            }
                        }
                    }

                    "BUTTON" -> {

                        // The yes/no widget needs exactly two options: index 0 labels btnNo and
                        // index 1 labels btnYes.
                        if (question.options?.size == 2) {
                            val binding = NpsYesNowWidgetLayoutBinding.inflate(LayoutInflater.from(context))

                            setupButtonLayout(binding, question, questionnaire)

                            questionContainer.addView(binding.root)

                        } else {

                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {

                                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)
                            } else {

                                mListener?.showTerminatingView(subHeader, getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.options?.get(0)!!.nextQuestionId), question.terminatingMessage
                                        ?: "Thanks for your valuable feedback", questionnaire)
                            }
                        }
                    }
                }
            }

            "FEEDBACK_TEXT" -> {


                // FEEDBACK_TEXT ignores options and always shows the share-feedback widget.
                val binding = NpsShareFeedbackWidgetLayoutBinding.inflate(LayoutInflater.from(context))
                setupFeedbackLayout(binding, question, questionnaire)
                questionContainer.addView(binding.root)
            }
        }
    }

    /**
     * Entry point for the host. It themes the inner card, wires the offer logo, shows
     * offer.additionalInfo (empty text when null), loads the logo and starts at currentQuestionId.
     * Calling it again replaces the logo click handler and restarts from currentQuestionId,
     * discarding whatever question was showing.
     */
    fun setQuestionaire(questionnaire: Questionnaire) {

        val cardView = findViewById<ConstraintLayout>(R.id.cardView)
        val treeCardView = findViewById<ConstraintLayout>(R.id.innerCartView)
        val iconIv = findViewById<ImageView>(R.id.offerLogo)

        // IS_DARK_THEME is read here and in each setup method when a widget is built. Widgets that
        // are already on screen keep the theme they were built with.
        if (IS_DARK_THEME) {

            treeCardView.setBackgroundResource(R.drawable.radius_12_bg_nps_dark)
        } else {

            treeCardView.setBackgroundResource(R.drawable.radius_12_bg_nps)

        }

        // The handler captures this questionnaire, so it reports that questionnaire's offer, or
        // null when there is none.
        iconIv.setOnClickListener {

            mListener?.onOfferIconClicked(questionnaire.offer)
        }


        val additionalInfoTv = findViewById<TextView>(R.id.additionalInfoTv)
        additionalInfoTv.text = questionnaire.offer?.additionalInfo

        // Every "version" substring in the logo URL is replaced with "thumb" before loading. With
        // a null offer or null logoUrl, null is passed to loadUrl.
        loadUrl(iconIv, questionnaire.offer?.logoUrl?.replace("version", "thumb"))
        // Starts at currentQuestionId. If that id has no entry, the lookup gives null and
        // setQuestion leaves the container empty, with the subheader hidden.
        setQuestion(questionnaire.questions?.get(questionnaire.currentQuestionId), questionnaire)
    }

    /**
     * Builds the five-point scale: options 0..4 map to rateOne..rateFive, and each option's value
     * is its label. It reads indexes 0 to 4, so it needs at least five options; setQuestion only
     * calls it with exactly five.
     */
    private fun setupScaleLayout(binding: NpsScaleWidgetLayoutBinding, question: QuestionModel, questionnaire: Questionnaire) {


        // This local flag is captured by all five point click lambdas. The first tap on any point
        // wins, and later taps on this widget do nothing. Each new scale widget gets a fresh flag,
        // because the flag lives per call.
        var alreadyClicked = false

        if (IS_DARK_THEME) {

            binding.questionTv.setTextColor(Color.parseColor("#cccccc"))
            binding.rateOneTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.rateOneTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.rateTwoTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.rateThreeTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.rateFourTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.rateFiveTv.setTextColor(Color.parseColor("#aaaaaa"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
            binding.rateOne.setImageResource(R.drawable.nps_scale_selector_dark)
            binding.rateTwo.setImageResource(R.drawable.nps_scale_selector_dark)
            binding.rateThree.setImageResource(R.drawable.nps_scale_selector_dark)
            binding.rateFour.setImageResource(R.drawable.nps_scale_selector_dark)
            binding.rateFive.setImageResource(R.drawable.nps_scale_selector_dark)

        } else {

            binding.rateOneTv.setTextColor(Color.parseColor("#999999"))
            binding.rateTwoTv.setTextColor(Color.parseColor("#999999"))
            binding.rateThreeTv.setTextColor(Color.parseColor("#999999"))
            binding.rateFourTv.setTextColor(Color.parseColor("#999999"))
            binding.rateFiveTv.setTextColor(Color.parseColor("#999999"))
            binding.questionTv.setTextColor(Color.parseColor("#333333"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
            binding.rateOne.setImageResource(R.drawable.nps_scale_selector)
            binding.rateTwo.setImageResource(R.drawable.nps_scale_selector)
            binding.rateThree.setImageResource(R.drawable.nps_scale_selector)
            binding.rateFour.setImageResource(R.drawable.nps_scale_selector)
            binding.rateFive.setImageResource(R.drawable.nps_scale_selector)
        }

        if (question.footer != null) {
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = question.footer
        } else {
            binding.footerTv.visibility = View.GONE
        }

        // A null value hides only that point's label. The point image still shows and can still be
        // tapped.
        if (question.options!![0].value != null) {
            binding.rateOneTv.visibility = View.VISIBLE
            binding.rateOneTv.text = question.options!![0].value
        } else {
            binding.rateOneTv.visibility = View.GONE
        }
        if (question.options!![1].value != null) {
            binding.rateTwoTv.visibility = View.VISIBLE
            binding.rateTwoTv.text = question.options!![1].value
        } else {
            binding.rateTwoTv.visibility = View.GONE
        }
        if (question.options!![2].value != null) {
            binding.rateThreeTv.visibility = View.VISIBLE
            binding.rateThreeTv.text = question.options!![2].value
        } else {
            binding.rateThreeTv.visibility = View.GONE
        }
        if (question.options!![3].value != null) {
            binding.rateFourTv.visibility = View.VISIBLE
            binding.rateFourTv.text = question.options!![3].value
        } else {
            binding.rateFourTv.visibility = View.GONE
        }
        if (question.options!![4].value != null) {
            binding.rateFiveTv.visibility = View.VISIBLE
            binding.rateFiveTv.text = question.options!![4].value
        } else {
            binding.rateFiveTv.visibility = View.GONE
        }


        // A tap swaps in the selected image, then after 500 ms either ends the flow (next id "-1")
        // or loads the option's next question, and reports onClick. For example, if option 0 has
        // id "a1" and nextQuestionId "q3", questions["q3"] is shown and onClick gets answer "a1",
        // status ANSWERED and next id "q3".
        binding.rateOne.setOnClickListener {


            if (!alreadyClicked) {

                alreadyClicked = true
                val scaleOne = question.options!![0]
                binding.rateOne.setImageResource(R.drawable.ic_scale_selected)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({

                        if (isNextQuestionIdNagitive(question.options!![0].nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(scaleOne.id, question, questionnaire, "ANSWERED", question.options!![0].nextQuestionId), scaleOne.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options!![0].nextQuestionId), questionnaire)
                        }

                        mListener?.onClick(it, getFeedbackAnswer(scaleOne.id, question, questionnaire, "ANSWERED", scaleOne.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }

        // Each remaining point repeats the first point's flow for its own option index: rateTwo
        // uses 1, rateThree 2, rateFour 3, rateFive 4.
        binding.rateTwo.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true
                val scaleTwo = question.options!![1]
                binding.rateTwo.setImageResource(R.drawable.ic_scale_selected)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        if (isNextQuestionIdNagitive(scaleTwo.nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(scaleTwo.id, question, questionnaire, "ANSWERED", question.nextQuestionId), scaleTwo.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(scaleTwo.nextQuestionId), questionnaire)
                        }

                        mListener?.onClick(it, getFeedbackAnswer(scaleTwo.id, question, questionnaire, "ANSWERED", scaleTwo.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }


        binding.rateThree.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true
                val scaleThree = question.options!![2]
                binding.rateThree.setImageResource(R.drawable.ic_scale_selected)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        if (isNextQuestionIdNagitive(scaleThree.nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(scaleThree.id, question, questionnaire, "ANSWERED", question.nextQuestionId), scaleThree.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(scaleThree.nextQuestionId), questionnaire)
                        }

                        mListener?.onClick(it, getFeedbackAnswer(scaleThree.id, question, questionnaire, "ANSWERED", scaleThree.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }


        binding.rateFour.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true
                val scaleFour = question.options!![3]
                binding.rateFour.setImageResource(R.drawable.ic_scale_selected)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        if (isNextQuestionIdNagitive(scaleFour.nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(scaleFour.id, question, questionnaire, "ANSWERED", question.nextQuestionId), scaleFour.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(scaleFour.nextQuestionId), questionnaire)
                        }

                        mListener?.onClick(it, getFeedbackAnswer(scaleFour.id, question, questionnaire, "ANSWERED", scaleFour.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }


        binding.rateFive.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true
                val scaleFive = question.options!![4]
                binding.rateFive.setImageResource(R.drawable.ic_scale_selected)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        if (isNextQuestionIdNagitive(scaleFive.nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(scaleFive.id, question, questionnaire, "ANSWERED", question.nextQuestionId), scaleFive.terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(scaleFive.nextQuestionId), questionnaire)
                        }

                        mListener?.onClick(it, getFeedbackAnswer(scaleFive.id, question, questionnaire, "ANSWERED", scaleFive.nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }


        // The question text is set after the listeners are wired. Nothing above reads it, so this
        // order has no effect.
        binding.questionTv.text = question.text


    }

    /**
     * Free-text prompt. textView2 is the action, labelled from feedbackDetails.buttonText, and
     * skipTv is labelled from skipLabel. Both taps act at once, with no delay, and neither
     * collects text here; collecting it is left to the host's bottom view.
     */
    private fun setupFeedbackLayout(binding: NpsShareFeedbackWidgetLayoutBinding, question: QuestionModel, questionnaire: Questionnaire) {


        if (IS_DARK_THEME) {

            binding.textView.setTextColor(Color.parseColor("#cccccc"))

        } else {

            binding.textView.setTextColor(Color.parseColor("#333333"))

        }
        binding.textView.text = question.text
        binding.textView2.text = question.feedbackDetails?.buttonText
        binding.skipTv.text = question.skipLabel

        // Moves on first unless the next id is "-1", then gives the host an answer with an empty
        // answer id and status ANSWERED. By the time showShareFeedbackBottomView runs, the
        // container already shows the next question. With "-1" this widget stays in place.
        binding.textView2.setOnClickListener {

            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {

                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)

            }

            mListener?.showShareFeedbackBottomView(it, getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.nextQuestionId), question, questionnaire)

        }

        // Same as the action button, except that the answer is reported with status SKIPPED.
        binding.skipTv.setOnClickListener {

            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {

                setQuestion(questionnaire.questions?.get(question.nextQuestionId), questionnaire)
            }

            mListener?.showShareFeedbackBottomView(it, getFeedbackAnswer("", question, questionnaire, "SKIPPED", question.nextQuestionId), question, questionnaire)

        }
    }

    /**
     * Five smiley icons map to options 0..4 and are loaded by file name through loadIcon, using a
     * dark or light set chosen by theme. A tap swaps that icon for its colored file. It reads
     * indexes 0 to 4, so it relies on setQuestion passing exactly five options.
     */
    private fun setUpSmileyLayout(binding: NpsSmilieWidgetLayoutBinding, question: QuestionModel, questionnaire: Questionnaire) {

        // One flag shared by all five smiley click lambdas, as in the scale widget: only the first
        // tap on this widget is acted on.
        var alreadyClicked = false


        if (IS_DARK_THEME) {
            binding.questionTv.setTextColor(Color.parseColor("#cccccc"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
            loadIcon("sad_dark.png", binding.smilieOne)
            loadIcon("poor_dark.png", binding.smilieTwo)
            loadIcon("neutral_dark.png", binding.smilieThree)
            loadIcon("happy_dark.png", binding.smilieFour)
            loadIcon("awesome_dark.png", binding.smilieFive)


        } else {
            binding.questionTv.setTextColor(Color.parseColor("#333333"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
            loadIcon("sad_lite.png", binding.smilieOne)
            loadIcon("poor_lite.png", binding.smilieTwo)
            loadIcon("neutral%20_lite.png", binding.smilieThree)
            loadIcon("happy_lite.png", binding.smilieFour)
            loadIcon("awesome_lite.png", binding.smilieFive)

        }

        binding.questionTv.text = question.text

        if (question.footer != null) {
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = question.footer
        } else {
            binding.footerTv.visibility = View.GONE
        }

        binding.smilieOne.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true

                loadIcon("sad_colored.png", binding.smilieOne)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        // After 500 ms, next id "-1" ends the flow with option 0's terminating
                        // message or the default text. Otherwise option 0's next question is
                        // loaded, and onClick then reports option 0's id with its next id.
                        if (isNextQuestionIdNagitive(question.options!![0].nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(question.options!![0].id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![0].terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options!![0].nextQuestionId), questionnaire)

                        }

                        mListener?.onClick(it, getFeedbackAnswer(question.options!![0].id, question, questionnaire, "ANSWERED", question.options!![0].nextQuestionId), questionnaire)

                    }, 500)
                } catch (e: Exception) {

                }
            }
        }



        binding.smilieTwo.setOnClickListener {


            if (!alreadyClicked) {

                alreadyClicked = true
                loadIcon("poor_colored.png", binding.smilieTwo)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        // Option 1's flow: terminate on "-1". Otherwise load the next question and
                        // report onClick inside the same branch.
                        if (isNextQuestionIdNagitive(question.options!![1].nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(question.options!![1].id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![1].terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options!![1].nextQuestionId), questionnaire)
                            mListener?.onClick(it, getFeedbackAnswer(question.options!![1].id, question, questionnaire, "ANSWERED", question.options!![1].nextQuestionId), questionnaire)

                        }


                    }, 500)
                } catch (e: Exception) {

                }
            }
        }

        binding.smilieThree.setOnClickListener {

            if (!alreadyClicked) {

                alreadyClicked = true
                loadIcon("neutral_colored.png", binding.smilieThree)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        // Option 2 follows the same branching as option 1.
                        if (isNextQuestionIdNagitive(question.options!![2].nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(question.options!![2].id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![2].terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options!![2].nextQuestionId), questionnaire)
                            mListener?.onClick(it, getFeedbackAnswer(question.options!![2].id, question, questionnaire, "ANSWERED", question.options!![2].nextQuestionId), questionnaire)
                        }


                    }, 500)
                } catch (e: Exception) {

                }
            }

        }

        binding.smilieFour.setOnClickListener {
            if (!alreadyClicked) {

                alreadyClicked = true
                loadIcon("happy_colored.png", binding.smilieFour)

                // This tap acts without a posted delay and logs which branch it takes before
                // ending the flow or moving on.
                if (isNextQuestionIdNagitive(question.options!![3].nextQuestionId)) {
                    Logger.d("TERMINATION FLOW ENTERED NEXT Q IS NEGATIVE")
                    mListener?.showTerminatingView(it, getFeedbackAnswer(question.options!![3].id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![3].terminatingMessage
                            ?: "Thanks for your valuable feedback", questionnaire)

                } else {
                    Logger.d("TERMINATION FLOW ENTERED MOVE TO NEXT Q")
                    setQuestion(questionnaire.questions?.get(question.options!![3].nextQuestionId), questionnaire)
                    mListener?.onClick(it, getFeedbackAnswer(question.options!![3].id, question, questionnaire, "ANSWERED", question.options!![3].nextQuestionId), questionnaire)


                }


            }


        }


        binding.smilieFive.setOnClickListener {


            if (!alreadyClicked) {

                alreadyClicked = true
                loadIcon("awesome_colored.png", binding.smilieFive)

                try {
                    Handler(Looper.getMainLooper()).postDelayed({


                        // Option 4 follows the same branching as option 1, after the 500 ms delay.
                        if (isNextQuestionIdNagitive(question.options!![4].nextQuestionId)) {

                            mListener?.showTerminatingView(it, getFeedbackAnswer(question.options!![4].id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![4].terminatingMessage
                                    ?: "Thanks for your valuable feedback", questionnaire)

                        } else {

                            setQuestion(questionnaire.questions?.get(question.options!![4].nextQuestionId), questionnaire)
                            mListener?.onClick(it, getFeedbackAnswer(question.options!![4].id, question, questionnaire, "ANSWERED", question.options!![4].nextQuestionId), questionnaire)
                        }


                    }, 500)
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Two-button widget: btnNo answers with options[0] and btnYes with options[1]. Taps act
     * immediately. The theme sets each button's background drawable and text color as well as the
     * question and footer colors.
     */
    private fun setupButtonLayout(binding: NpsYesNowWidgetLayoutBinding, question: QuestionModel, questionnaire: Questionnaire) {

        if (IS_DARK_THEME) {
            binding.textView.setTextColor(Color.parseColor("#cccccc"))
            binding.btnNo.setBackgroundResource(R.drawable.radius_6_bg_nps_dark)
            binding.btnNo.setTextColor(Color.parseColor("#ffffff"))
            binding.btnYes.setBackgroundResource(R.drawable.radius_6_bg_nps_dark)
            binding.btnYes.setTextColor(Color.parseColor("#ffffff"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.textView.setTextColor(Color.parseColor("#333333"))
            binding.btnNo.setBackgroundResource(R.drawable.radius_6_bg_white)
            binding.btnNo.setTextColor(Color.parseColor("#6626d4"))
            binding.btnYes.setBackgroundResource(R.drawable.radius_6_bg_white)
            binding.btnYes.setTextColor(Color.parseColor("#6626d4"))
            binding.footerTv.setTextColor(Color.parseColor("#f0f2ff"))

        }

        if (question.footer != null) {
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = question.footer
        } else {
            binding.footerTv.visibility = View.GONE
        }

        // Ends the flow on "-1" or loads the option's next question, then reports onClick in both
        // cases with the option's id and next id.
        binding.btnNo.setOnClickListener {

            val option = question.options!![0]
            if (isNextQuestionIdNagitive(option.nextQuestionId)) {

                mListener?.showTerminatingView(it, getFeedbackAnswer(option.id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![0].terminatingMessage
                        ?: "Thanks for your valuable feedback", questionnaire)

            } else {

                setQuestion(questionnaire.questions?.get(question.options!![0].nextQuestionId), questionnaire)
            }

            mListener?.onClick(it, getFeedbackAnswer(option.id, question, questionnaire, "ANSWERED", question.options!![0].nextQuestionId), questionnaire)
        }

        // Same flow as btnNo, using options[1].
        binding.btnYes.setOnClickListener {

            val option = question.options!![1]


            if (isNextQuestionIdNagitive(option.nextQuestionId)) {

                mListener?.showTerminatingView(it, getFeedbackAnswer(option.id, question, questionnaire, "ANSWERED", question.nextQuestionId), question.options!![1].terminatingMessage
                        ?: "Thanks for your valuable feedback", questionnaire)

            } else {

                setQuestion(questionnaire.questions?.get(question.options!![1].nextQuestionId), questionnaire)
            }

            mListener?.onClick(it, getFeedbackAnswer(option.id, question, questionnaire, "ANSWERED", question.options!![1].nextQuestionId), questionnaire)
        }

        binding.textView.text = question.text
        // Button labels come from the option values. This widget is only built for exactly two
        // options, so on that path both labels are always set.
        if (question.options?.size == 2) {

            binding.btnNo.text = question.options?.get(0)!!.value
            binding.btnYes.text = question.options?.get(1)!!.value

        }
    }

    /**
     * True only for the exact string "-1". For example, null, "" and "-2" all give false, so a
     * null next id is treated as an ordinary id and passed to the questions lookup.
     */
    fun isNextQuestionIdNagitive(id: String?): Boolean {

        return id == "-1"


    }

    /**
     * Packs one result in this order: answer (an option id, or "" for skip and free-text paths),
     * the questionnaire id, the offer name (null without an offer), the question id, status
     * ("ANSWERED" or "SKIPPED" in this class) and the next id the caller chose.
     */
    fun getFeedbackAnswer(answer: String?, questionModel: QuestionModel, questionnaire: Questionnaire, status: String, nextQuestionId: String?): FeedbackAnswer {

        return FeedbackAnswer(answer, questionnaire.id, questionnaire.offer?.name, questionModel.id, status, nextQuestionId)

    }

    /**
     * Replaces any previous listener. Widgets already on screen use the new one on their next tap,
     * because their lambdas read mListener when they fire.
     */
    fun setFeedbackViewListener(lsitner: FeedbackViewListener) {

        mListener = lsitner
    }

}
