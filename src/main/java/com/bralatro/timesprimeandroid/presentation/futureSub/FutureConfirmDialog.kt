/*
 * Bottom sheet that asks the user to confirm a future action. onCreate inflates the layout, stops
 * the sheet from being cancelled, and fills the title and subtitle from the FutureAction. Each
 * button reports to the listener, then dismisses the sheet.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FutureConfirmBottomSheetBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction

class FutureConfirmDialog(
    cxt: Context,
    private val action: FutureAction?,
    private val itemClick: FutureConfirmListener
) :
    BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle) {
    private lateinit var binding: FutureConfirmBottomSheetBinding

    private fun setHeading() {
        binding.apply {
            titleTv.text = action?.confirmationTitle
            subTitleTv.text = action?.confirmationSubTitle
            // The listener is called before dismiss, so it runs while the sheet is still showing.
            yesButton.setOnClickListener {
                itemClick.yes()
                dismiss()
            }
            noButton.setOnClickListener {
                itemClick.no()
                dismiss()
            }
        }
    }

    private fun viewHandling(){
        // The back key and outside taps no longer close the sheet, so within this class only the
        // two buttons' dismiss calls do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setHeading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FutureConfirmBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }
}
