/*
 * Shows a questionnaire one question at a time inside the QuestionContainer frame and walks
 * through it by following the nextQuestionId of each chosen option. setQuestionaire starts at the
 * questionnaire's currentQuestionId. setQuestion clears the frame, picks a radio, scale, smiley,
 * yes/no or share-feedback binding from the question type and the type of its first option, and
 * hands that binding to a setup method that wires the click handlers. Each option handler either
 * calls setQuestion with the next question or, when the id is "-1", calls setTerminationView. It
 * then reports a FeedbackAnswer, built by getFeedbackAnswer, to the FeedbackListener. Every
 * listener call is skipped until setFeedbackViewListener has been called, and the scale and smiley
 * handlers act only after a 500 ms delay on the main looper.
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
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsOdpRadioQtypeWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NpsOdpScaleWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NpsOdpShareFeedbackWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NpsOdpSmilieWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NpsOdpThanksWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NpsOpdYesNoWidgetBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

/**
 * Each setQuestion or setTerminationView call clears QuestionContainer before adding its own
 * widget, so only the most recently added widget remains there.
 */
class OdpFeedbackView : LinearLayout {

    /**
     * These are the host callbacks. setThankWidgetShow fires just before the thanks widget
     * replaces the question. showShareFeedbackBottomView is the only callback from the
     * share-feedback widget. onClick reports an option answer after this view has already moved
     * on.
     */
    interface FeedbackListener {
        fun setThankWidgetShow()
        /**
         * This callback is used for FEEDBACK_TEXT questions, and this view does not advance by
         * itself in that case. The host gets the question and questionnaire so it can continue the
         * flow. The answer carries the question's own nextQuestionId.
         */
        fun showShareFeedbackBottomView(
            view: View,
            data: FeedbackAnswer,
            question: QuestionModel,
            questionnaire: com.bralatro.timesprimeandroid.data.model.Questionnaire
        )

        /**
         * This is called after the next question or the thanks widget is already in place, so the
         * passed view belongs to a widget that has just been removed from the container.
         */
        fun onClick(
            view: View,
            data: FeedbackAnswer,
            questionnaire: com.bralatro.timesprimeandroid.data.model.Questionnaire
        )
    }

    /**
     * Stays null until setFeedbackViewListener is called. Every use goes through ?., so events
     * raised before then are dropped without error.
     */
    private var mListener: FeedbackListener? = null

    /**
     * The lookup is deferred to first use. By then init has already inflated
     * odp_feedback_container into this view from every constructor.
     */
    private val questionContainer by lazy { findViewById<FrameLayout>(R.id.QuestionContainer) }

    /**
     * All three constructors end in init, so the container layout is inflated whichever
     * constructor the inflater or calling code uses.
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FeedbackView, defStyle, 0
        )
        // recycle returns the TypedArray obtained just above to the framework. It must not be used
        // after this call.
        a.recycle()
        // Inflates with this as the root, so the container layout's views become children of this
        // LinearLayout and findViewById can reach QuestionContainer.
        View.inflate(context, R.layout.odp_feedback_container, this)
    }

    /**
     * Fills the radio widget: header and footer, then a vertical RecyclerView of the options
     * through OptionAdapter. A tap on a row follows that option's nextQuestionId at once, without
     * the 500 ms delay the scale and smiley widgets use. The listener is told only after the
     * container already shows the next question or the thanks widget.
     */
    private fun initViewPager(
        binding: NpsOdpRadioQtypeWidgetBinding,
        question: QuestionModel,
        questionnaire: Questionnaire
    ) {
        // The header is shown only when it is non-null and non-empty. For example, "" hides it,
        // but an empty footer at the next check is still shown, because the footer only needs to
        // be non-null.
        if (question.header?.isNotEmpty() == true) {
            binding.subHeader.visibility = View.VISIBLE
            binding.subHeader.text = question.header
        } else
            binding.subHeader.visibility = View.GONE
        if (question.footer != null) {
            binding.footer.visibility = View.VISIBLE
            binding.footer.text = question.footer
        } else
            binding.footer.visibility = View.GONE

        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.radioQuestioniar.setLayoutManager(layoutManager)
        // options must be an ArrayList here, because the cast throws for null or any other List
        // type. The adapter and the click lambda read the same list, so a row position is also the
        // index into question.options.
        binding.radioQuestioniar.adapter =
            OptionAdapter(R.layout.nps_radio_options_row, question.options as ArrayList<Option>, false
            ) { position, clickedView ->
                if (isNextQuestionIdNagitive(question.options!!.get(position).nextQuestionId)) {
                    setTerminationView(question.options?.get(position)?.terminatingMessage)
                } else {
                    // questions is looked up by id. An id missing from it passes null to
                    // setQuestion, which clears the container and adds nothing.
                    setQuestion(questionnaire.questions?.get(question.options!!.get(position).nextQuestionId), questionnaire)
                }
                // The answer is the tapped option's id with status "ANSWERED". The next id sent is
                // the same one used for navigation just above.
                mListener?.onClick(
                    clickedView,
                    getFeedbackAnswer(
                        question.options?.get(position)?.id,
                        question,
                        questionnaire,
                        "ANSWERED",
                        question.options!!.get(position).nextQuestionId
                    ),
                    questionnaire
                )
            }
    }

