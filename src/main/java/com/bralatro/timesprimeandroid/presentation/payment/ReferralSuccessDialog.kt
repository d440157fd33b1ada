/*
 * Shows a centred dialog about a referral promo. onCreate inflates the binding, and initView makes
 * the window transparent, full width and wrap height. viewHandling then fills the header and
 * sub-header from the PromoCode and picks the card colour from the dark-theme flag. Tapping claim
 * passes null to the listener and closes the dialog.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ReferralSuccessDialogBinding
import com.bralatro.timesprimeandroid.presentation.coupons.TncApplyListener

class ReferralSuccessDialog(context: Context, private val promo: PromoCode?, var listener: TncApplyListener?) : Dialog(context) {
    lateinit var binding: ReferralSuccessDialogBinding

    private fun initView() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // copyFrom keeps the window's current attributes, so only width, height and gravity
        // change.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window?.attributes = params
        // Back presses and outside touches cannot close the dialog, so claim is the user's way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferralSuccessDialogBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // initView and viewHandling run after setContentView because viewHandling reads the
        // binding.
        initView()
        viewHandling()
    }

    private fun viewHandling() {
        if (BralaTroConstants.IS_DARK_THEME)
            binding.parentCv.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tp_secondary_bg_color_dark))
        else binding.parentCv.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tp_secondary_bg_color_light))
        // A null promo sets null text, so the header and sub-header show empty.
        binding.header.text = promo?.header
        binding.subHeader.text = promo?.subHeader
        binding.claim.setOnClickListener {
            // The listener may be null, in which case the tap only dismisses.
            listener?.applyClickedInTnC(null)
            dismiss()
        }
    }

}
