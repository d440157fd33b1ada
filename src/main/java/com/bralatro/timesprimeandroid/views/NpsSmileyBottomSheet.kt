/*
 * Shows a bottom sheet with a question, an optional footer and a row of five smiley images.
 * Tapping a smiley swaps in its coloured icon, blocks any further taps, and 500 ms later sends the
 * matching option to the listener as a FeedbackAnswer. onCreate inflates the layout and then calls
 * initViews, which sets how the sheet can be cancelled, expands it, builds the smiley row and adds
 * the key and dismiss listeners. Pressing back sets bottomSheetCanceled; the dismiss listener
 * passes that flag to KeyboardUtils.hideKeyboard and then clears it. Smiley n reads options index
 * n-1, so the question's options must be in smiley order.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsSmilieBottomSheetLayoutBinding
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import logging.Logger

/**
 * When onItemClick is null, a tap still colours the smiley and locks the row, but nothing is
 * reported.
 */
internal class NpsSmileyBottomSheet(
    internal var context: Activity,
    var onItemClick: OptionSelectionListener?,
    private val cancelable: Boolean,
    private val questionnaire: Questionnaire,
    private val questionModel: QuestionModel?
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {

    /**
     * Only the back key sets this, and only the dismiss listener reads and resets it, so it tells
     * a back-key dismissal apart from other dismissals for one showing of the sheet.
     */
    private var bottomSheetCanceled: Boolean = false

    private fun initViews(binding : NpsSmilieBottomSheetLayoutBinding) {
        // The one cancelable flag controls both back-key cancelling and cancelling by tapping
        // outside the sheet.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // This works only because onCreate has already called setContentView, so the Material
        // container view can be found.
        setBottomSheetProperty()

        setUpSmileyLayout(binding, questionModel)

        // The listener returns false, so the key is not consumed and the dialog still handles back
        // as usual. The flag is set for any back key event that reaches this listener.
        setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            Logger.error("keycode key listener referral bottom sheet keyCode = $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.error("keycode back referral bottom sheet")
                bottomSheetCanceled = true
            }
            false
        }

        setOnDismissListener {
            // Hands over whether the dismissal came from the back key, then resets the flag so the
            // next showing starts clean.
            KeyboardUtils.hideKeyboard(context, bottomSheetCanceled)
            bottomSheetCanceled = false
        }

    }

    /**
     * The delayed task runs on the main looper. It builds an answer from the option's id and
     * nextQuestionId with status "ANSWERED", and passes the option and its value along with it.
     * This class does not dismiss the sheet after a pick.
     */
    private fun optionSelected(option: Option) {
        try {
            // Short delay so the coloured smiley is visible before the answer is reported
            Handler(Looper.getMainLooper()).postDelayed({
                onItemClick?.onOptionsItemClicked(
                    getFeedbackAnswer(
                        option.id,
                        questionModel,
                        questionnaire,
                        "ANSWERED",
                        option.nextQuestionId
                    ), questionnaire, questionModel, option, option.value
                )
            }, 500)
        }catch (e : Exception){

        }
    }

    /**
     * If the design_bottom_sheet container is not found, the sheet keeps its default state instead
     * of being expanded.
     */
    private fun setBottomSheetProperty() {
        val bottomSheet: FrameLayout? = findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setUpSmileyLayout(
        binding: NpsSmilieBottomSheetLayoutBinding,
        question: QuestionModel?
    ) {
        // This local flag is captured by all five click listeners, so whichever smiley is tapped
        // first wins for the life of this layout.
        var isAnswered = false

        // The theme is read once, during setup. Changing the global flag later does not restyle a
        // sheet that is already built.
        if (BralaTroConstants.IS_DARK_THEME){
            binding.questionTv.setTextColor(Color.parseColor("#cccccc"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))

            ImageLoader.loadIcon("sad_dark.png", binding.smilieOne)
            ImageLoader.loadIcon("poor_dark.png", binding.smilieTwo)
            ImageLoader.loadIcon("neutral_dark.png", binding.smilieThree)
            ImageLoader.loadIcon("happy_dark.png", binding.smilieFour)
            ImageLoader.loadIcon("awesome_dark.png", binding.smilieFive)
        }else{
            binding.questionTv.setTextColor(Color.parseColor("#333333"))
            binding.footerTv.setTextColor(Color.parseColor("#999999"))

            ImageLoader.loadIcon("sad_lite.png", binding.smilieOne)
            ImageLoader.loadIcon("poor_lite.png", binding.smilieTwo)
            ImageLoader.loadIcon("neutral%20_lite.png", binding.smilieThree)
            ImageLoader.loadIcon("happy_lite.png", binding.smilieFour)
            ImageLoader.loadIcon("awesome_lite.png", binding.smilieFive)
        }

        binding.questionTv.text = question?.text
        // The footer is hidden only when it is null; an empty footer string still leaves the view
        // visible.
        if (question?.footer != null) {
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = question?.footer
        } else {
            binding.footerTv.visibility = View.GONE
        }

        // Example: tapping the third smiley loads neutral_colored.png and sends options[2]. After
        // that, isAnswered is true and taps on any smiley do nothing.
        binding.smilieOne.setOnClickListener {
            if (!isAnswered){
                isAnswered = true
                ImageLoader.loadIcon("sad_colored.png", binding.smilieOne)
                val option = questionModel?.options?.get(0)
                optionSelected(option!!)
            }
        }

        binding.smilieTwo.setOnClickListener {
            if (!isAnswered){
                isAnswered = true
                ImageLoader.loadIcon("poor_colored.png", binding.smilieTwo)
                val option = questionModel?.options?.get(1)
                optionSelected(option!!)
            }
        }

        binding.smilieThree.setOnClickListener {
            if (!isAnswered){
                isAnswered = true
                ImageLoader.loadIcon("neutral_colored.png", binding.smilieThree)
                val option = questionModel?.options?.get(2)
                optionSelected(option!!)
            }
        }

        binding.smilieFour.setOnClickListener {
            if (!isAnswered){
                isAnswered = true
                ImageLoader.loadIcon("happy_colored.png", binding.smilieFour)
                val option = questionModel?.options?.get(3)
                optionSelected(option!!)
            }
        }

        binding.smilieFive.setOnClickListener {
            if (!isAnswered){
                isAnswered = true
                ImageLoader.loadIcon("awesome_colored.png", binding.smilieFive)
                val option = questionModel?.options?.get(4)
                optionSelected(option!!)
            }
        }
    }

    /**
     * The answer text is the option id. The offer name is null when questionnaire.offer is null,
     * and the question id is null when questionModel is null.
     */
    fun getFeedbackAnswer(
        answer: String?,
        questionModel: QuestionModel?,
        questionnaire: Questionnaire,
        status: String,
        nextQuestionId: String?,
    ): FeedbackAnswer{
        return FeedbackAnswer(
            answer, questionnaire.id, questionnaire.offer?.name, questionModel?.id,
            status, nextQuestionId
        )
    }

    /**
     * Returns true only for the exact string "-1"; null gives false.
     */
    fun isNextQuestionIdNagitive(id : String?) : Boolean{
        return id == "-1"
    }

    override fun onClick(view: View?) {

    }

    /**
     * The binding is inflated with no parent and set as the content before initViews runs, because
     * initViews looks views up in the dialog's content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding = NpsSmilieBottomSheetLayoutBinding.inflate(inflater)
        setContentView(binding.root)
        initViews(binding)
    }
}