    /**
     * Binds five smiley images to options 0 to 4 in order, so the question must have at least five
     * options. setQuestion checks for exactly five. The local isAnswered flag is captured by all
     * five listeners, so the first tap on any smiley ignores every later tap on this binding. A
     * new question inflates a new binding with a fresh flag.
     */
    private fun setUpSmileyLayout(
        binding: NpsOdpSmilieWidgetBinding,
        question: QuestionModel,
        questionnaire: Questionnaire
    ) {
        var isAnswered = false
        binding.questionTv.setTextColor(Color.parseColor("#333333"))

        // Each smiley starts with its _lite image, and the tapped one is switched to its _colored
        // image in its listener.
        loadUrl(binding.smilieOne, "sad_lite.png")
        loadUrl(binding.smilieTwo, "poor_lite.png")
        loadUrl(binding.smilieThree, "neutral%20_lite.png")
        loadUrl(binding.smilieFour, "happy_lite.png")
        loadUrl(binding.smilieFive, "awesome_lite.png")
        if (question.header?.isNotEmpty() == true) {
            binding.header.visibility = View.VISIBLE
            binding.header.text = question.header
        } else
            binding.header.visibility = View.GONE
        binding.questionTv.text = question.text
        if (question.footer != null) {
            binding.footer.visibility = View.VISIBLE
            binding.footer.text = question.footer
        } else
            binding.footer.visibility = View.GONE
        binding.smilieOne.setOnClickListener {
            // The flag is set before the delayed work is posted, so a second tap during the 500 ms
            // wait is ignored.
            if (!isAnswered) {
                isAnswered = true
                // The colored image is set at once while navigation waits 500 ms, so the chosen
                // smiley stays visible for that half second before the container is cleared.
                loadUrl(binding.smilieOne, "sad_colored.png")
                try {
                    // The try only covers posting the runnable. Code inside the lambda runs later
                    // on the main looper, outside this try.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The option is read when the runnable runs, not at tap time. Both read
                        // index 0 of the same list.
                        val option = question.options!![0]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(0)?.terminatingMessage)

                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        // it is the tapped smiley view. It has already been removed from the
                        // container by the setQuestion or setTerminationView call just above.
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.smilieTwo.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                loadUrl(binding.smilieTwo, "poor_colored.png")
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val option = question.options!![1]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(1)?.terminatingMessage)

                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire,
                                "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.smilieThree.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                loadUrl(binding.smilieThree, "neutral_colored.png")
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val option = question.options!![2]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(2)?.terminatingMessage)

                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.smilieFour.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                loadUrl(binding.smilieFour, "happy_colored.png")
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val option = question.options!![3]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(3)?.terminatingMessage)

                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.smilieFive.setOnClickListener {

            if (!isAnswered) {
                isAnswered = true
                loadUrl(binding.smilieFive, "awesome_colored.png")
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val option = question.options!![4]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(4)?.terminatingMessage)

                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        // options?.get(4)?.nextQuestionId is the same element as option, so the
                        // reported next id matches the one used for navigation.
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                question.options?.get(4)?.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Binds options[0] to noTv and options[1] to yesTv. setQuestion only calls this with exactly
     * two options. There is no answered flag or delay, so each tap navigates immediately.
     */
    private fun setupButtonLayout(
        binding: NpsOpdYesNoWidgetBinding,
        question: QuestionModel,
        questionnaire: Questionnaire
    ) {
        if (question.header?.isNotEmpty() == true) {
            binding.header.visibility = View.VISIBLE
            binding.header.text = question.header
        } else
            binding.header.visibility = View.GONE
        binding.noTv.setOnClickListener {
            val option = question.options!![0]
            if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                setTerminationView(question.options?.get(0)?.terminatingMessage)

            } else {
                setQuestion(
                    questionnaire.questions?.get(option.nextQuestionId),
                    questionnaire
                )
            }
            // This builds a separate FeedbackAnswer only for the log line, with the same field
            // values as the one sent to the listener below. Only the no button logs.
            Logger.error(
                "NPS no clicked ${
                    getFeedbackAnswer(
                        option.id,
                        question,
                        questionnaire, "ANSWERED",
                        option.nextQuestionId
                    )
                }"
            )

            mListener?.onClick(
                it,
                getFeedbackAnswer(
                    option.id,
                    question,
                    questionnaire, "ANSWERED",
                    option.nextQuestionId
                ),
                questionnaire
            )
        }
        // Works the same as noTv, using options[1] and without the log line.
        binding.yesTv.setOnClickListener {
            val option = question.options!![1]
            if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                setTerminationView(question.options?.get(1)?.terminatingMessage)

            } else {
                setQuestion(
                    questionnaire.questions?.get(option.nextQuestionId),
                    questionnaire
                )
            }
            mListener?.onClick(
                it,
                getFeedbackAnswer(
                    option.id,
                    question,
                    questionnaire, "ANSWERED",
                    option.nextQuestionId
                ),
                questionnaire
            )
        }
        binding.questionTv.text = question.text
        // For BUTTON questions, setQuestion has already ensured exactly two options, so both
        // labels are always set when the widget comes from there.
        if (question.options != null && question.options!!.size == 2) {
            binding.noTv.text = question.options!![0].value
            binding.yesTv.text = question.options!![1].value
        }

    }

    /**
     * Neither button navigates or shows the thanks widget here. Both hand control to the host
     * through showShareFeedbackBottomView. The answer is "" with the question's own
     * nextQuestionId. Only the status differs: "ANSWERED" for the action button, "SKIPPED" for
     * skip.
     */
    private fun setupFeedbackLayout(
        binding: NpsOdpShareFeedbackWidgetBinding,
        question: QuestionModel,
        questionnaire: Questionnaire
    ) {
        if (question.header?.isNotEmpty() == true) {
            binding.subHeader.visibility = View.VISIBLE
            binding.subHeader.text = question.header
        } else
            binding.subHeader.visibility = View.GONE
        binding.textView.text = question.text
        // The button label comes from feedbackDetails and is null when that object is missing.
        binding.textView2.text = question.feedbackDetails?.buttonText
        binding.skipTv.text = question.skipLabel
        binding.textView2.setOnClickListener {

            mListener?.showShareFeedbackBottomView(
                it,
                getFeedbackAnswer("", question, questionnaire, "ANSWERED", question.nextQuestionId),
                question,
                questionnaire
            )
        }
        binding.skipTv.setOnClickListener {
            mListener?.showShareFeedbackBottomView(
                it,
                getFeedbackAnswer("", question, questionnaire, "SKIPPED", question.nextQuestionId),
                question,
                questionnaire
            )
        }
    }

    /**
     * Binds five scale images and five labels to options 0 to 4 in order. One isAnswered flag,
     * shared by all five listeners, locks the scale after the first tap. After the 500 ms delay,
     * the handler moves to the option's next question or to the thanks widget, then notifies the
     * listener.
     */
    private fun setupScaleLayout(
        binding: NpsOdpScaleWidgetBinding,
        question: QuestionModel,
        questionnaire: Questionnaire
    ) {
        var isAnswered = false
        if (question.header?.isNotEmpty() == true) {
            binding.subHeader.visibility = View.VISIBLE
            binding.subHeader.text = question.header
        } else
            binding.subHeader.visibility = View.GONE
        if (question.footer != null) {
            binding.footer.text = question.footer
            binding.footer.visibility = View.VISIBLE
        } else
            binding.footer.visibility = View.GONE

        // Needs a non-null list of at least five entries, or the reads below throw. setQuestion
        // checks for exactly five before calling.
        val options = question.options!!
        // A label is hidden when its option's value is null. The image itself stays tappable,
        // because only the Tv views change visibility.
        if (options[0].value != null) {
            binding.rateOneTv.visibility = View.VISIBLE
            binding.rateOneTv.text = options[0].value
        } else
            binding.rateOneTv.visibility = View.GONE
        if (options[1].value != null) {
            binding.rateTwoTv.visibility = View.VISIBLE
            binding.rateTwoTv.text = options[1].value
        } else
            binding.rateTwoTv.visibility = View.GONE
        if (options[2].value != null) {
            binding.rateThreeTv.visibility = View.VISIBLE
            binding.rateThreeTv.text = options[2].value
        } else
            binding.rateThreeTv.visibility = View.GONE
        if (options[3].value != null) {
            binding.rateFourTv.visibility = View.VISIBLE
            binding.rateFourTv.text = options[3].value
        } else
            binding.rateFourTv.visibility = View.GONE
        if (options[4].value != null) {
            binding.rateFiveTv.visibility = View.VISIBLE
            binding.rateFiveTv.text = options[4].value
        } else
            binding.rateFiveTv.visibility = View.GONE
        binding.rateOne.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = question.options!![0]
                // The selected drawable is set immediately, and the widget is replaced 500 ms
                // later.
                binding.rateOne.setImageResource(R.drawable.ic_scale_selected)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val option = question.options!![0]
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(0)?.terminatingMessage)
                        } else {
                            setQuestion(
                                questionnaire.questions?.get(question.options!![0].nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.rateTwo.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                // From here on, the option is captured at tap time and reused by the delayed
                // runnable, instead of being re-read inside it as in the first handler.
                val option = question.options!![1]
                binding.rateTwo.setImageResource(R.drawable.ic_scale_selected)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(1)?.terminatingMessage)
                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.rateThree.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = question.options!![2]
                binding.rateThree.setImageResource(R.drawable.ic_scale_selected)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(2)?.terminatingMessage)
                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.rateFour.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = question.options!![3]
                binding.rateFour.setImageResource(R.drawable.ic_scale_selected)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(3)?.terminatingMessage)
                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        binding.rateFive.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = question.options!![4]
                binding.rateFive.setImageResource(R.drawable.ic_scale_selected)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isNextQuestionIdNagitive(option.nextQuestionId)) {
                            setTerminationView(question.options?.get(4)?.terminatingMessage)
                        } else {
                            setQuestion(
                                questionnaire.questions?.get(option.nextQuestionId),
                                questionnaire
                            )
                        }
                        mListener?.onClick(
                            it,
                            getFeedbackAnswer(
                                option.id,
                                question,
                                questionnaire, "ANSWERED",
                                option.nextQuestionId
                            ),
                            questionnaire
                        )
                    }, 500) // 0.5 second delay
                } catch (e: Exception) {
                }
            }
        }
        // The question text is set after the listeners are attached. Order does not matter here,
        // since the listeners fire only on later taps.
        binding.questionTv.text = question.text
        if (question.footer != null) {
            binding.footer.text = question.footer
            binding.footer.visibility = View.VISIBLE
        } else
            binding.footer.visibility = View.GONE
    }

    /**
     * Copies its arguments into FeedbackAnswer in positional order: answer, questionnaire id,
     * offer name (null when there is no offer), question id, status, next id. For example, option
     * "o2" on question "q1" of questionnaire "n1", leading to "q3", gives FeedbackAnswer("o2",
     * "n1", offerName, "q1", "ANSWERED", "q3").
     */
    fun getFeedbackAnswer(
        answer: String?,
        questionModel: QuestionModel,
        questionnaire: Questionnaire,
        status: String,
        nextQtionId: String?
    ): FeedbackAnswer {
        return FeedbackAnswer(
            answer,
            questionnaire.id,
            questionnaire.offer?.name,
            questionModel.id,
            status,
            nextQtionId,
        )
    }

    /**
     * This is an exact string match, so only "-1" ends the flow. null and every other string are
     * treated as question ids and looked up in questions.
     */
    fun isNextQuestionIdNagitive(id: String?): Boolean {
        return id == "-1"
    }

    /**
     * Replaces any earlier listener, so only one receives events at a time.
     */
    fun setFeedbackViewListener(lsitner: FeedbackListener) {
        this.mListener = lsitner
    }

    /**
     * Clears the container, then inflates the widget for the question type. A null question or a
     * type other than OPTION and FEEDBACK_TEXT leaves the container empty. An OPTION question
     * whose option count does not fit its widget is skipped: the method calls itself with
     * question.nextQuestionId, or shows the thanks widget when that id is "-1". So the first
     * question that fits is the one displayed.
     */
    fun setQuestion(question: QuestionModel?, questionnaire: Questionnaire) {
        questionContainer.removeAllViews()
        when (question?.type) {
            "OPTION" -> {
                // The widget kind comes only from options[0]. SCALE and SMILEY need exactly 5
                // options and BUTTON exactly 2, because their layouts read fixed indices 0..4 or
                // 0..1. An empty list takes the RADIO branch, whose size check skips the question.
                when (if (question.options?.isEmpty() == true) "RADIO" else question.options?.get(0)?.type) {
                    "RADIO" -> {
                        // A null options list never reaches this point. The selector above becomes
                        // null and hits the empty else, which leaves the container blank.
                        if (question.options != null && question.options!!.size > 0) {
                            // Inflated without a parent, so the root's layout attributes from XML
                            // are not applied. addView then gives it the container's default
                            // params.
                            val binding = NpsOdpRadioQtypeWidgetBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                            binding.questionTv.text = question.text
                            initViewPager(binding, question, questionnaire)
                            questionContainer.addView(binding.root)
                        } else {
                            // The skip uses the question's own nextQuestionId and
                            // terminatingMessage, because there is no option to take them from.
                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(
                                    questionnaire.questions?.get(question.nextQuestionId),
                                    questionnaire
                                )

                            } else {
                                setTerminationView(question.terminatingMessage)
                            }
                        }
                    }

                    "SCALE" -> {
                        // The scale layout reads indices 0 to 4, so exactly five options are
                        // required. With four or six, the question is skipped as described for the
                        // RADIO branch.
                        if (question.options != null && question.options!!.size == 5) {
                            val binding = NpsOdpScaleWidgetBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                            setupScaleLayout(binding, question, questionnaire)
                            questionContainer.addView(binding.root)
                        } else {
                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(
                                    questionnaire.questions?.get(question.nextQuestionId),
                                    questionnaire
                                )
                            } else {
                                setTerminationView(question.terminatingMessage)
                            }
                        }
                    }

                    "SMILEY" -> {
                        // Same rule as SCALE: exactly five options, one per smiley.
                        if (question.options != null && question.options!!.size == 5) {

                            val binding =
                                NpsOdpSmilieWidgetBinding.inflate(
                                    LayoutInflater.from(
                                        context
                                    )
                                )
                            setUpSmileyLayout(binding, question, questionnaire)
                            questionContainer.addView(binding.root)
                        } else {
                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(
                                    questionnaire.questions?.get(question.nextQuestionId),
                                    questionnaire
                                )
                            } else {
                                setTerminationView(question.terminatingMessage)
                            }
                        }
                    }
                    "BUTTON" -> {
                        // Exactly two options are required, because the yes/no layout reads
                        // indices 0 and 1.
                        if (question.options != null && question.options!!.size == 2) {
                            val binding =
                                NpsOpdYesNoWidgetBinding.inflate(LayoutInflater.from(context))
                            setupButtonLayout(binding, question, questionnaire)
                            questionContainer.addView(binding.root)
                        } else {
                            if (!isNextQuestionIdNagitive(question.nextQuestionId)) {
                                setQuestion(
                                    questionnaire.questions?.get(question.nextQuestionId),
                                    questionnaire
                                )

                            } else {
                                setTerminationView(question.terminatingMessage)
                            }
                        }
                    }

                    else -> {}
                }
            }
            "FEEDBACK_TEXT" -> {
                // FEEDBACK_TEXT has no option checks, so this widget is always shown. Moving on
                // from it is left to the host's showShareFeedbackBottomView handler.
                val binding =
                    NpsOdpShareFeedbackWidgetBinding.inflate(
                        LayoutInflater.from(context)
                    )
                setupFeedbackLayout(binding, question, questionnaire)

                questionContainer.addView(binding.root)

            }
        }
    }


    /**
     * This is the entry point. Nothing in this view writes currentQuestionId back, so calling this
     * again restarts at the same question.
     */
    fun setQuestionaire(questionnaire: Questionnaire) {
        setQuestion(questionnaire.questions?.get(questionnaire.currentQuestionId), questionnaire)
    }

    /**
     * Tells the listener first, then replaces whatever the container holds with the thanks widget.
     * Option handlers call this before their own onClick, so the host receives setThankWidgetShow
     * ahead of the final answer.
     */
    fun setTerminationView(terminatingMessage: String?) {
        mListener?.setThankWidgetShow()
        questionContainer.removeAllViews()
        val binding =
            NpsOdpThanksWidgetBinding.inflate(LayoutInflater.from(context))
        // The fallback text replaces only null. An empty message is shown as empty text.
        binding.message.text = terminatingMessage ?: "Thanks for your valuable feedback"
        questionContainer.addView(binding.root)
    }
}
