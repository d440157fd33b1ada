/*
 * Shows a bottom-sheet dialog that asks one 1-to-10 rating question from a questionnaire and
 * reports the first rating tapped. onCreate inflates the binding, sets it as content and passes it
 * to initViews. initViews styles the ten boxes for the current theme, fills the labels from
 * questionModel and wires each box's click listener. A tap calls optionSelected, which waits 500
 * ms and then sends a FeedbackAnswer from getFeedbackAnswer to onItemClick. The key and dismiss
 * listeners share bottomSheetCanceled so the keyboard helper can tell whether the sheet closed
 * after a back press.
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
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.NpsRatingFeedbackBottomSheetLayoutBinding
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import logging.Logger

/**
 * The cancelable flag controls both back-key and outside-touch dismissal. When onItemClick is
 * null, a chosen rating is not passed on anywhere.
 */
class NpsRatingBottomSheetDialog(
    internal var context: Activity,
    var onItemClick: FeedbackOptionListener?,
    private val cancelable: Boolean,
    private val questionnaire: Questionnaire,
    private val questionModel: QuestionModel?
) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {
    /**
     * Set to true by a back key event and cleared again on dismiss, so each dismissal starts from
     * false unless back was pressed before it.
     */
    private var bottomSheetCanceled: Boolean = false

    /**
     * Runs from onCreate after setContentView, so the sheet container that setBottomSheetProperty
     * looks up is already in place.
     */
    private fun initViews(binding: NpsRatingFeedbackBottomSheetLayoutBinding) {
        // The same flag governs back-key cancel and outside-touch cancel, so the two cannot
        // differ.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        setBottomSheetProperty()
        // The global theme flag picks the unselected box drawable for all ten boxes; a tap later
        // replaces one box's background with the selected drawable.
        if (BralaTroConstants.IS_DARK_THEME) {
            binding.rate1.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate2.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate3.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate4.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate5.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate6.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate7.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate8.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate9.setBackgroundResource(R.drawable.nps_rating_dark_box)
            binding.rate10.setBackgroundResource(R.drawable.nps_rating_dark_box)
        } else {
            binding.rate1.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate2.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate3.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate4.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate5.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate6.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate7.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate8.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate9.setBackgroundResource(R.drawable.nps_rating_light_box)
            binding.rate10.setBackgroundResource(R.drawable.nps_rating_light_box)
        }

        // Each safe call yields null when questionModel or the nested field is absent, which
        // leaves that label empty.
        binding.feedbackTv.text = questionModel?.text
        binding.ratingSubTitle.text = questionModel?.footer
        binding.rateLowTv.text = questionModel?.ratingDetails?.minLabel
        binding.rateHighTv.text = questionModel?.ratingDetails?.maxLabel

        // Returning false marks the key as unhandled, so the dialog still does its default back
        // handling (cancel when cancelable) after the flag is set.
        setOnKeyListener { dialog, keyCode, event ->
            Logger.error("keycode key listener referral bottom sheet keyCode = $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.error("keycode back referral bottom sheet")
                // Records the back press for the dismiss listener, which fires after the dialog
                // closes.
                bottomSheetCanceled = true
            }
            false
        }

        // Runs on every dismissal (back, outside touch or a programmatic dismiss) and passes the
        // back-press flag to the keyboard helper before resetting it.
        setOnDismissListener { dialog ->
            KeyboardUtils.hideKeyboard(context, bottomSheetCanceled)
            bottomSheetCanceled = false
        }
        // Only the first rating tap is taken as the answer
        var isAnswered = false
        // Box N reads options index N-1, so the question must carry at least ten options in scale
        // order; for example, tapping rate7 sends options[6].
        binding.rate1.setOnClickListener {
            // All ten listeners capture one shared isAnswered, so the first tap locks out later
            // taps on every box for this dialog instance.
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(0)!!
                // The selected background and white number show the choice during the 500 ms
                // before the answer is delivered.
                binding.rate1.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv1.setTextColor(Color.parseColor("#FFFFFF"))
                // Passes the option's id as the answer and its nextQuestionId, so the receiver can
                // decide which question follows.
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        // Same steps as rate1, using options index 1.
        binding.rate2.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(1)!!
                binding.rate2.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv2.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate3.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(2)!!
                binding.rate3.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv3.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate4.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(3)!!
                binding.rate4.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv4.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate5.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(4)!!
                binding.rate5.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv5.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate6.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(5)!!
                binding.rate6.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv6.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate7.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(6)!!
                binding.rate7.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv7.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate8.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(7)!!
                binding.rate8.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv8.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        binding.rate9.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(8)!!
                binding.rate9.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv9.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }
        // The last box uses index 9, the tenth option.
        binding.rate10.setOnClickListener {
            if (!isAnswered) {
                isAnswered = true
                val option = questionModel?.options?.get(9)!!
                binding.rate10.setBackgroundResource(R.drawable.nps_rating_selected)
                binding.rateTv10.setTextColor(Color.parseColor("#FFFFFF"))
                optionSelected(option.id, option.nextQuestionId)

            }
        }

    }

    /**
     * Posts to the main looper, so the listener runs on the UI thread 500 ms after the tap. The
     * dialog is not dismissed here, which leaves closing it to the receiver.
     */
    private fun optionSelected(id: String?, nextQuestionId:String?) {
        try {
            // Deliver the answer after a short delay so the selected state is visible
            Handler(Looper.getMainLooper()).postDelayed({
                // The status is always "ANSWERED" on this path. The raw questionnaire and
                // questionModel go along with the built answer.
                onItemClick?.onOptionsItemClicked(
                    getFeedbackAnswer(
                        id,
                        questionModel,
                        questionnaire,
                        "ANSWERED",
                        nextQuestionId
                    ),
                    questionnaire,
                    questionModel
                )
            }, 500)

        } catch (e: Exception) {
        }
    }

    /**
     * Expands the sheet fully so the whole scale is visible without dragging. If the library's
     * sheet container is not found, the behavior keeps its default state.
     */
    private fun setBottomSheetProperty() {
        val layout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        layout?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Fills FeedbackAnswer positionally with the answer (an option id), questionnaire id, offer
     * name (null when the offer is absent), question id, status and next question id. It reads
     * only its parameters, not the dialog's fields.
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

    /**
     * Taps are handled by the per-box listeners set in initViews, not through this method.
     */
    override fun onClick(v: View?) {
    }

    /**
     * The order matters: inflate with the Activity context, set the content so the sheet container
     * exists, then wire the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NpsRatingFeedbackBottomSheetLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initViews(binding)
    }

}
