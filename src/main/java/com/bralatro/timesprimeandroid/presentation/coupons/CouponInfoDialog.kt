/*
 * Shows an optional info text in a bottom sheet and reports the user's yes or no choice to the
 * supplied listener. onCreate inflates the layout and then wires the buttons.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CouponInfoDialogBinding

class CouponInfoDialog(cxt: Context, val info: String?, private val listener: YesNoListener) :
    BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle){
    private lateinit var binding: CouponInfoDialogBinding

    private fun viewHandling() {
        // Back presses and outside taps cannot close the sheet, so it ends only through one of the
        // two buttons.
        setCancelable(false)
        binding.apply {
            infoTV.text = info
            noBtn.setOnClickListener {
                // Each button dismisses the sheet before calling the listener.
                dismiss()
                listener.noClick()
            }
            yesBtn.setOnClickListener {
                dismiss()
                listener.yesClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }
}
