/*
 * Shows a bottom sheet that cannot be cancelled, where the user types a referral code and submits
 * it. The apply button is enabled only while the field holds non-blank text. A click puts the
 * button into a progress state and passes the typed code to the listener. The caller reports
 * failure through showError, which shows the message and restores the button. onCreate inflates
 * the binding before initViews and setListeners run, and it logs a page-view analytics event each
 * time the dialog is created.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.ApplyReferralBottomSheetBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DeviceUtils

import logging.Logger

import org.apache.commons.lang3.StringUtils

internal class ApplyCodeBottomSheet(
    internal var context: Context,
    private var userDetailsResponse: GetUserDetailsResponse?,
    private var onItemClick: OnApplyClickListener?,
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), View.OnClickListener {

    /**
     * Assigned in onCreate, so calling showError before the dialog has been created would hit an
     * uninitialized property.
     */
    private lateinit var binding: ApplyReferralBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApplyReferralBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setListeners()
        screenViewedEvent()
    }

    override fun show() {
        super.show()
        Logger.debug("ApplyCodeBottomSheet", "ApplyCodeBottomSheet show() method called")
        // Safe to use binding here because super.show() creates the dialog, running onCreate, on
        // the first call.
        binding.referralET.requestFocus()
    }

    private fun initViews() {
        val bottomSheet: FrameLayout? = findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Opens the sheet fully expanded with a fixed peek height; if the container id is not
            // found, the default behavior stays.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen_460)
        }
        // Back press and outside taps do nothing, so backView is the only way to dismiss the
        // sheet.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The URL is the image base, then the device density segment, then a slash, then the gif
        // name.
        var baseUrl =
            UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils
                .getDisplayDensity(context.applicationContext) + "/"
        Glide.with(context.applicationContext)
            .asGif()
            .load(baseUrl + Images.DOTTED_PROGRESS)
            .into(binding.dottedProgress)
        // The field starts empty, so the button starts disabled; afterTextChanged keeps it in sync
        // from then on.
        disableCta()
    }

    private fun screenViewedEvent() {
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse,
            context.getString(R.string.ct_profile_tab),
            pageTemplate = PageTemplate.APPLY_REFERRAL_PROFILE
        )
    }

    private fun setListeners() {
        binding.referralET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank and disables the button; any earlier error
                // is hidden only once real text is present.
                if (StringUtils.isNotBlank(s)) {
                    binding.referralError.visibility = View.GONE
                    binding.referralLayout.boxStrokeColor =
                        ContextCompat.getColor(context, R.color.blue_background)
                    binding.apply.alpha = 1f
                    binding.apply.isEnabled = true
                } else disableCta()
            }
        })
        // Uppercases typed or pasted input before it reaches the watcher and the submitted code.
        binding.referralET.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.apply.setOnClickListener(this)
        binding.backView.setOnClickListener(this)
    }

    private fun disableCta() {
        binding.apply.alpha = 0.3f
        binding.apply.isEnabled = false
    }

    fun showError(message: String?) {
        // A null message falls back to a generic text.
        binding.referralError.text = if (message != null)
            message
        else
            "Oops! Something went wrong"
        binding.referralError.visibility = View.VISIBLE
        hideProgress()
    }

    private fun hideProgress() {
        binding.dottedProgress.visibility = View.INVISIBLE
        binding.apply.isEnabled = true
        // Restores the label that showProgress cleared.
        binding.apply.text = "" + context.getString(R.string.apply)
    }

    private fun showProgress() {
        // Clearing the label leaves the dotted gif visible over the button, and disabling the
        // button blocks repeat submissions while waiting.
        binding.apply.text = ""
        binding.apply.isEnabled = false
        binding.dottedProgress.visibility = View.VISIBLE
    }

    override fun onClick(view: View) {
        if (view == binding.backView) {
            dismiss()
        } else if (view == binding.apply) {
            showProgress()
            if (onItemClick != null)
                // The code is passed untrimmed, already uppercased by the filter.
                onItemClick!!.applyClicked(binding.referralET.text?.toString())
        }
    }

    /**
     * Implemented by the caller, which is expected to call showError on failure to leave the
     * progress state.
     */
    interface OnApplyClickListener {
        fun applyClicked(code: String?)
    }
}
