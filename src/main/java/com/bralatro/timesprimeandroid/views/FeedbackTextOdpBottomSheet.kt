/*
 * Shows a bottom-sheet dialog that collects free-text feedback for one question and hands the
 * typed text back through OptionsItemClickListener. onCreate inflates the layout, initViews sets
 * up the dialog and theme, and setListeners wires the text watcher and the submit button, in that
 * order. The submit button stays disabled until the text has a non-whitespace character.
 * bottomSheetCanceled is shared by the key listener and the dismiss listener, which passes it to
 * KeyboardUtils.hideKeyboard and then clears it.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.databinding.NpsShareFeedbackBottomSheetOdpBinding
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import logging.Logger

@Suppress("DEPRECATION")
class FeedbackTextOdpBottomSheet(
    internal var context: Activity,
    var onItemClick: OptionsItemClickListener?,
    private val cancelable: Boolean,
    private val feedbackAnswer: FeedbackAnswer,
    private val questionModel: QuestionModel
) : BottomSheetDialog(context, R.style.BottomSheetTransparentDialogStyleInput), View.OnClickListener {

    /**
     * Set to true when the back key reaches the dialog, and reset to false on every dismiss so the
     * next showing starts clean.
     */
    private var bottomSheetCanceled = false

    /**
     * The listener gets the FeedbackAnswer instance passed to the constructor, with its answer
     * field just filled in.
     */
    interface OptionsItemClickListener {
        fun onOptionsItemClicked(feedbackAnswer: FeedbackAnswer)
    }

    /**
     * The disabled look is half alpha with the button neither enabled nor clickable; initViews
     * starts the sheet in this state.
     */
    private fun disableCTA(binding: NpsShareFeedbackBottomSheetOdpBinding) {
        binding.submitBtn.alpha = 0.5f
        binding.submitBtn.isEnabled = false
        binding.submitBtn.isClickable = false
    }

    private fun enableCTA(binding: NpsShareFeedbackBottomSheetOdpBinding) {
        binding.submitBtn.alpha = 1.0f
        binding.submitBtn.isEnabled = true
        binding.submitBtn.isClickable = true
    }

    /**
     * Runs from onCreate after setContentView, so setBottomSheetProperty can find the sheet
     * container.
     */
    private fun initViews(binding: NpsShareFeedbackBottomSheetOdpBinding) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        setBottomSheetProperty()
        disableCTA(binding)
        binding.feedbackTv.setTextColor(Color.parseColor("#333333"))
        binding.editText.setBackgroundResource(R.drawable.nps_feedback_et_light_theme)
        binding.editText.setTextColor(Color.parseColor("#333333"))
        // A missing feedbackDetails or title sets the text to null.
        binding.feedbackTv.text = questionModel.feedbackDetails?.title

        // Returns false, so the back key still gets its default handling; the listener only
        // records that the key was seen.
        setOnKeyListener { _, keyCode, event ->

            Logger.error("keycode key listener referral bottom sheet keyCode = $keyCode")

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.error("keycode back referral bottom sheet")
                bottomSheetCanceled = true
            }
            return@setOnKeyListener false
        }

        setOnShowListener {
            KeyboardUtils.showKeyboard(context, binding.editText)
        }
        setOnDismissListener {
            binding.editText.clearFocus()
            KeyboardUtils.hideKeyboard(context, bottomSheetCanceled)
            bottomSheetCanceled = false
        }
    }

    /**
     * Forces the sheet fully open rather than part-way; if the container view isn't found, nothing
     * changes.
     */
    private fun setBottomSheetProperty() {
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun setListeners(binding: NpsShareFeedbackBottomSheetOdpBinding) {


        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Trimming keeps whitespace-only input disabled: "  " trims to length 0 and disables,
            // while " a " trims to "a", length 1, and enables. A null Editable also disables.
            override fun afterTextChanged(s: Editable?) {

                s?.apply {
                    if(s.trim().length >= 1){
                        enableCTA(binding)
                    }else{
                        disableCTA(binding)
                    }
                }?: run{
                    disableCTA(binding)
                }
            }

        })

        // The untrimmed text is stored before the listener runs. hideKeyboard here gets the
        // current flag, which is false unless back was pressed; dismiss then fires the dismiss
        // listener, which hides the keyboard again and resets the flag.
        binding.submitBtn.setOnClickListener {
            feedbackAnswer.answer = binding.editText.text.toString()
            onItemClick?.onOptionsItemClicked(feedbackAnswer)
            KeyboardUtils.hideKeyboard(context, bottomSheetCanceled)

            dismiss()
        }
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            NpsShareFeedbackBottomSheetOdpBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initViews(binding)
        setListeners(binding)
    }
}
