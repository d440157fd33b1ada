/*
 * Inflates its layout in onCreate, opens the sheet fully expanded and shows the keyboard once the
 * dialog is shown. The title is the question's feedback title, or the question text when there is
 * none. A submit click passes the answer to onItemClick, if set, and dismisses. dismiss hides the
 * keyboard, telling it whether the back key was pressed.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsShareFeedbackBottomSheetLayoutBinding
import com.bralatro.timesprimeandroid.utils.KeyboardUtils

/**
 * Bottom sheet for a free-text NPS question; submit reports an "ANSWERED" FeedbackAnswer with the
 * text and the question's nextQuestionId, together with the value given before.
 */
class NpsFeedbackTextBottomSheet(
    internal var context: Activity,
    var onItemClick: FeedbackOptionListener?,
    private val cancelable: Boolean,
    private val questionnaire: Questionnaire,
    private val questionModel: QuestionModel?,
    private val value: String?
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    /** True only between a back key press and the next dismissal. */
    private var bottomSheetCanceled = false

    private fun setSubmitEnabled(binding: NpsShareFeedbackBottomSheetLayoutBinding, enabled: Boolean) {
        binding.submitBtn.alpha = if (enabled) 1.0f else 0.5f
        binding.submitBtn.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NpsShareFeedbackBottomSheetLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The one cancelable flag controls both back-key and outside-touch cancelling.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // design_bottom_sheet is the Material container around the content; setting it to expanded
        // opens the sheet at full height rather than at its peek height.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.feedbackTv.text = questionModel?.feedbackDetails?.title ?: questionModel?.text
        // Submit stays disabled until there is non-blank text.
        setSubmitEnabled(binding, false)
        // Runs after every edit, so text of only spaces keeps submit disabled.
        binding.editText.doAfterTextChanged { setSubmitEnabled(binding, !it.isNullOrBlank()) }
        binding.submitBtn.setOnClickListener {
            // The text is read at click time. The answer fields are passed by position, so their
            // order must match FeedbackAnswer's constructor.
            onItemClick?.onOptionsItemClicked(
                FeedbackAnswer(
                    binding.editText.text.toString(),
                    questionnaire.id,
                    questionnaire.offer?.name,
                    questionModel?.id,
                    "ANSWERED",
                    questionModel?.nextQuestionId
                ),
                questionnaire,
                questionModel,
                value
            )
            dismiss()
        }
        // Returning false lets the dialog still handle the back key; the listener only records the
        // press.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) bottomSheetCanceled = true
            false
        }
        setOnShowListener { KeyboardUtils.showKeyboard(context, binding.editText) }
    }

    /**
     * Runs on every way of closing: submit, back or outside touch. It resets the flag so a later
     * dismissal is not reported as a back-key cancel.
     */
    override fun dismiss() {
        KeyboardUtils.hideKeyboard(context, bottomSheetCanceled)
        bottomSheetCanceled = false
        super.dismiss()
    }
}
