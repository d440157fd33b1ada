/*
 * Shows a bottom sheet that cannot be dismissed by back press or outside taps, asking the user to
 * confirm a mobile number or email taken from a login response. onCreate inflates the binding and
 * then calls viewHandling, which locks cancellation and calls setHeading. setHeading fills the
 * texts from the response's action and wires the two buttons. Each button dismisses the sheet and
 * passes that same action string back through the ConfirmationClickListener.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.callbacks.ConfirmationClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse

class ConfirmationSheetDialog(
    cxt: Context,
    private val loginResponse: LoginResponse?,
    private val itemClick: ConfirmationClickListener
) : BottomSheetDialog(cxt, R.style.BottomSheetDialogStyle) {

    /**
     * Assigned in onCreate, so setHeading may only run after inflation.
     */
    private lateinit var binding: DetailConfirmationSheetBinding

    private fun setHeading() {
        var heading = context.getString(R.string.we_have_found)
        // The mobile flow bolds the email already found and asks about mobileToConfirm; the email
        // flow mirrors this. For any other or null action, the heading is just the bare string and
        // identifierTv keeps its layout text.
        if (loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
            heading += " email <b>" + loginResponse?.parsedUser?.email + "</b>"
            binding.identifierTv.text = loginResponse?.mobileToConfirm
        } else if (loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
            heading += " mobile <b>" + loginResponse?.parsedUser?.mobile + "</b>"
            binding.identifierTv.text = loginResponse?.emailToConfirm
        }

        // Legacy HTML mode parses the inserted <b> tags so the found identifier renders bold.
        binding.detailsTv.text = HtmlCompat.fromHtml(heading, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.nameTv.text = loginResponse?.parsedUser?.firstName
        binding.continueL.loginB.text = context.getString(R.string.confirm_and_proceed)
        // Both buttons forward the same action value, so the listener tells the two flows apart
        // only by that string.
        binding.continueL.loginB.setOnClickListener {
            dismiss()
            itemClick.continueClick(loginResponse?.action)
        }
        binding.editIv.setOnClickListener {
            dismiss()
            itemClick.editClick(loginResponse?.action)
        }
    }


    private fun viewHandling() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setHeading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and viewHandling, because setHeading writes
        // into it.
        binding = DetailConfirmationSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }
}
