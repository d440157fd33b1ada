/*
 * A bottom sheet dialog that collects free-text feedback for one question. onCreate inflates the
 * layout, styles it for the current theme and wires the listeners. The submit button stays
 * disabled until the text has a non-blank character. On submit, the typed text is written into the
 * given FeedbackAnswer, handed to the listener, and the sheet dismisses. A back-press flag is
 * shared by the key listener, the submit handler and the dismiss listener, and it is reset after
 * each dismiss.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.content.DialogInterface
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
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.databinding.NpsShareFeedbackBottomSheetLayoutBinding
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import logging.Logger as AppLogger

class FeedbackTextBottomSheet(internal var context: Activity, var onItemClick: OptionsItemClickListener?, private val cancelable: Boolean, private val feedbackAnswer: FeedbackAnswer, private val questionModel: QuestionModel ):
  BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {

  /**
   * Set to true by the back key in the key listener and passed to hideKeyboard on submit and on
   * dismiss; the dismiss listener sets it back to false.
   */
  private var bottomSheetCanceled = false

  /**
   * Receives the same FeedbackAnswer instance given to the constructor, with its answer field
   * already filled from the text box.
   */
  interface OptionsItemClickListener {
    fun onOptionsItemClicked(feedbackAnswer: FeedbackAnswer)
  }

  override fun onClick(v: View) {

  }

  /**
   * Runs at setup and whenever the text becomes blank, so an empty answer cannot be submitted.
   */
  private fun disableCTA(binding: NpsShareFeedbackBottomSheetLayoutBinding) {
    binding.submitBtn.alpha = 0.5f
    binding.submitBtn.isEnabled = false
    binding.submitBtn.isClickable = false
  }

  private fun enableCTA(binding: NpsShareFeedbackBottomSheetLayoutBinding) {
    binding.submitBtn.alpha = 1.0f
    binding.submitBtn.isEnabled = true
    binding.submitBtn.isClickable = true
  }

  private fun initViews(binding: NpsShareFeedbackBottomSheetLayoutBinding) {
    // A single flag decides both back-press cancelling and tap-outside cancelling.
    setCancelable(cancelable)
    setCanceledOnTouchOutside(cancelable)
    // Called from onCreate after setContentView, so the framework's bottom sheet container can be
    // found and forced fully expanded.
    setBottomSheetProperty()
    disableCTA(binding)
    if (BralaTroConstants.IS_DARK_THEME) {
      binding.editText.setBackgroundResource(R.drawable.nps_feedback_et_light)
      binding.feedbackTv.setTextColor(Color.parseColor("#cccccc"))
      binding.editText.setTextColor(Color.parseColor("#cccccc"))
    } else {
      binding.feedbackTv.setTextColor(Color.parseColor("#333333"))
      binding.editText.setBackgroundResource(R.drawable.nps_feedback_et_light_theme)
      binding.editText.setTextColor(Color.parseColor("#333333"))
    }
    // A null feedbackDetails leaves the title null.
    binding.feedbackTv.text = questionModel.feedbackDetails?.title
    // Remember a back press so the dismiss listener can hide the keyboard accordingly
    setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        AppLogger.e("keycode key listener referral bottom sheet keyCode = $keyCode")
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          AppLogger.e("keycode back referral bottom sheet")
          bottomSheetCanceled = true
        }
        // Returning false does not consume the key, so the dialog still handles back itself,
        // cancelling when cancelable is true.
        return false
      }
    })

    setOnShowListener{
      KeyboardUtils.showKeyboard(context, binding.editText)
    }

    setOnDismissListener {
      binding.editText.clearFocus()
      KeyboardUtils.hideKeyboard(context, bottomSheetCanceled )
      // Clearing the flag means a later showing of the same dialog does not reuse an old back
      // press.
      bottomSheetCanceled = false
    }
  }

  private fun setBottomSheetProperty() {
    val frameLayout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
    if (frameLayout != null) {
      val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout?>(frameLayout)
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }
  private fun setListeners(binding: NpsShareFeedbackBottomSheetLayoutBinding) {
    binding.editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // Trimming rejects whitespace-only input: "   " trims to length 0 and disables submit,
        // while " a " trims to "a" and enables it; the saved answer keeps the untrimmed text.
        if(!s.isNullOrEmpty() && s.trim().length >= 1){
          enableCTA(binding)
        }
        else{
          disableCTA(binding)
        }
      }
    })

    binding.submitBtn.setOnClickListener {
      feedbackAnswer.answer = binding.editText.text.toString()
      onItemClick?.onOptionsItemClicked(feedbackAnswer)
      // dismiss() then fires the dismiss listener, which clears focus and calls hideKeyboard a
      // second time.
      KeyboardUtils.hideKeyboard(context, bottomSheetCanceled )
      dismiss()
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = NpsShareFeedbackBottomSheetLayoutBinding.inflate(LayoutInflater.from(context))

    setContentView(binding.root)
    // Must follow setContentView, because initViews looks up the bottom sheet container through
    // findViewById.
    initViews(binding)
    setListeners(binding)
  }
}
