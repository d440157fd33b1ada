/*
 * Shows one questionnaire question in a bottom sheet with a vertical list of radio-style options,
 * and reports the chosen option to a listener. onCreate inflates the layout and then calls
 * initViews, which applies cancelability, expands the sheet, sets the question text and builds the
 * option list. A tap becomes a FeedbackAnswer half a second later and goes to onItemClick together
 * with the questionnaire and question. The back key sets bottomSheetCanceled, and the dismiss
 * listener reads that flag and then clears it.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Option
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsRadioBottomSheetLayoutBinding
import com.bralatro.timesprimeandroid.utils.KeyboardUtils

class NpsRadioBottomSheet(
    context: Activity,
    var onItemClick: FeedbackOptionListener?,
    private val cancelable: Boolean,
    private val questionnaire: Questionnaire,
    private val questionModel: QuestionModel?
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {

    /**
     * Kept as an Activity because the layout manager, the inflater and KeyboardUtils.hideKeyboard
     * all receive it.
     */
    internal var context: Activity = context

    private fun initViewPager(binding: NpsRadioBottomSheetLayoutBinding, question: QuestionModel?) {
        val linearLayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.radioQuestioniarRv.layoutManager = linearLayoutManager
        // A null question or null options list gives an empty ArrayList, so no rows are shown and
        // no click can fire.
        binding.radioQuestioniarRv.adapter =
            OptionAdapter(R.layout.nps_radio_options_row, (question?.options ?: ArrayList<Option>()) as ArrayList<Option>,
                true,
                object : OptionAdapter.OptionClickListener {
                    override fun onClick(position: Int, view: View) {
                        // Only errors raised while scheduling are caught here; the posted block
                        // runs later on the main looper, outside this try.
                        try {
                            // Deliver the selection after a short delay so the row state can show first
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The listener is read when the 500 ms delay ends, not at tap
                                // time, so clearing it within that window drops the answer.
                                if (onItemClick != null) {
                                    // Tapping row 2 sends options[2].id as the answer with status
                                    // "ANSWERED" and options[2].nextQuestionId as the next
                                    // question.
                                    onItemClick!!.onOptionsItemClicked(
                                        getFeedbackAnswer(
                                            question?.options?.get(position)?.id,
                                            question,
                                            questionnaire,
                                            "ANSWERED",
                                            question?.options?.get(position)!!.nextQuestionId
                                        ),
                                        questionnaire,
                                        questionModel
                                    )
                                }
                            }, 500)

                        } catch (ex: Exception) {
                        }
                    }
                })
    }

    private fun initViews(binding: NpsRadioBottomSheetLayoutBinding) {
        // With cancelable false, neither the back key nor a touch outside closes the sheet.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // Runs after setContentView in onCreate, so the design_bottom_sheet container can already
        // be found.
        setBottomSheetProperty()
        binding.feedbackTv.text = questionModel?.text
        initViewPager(binding, questionModel)
        setOnKeyListener { dialog, keyCode, event ->
            Logger.e("keycode key listener referral bottom sheet keyCode = $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.e("keycode back referral bottom sheet")
                // The key listener fires for both key down and key up, and each back event sets
                // the flag again.
                bottomSheetCanceled = true
            }
            // Returning false lets the dialog still handle back normally, so the sheet can cancel
            // after the flag is set.
            false
        }
        setOnDismissListener {
            KeyboardUtils.hideKeyboard(
                context,
                bottomSheetCanceled
            )
            // Cleared after use, so a later dismissal that is not caused by back starts from
            // false.
            bottomSheetCanceled = false
        }
    }

    private fun setBottomSheetProperty() {
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the container is not found, the sheet keeps its default state.
        if (bottomSheet != null) {
            val mBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(bottomSheet)
            mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Builds the answer from its arguments without reading dialog state; the offer name is null
     * when the questionnaire has no offer.
     */
    fun getFeedbackAnswer(
        answer: String?,
        questionModel: QuestionModel?,
        questionnaire: Questionnaire,
        status: String,
        nextQuestionId: String?
    ): FeedbackAnswer {
        return FeedbackAnswer(
            answer,
            questionnaire.id,
            questionnaire.offer?.name,
            questionModel?.id,
            status,
            nextQuestionId
        )
    }

    override fun onClick(v: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NpsRadioBottomSheetLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initViews(binding)
    }

    /**
     * Records whether the back key came before the dismissal, for the hideKeyboard call.
     */
    private var bottomSheetCanceled: Boolean = false
}
