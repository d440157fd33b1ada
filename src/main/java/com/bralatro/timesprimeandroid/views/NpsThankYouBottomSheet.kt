/*
 * Shows a bottom sheet that contains only a message. onCreate inflates the layout and sets it as
 * content before initViews runs. initViews sets how the sheet can be cancelled, expands it, picks
 * a text colour from the global theme flag, shows the message and records back-key presses in
 * bottomSheetCanceled.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.NpsThankyouBottomSheetLayoutBinding
import logging.Logger

internal class NpsThankYouBottomSheet(
    internal var context: Activity,
    private val cancelable: Boolean,
    val message: String
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {

    private var bottomSheetCanceled: Boolean = false

    private fun initViews(binding : NpsThankyouBottomSheetLayoutBinding) {
        // Cancelling by back key and by tapping outside both follow the constructor flag.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // The container lookup relies on setContentView having already run in onCreate; if the
        // container is missing, the sheet stays in its default state.
        setBottomSheetProperty()
        if(BralaTroConstants.IS_DARK_THEME){
            binding.terminatingTv.setTextColor(Color.parseColor("#cccccc"))
        }else{
            binding.terminatingTv.setTextColor(Color.parseColor("#333333"))
        }
        binding.terminatingTv.text = message

        // Returning false leaves back-key handling to the dialog, which cancels the sheet only
        // when it is cancelable.
        setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            Logger.error("keycode key listener referral bottom sheet keyCode = $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.error("keycode back referral bottom sheet")
                bottomSheetCanceled = true
            }
            false
        }

    }

    private fun setBottomSheetProperty() {
        val bottomSheet: FrameLayout? = findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onClick(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding = NpsThankyouBottomSheetLayoutBinding.inflate(inflater)
        setContentView(binding.root)
        initViews(binding)
    }
}
