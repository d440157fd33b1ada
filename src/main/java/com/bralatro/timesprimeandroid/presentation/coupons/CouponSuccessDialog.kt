/*
 * Shows a centred confirmation dialog with an optional message and one claim button, and back
 * presses and outside taps do not close it. onCreate inflates the binding before the window setup
 * and view handling run, because viewHandling reads binding. The card colour follows the global
 * dark-theme flag at creation time. Claim calls the listener with null and then dismisses the
 * dialog.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.CouponSuccessDialogBinding
import org.apache.commons.lang3.StringUtils

class CouponSuccessDialog(
    context: Context,
    private val alertMessage: String?,
    var listener: TncApplyListener?
) : Dialog(context) {

    /**
     * Set in onCreate. Reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CouponSuccessDialogBinding
    private fun initView() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = WindowManager.LayoutParams()
        // The current attributes are copied first, so only width, height and gravity change. The
        // transparent background leaves only the inflated layout visible.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window?.attributes = params

        // The claim button is then the only control in this dialog that closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }

    private fun viewHandling() {
        if (BralaTroConstants.IS_DARK_THEME) {
            binding.parentCv.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tp_secondary_bg_color_dark))
        } else {
            binding.parentCv.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tp_secondary_bg_color_light))
        }
        // A null, empty or whitespace-only message hides the sub-header instead of showing blank
        // space.
        if (StringUtils.isNotBlank(alertMessage)) {
            binding.subHeader.text = alertMessage
            binding.subHeader.visibility = View.VISIBLE
        } else {
            binding.subHeader.visibility = View.GONE
        }

        binding.claim.setOnClickListener {
            listener?.applyClickedInTnC(null)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponSuccessDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        viewHandling()
    }
}
