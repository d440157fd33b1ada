/*
 * Shows a result screen after a payment, choosing a success, pending or failure layout from the
 * status string passed in the launching intent. The companion `openActivity` packs the status,
 * polling response, user details, offer name and order id into extras. `onCreate` copies those
 * extras into the view model, and the view code then reads them back from there. Every exit path
 * sets a numeric activity result (154, 155 or 156) through `setResult` before `finish`, and the
 * caller's launcher receives it. On success, a four-second countdown ends the screen by itself.
 */
package com.bralatro.timesprimeandroid.presentation.gratification

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.PaymentStatus
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.databinding.ActivityMicroPaymentGratificationBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils
import java.util.HashMap

@AndroidEntryPoint
class MicroPaymentGratificationActivity : TpBaseActivity(true) {
    /**
     * Deliberately a no-op, so in-app button payloads are ignored on this screen.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        // Do nothing
    }

    /**
     * Holds the values parsed from the intent extras, and the view and click code reads them back
     * from here. It also receives the analytics-style click events.
     */
    val viewModel: MicroPaymentGratificationViewModel by viewModels()
    lateinit var binding: ActivityMicroPaymentGratificationBinding
    /**
     * Kept so `onDestroy` can cancel the countdown. Otherwise `onFinish` could call `setResult`
     * and `finish` after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun dataHandling() {
        getParcelableData()
    }
    private fun getParcelableData() {
        // Each extra is copied only when its key is present, so a missing key leaves the view
        // model's value unchanged. The keys must match the ones written in `openActivity`.
        if (intent.hasExtra("PAYMENT_STATUS")) {
            viewModel.paymentStatus = intent.getStringExtra("PAYMENT_STATUS")
        }
        if (intent.hasExtra("POLLING_RESPONSE")) {
            viewModel.pollingResponse =
                intent.getParcelableExtra("POLLING_RESPONSE")
        }
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            viewModel.userDetails =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent.hasExtra("PURCHASED_OFFER")) {
            viewModel.purchasedOffer =
                intent.getStringExtra("PURCHASED_OFFER")
        }
        if (intent.hasExtra("ORDER_ID")) {
            // The `ORDER_ID` extra is stored in `offerId`.
            viewModel.offerId = intent.getStringExtra("ORDER_ID")
        }
    }
    /**
     * Returns 154 for success and 155 for pending, each with an empty result intent. For any other
     * status no result is set before finishing.
     */
    internal fun successClick() {
        val data = Intent()
        if (viewModel.paymentStatus == PaymentStatus.PAYMENT_SUCCESS.toString())
            setResult(154, data)
        else if (viewModel.paymentStatus == PaymentStatus.PAYMENT_PENDING.toString())
            setResult(155, data)
        finish()
    }

    private fun failureClick() {
        setResult(156)
        finish()
    }

    private fun pendingCtaClick() {
        setResult(155)
        finish()
    }

    /**
     * Only the container for the matching status is made visible. A null or unrecognised status
     * leaves all three hidden. Blank or missing server texts keep the layout's default text, and
     * the CTA label falls back to the retry string.
     */
    private fun viewAsPerPaymentStatusType() {
        if (viewModel.paymentStatus == PaymentStatus.PAYMENT_SUCCESS.toString()) {
            binding.successCl.visibility = View.VISIBLE
            // Successful
            binding.successIv.loadUrl(Images.SUCCESSFUL_PAYMENT.toString())
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.description)) {
                binding.descriptionTv.text =
                    viewModel.pollingResponse?.userDisplayMessage?.description
            }
            // Only the success branch starts the countdown, so the timer's `onFinish` always
            // reaches `successClick` with the success status and returns 154.
            startTimer(4000)
        } else if (viewModel.paymentStatus == PaymentStatus.PAYMENT_PENDING.toString()) {
            binding.pendingCl.visibility = View.VISIBLE

            // Pending
            if (BralaTroConstants.IS_DARK_THEME) {
                binding.pendingIv.loadUrl(Images.PAYMENT_PENDING_DARK.toString())
            } else {
                binding.pendingIv.loadUrl(Images.PAYMENT_PENDING_LITE.toString())
            }
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.title)) {
                binding.pendingTv.text =
                    viewModel.pollingResponse?.userDisplayMessage?.title
            }

            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.subTitle)) {
                binding.pendingSubTv.text =
                    viewModel.pollingResponse?.userDisplayMessage?.subTitle
            }
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.description)) {
                binding.pendingDesTv.text =
                    viewModel.pollingResponse?.userDisplayMessage?.description
            }
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.cta?.label)) {
                binding.pendingContinueB.text =
                    viewModel.pollingResponse?.userDisplayMessage?.cta?.label
            } else {
                binding.pendingContinueB.text = getString(R.string.retry)
            }

            // The pending CTA logs its event first, then returns 155.
            binding.pendingContinueB.setOnClickListener {
                viewModel.pendingScreenClickedEvent()
                pendingCtaClick()
            }
        } else if (viewModel.paymentStatus == PaymentStatus.PAYMENT_FAILURE.toString()) {
            binding.failureCl.visibility = View.VISIBLE
            // Failure
            if (BralaTroConstants.IS_DARK_THEME) {
                binding.failureIv.setImageResource(R.drawable.ic_failed_dark)
                binding.failureCrossIv.setImageResource(R.drawable.ic_cross_dark)
            } else {
                binding.failureIv.setImageResource(R.drawable.ic_failed_lite)
                binding.failureCrossIv.setImageResource(R.drawable.ic_cross_light)
            }
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.title)) {
                binding.failureTv.text = viewModel.pollingResponse?.userDisplayMessage?.title
            }

            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.subTitle)) {
                binding.failureSubTv.text =
                    viewModel.pollingResponse?.userDisplayMessage?.subTitle
            }
            if (StringUtils.isNotBlank(viewModel.pollingResponse?.userDisplayMessage?.cta?.label)) {
                binding.failureB.text =
                    viewModel.pollingResponse?.userDisplayMessage?.cta?.label
            } else {
                binding.failureB.text = getString(R.string.retry)
            }
            // Both the cross icon and the retry button return 156. Only the logged event differs.
            binding.failureCrossIv.setOnClickListener {
                viewModel.failureScreenCrossClickedEvent()
                failureClick()
            }
            binding.failureB.setOnClickListener {
                viewModel.retryPaymentClickedEvent()
                failureClick()
            }
        }
    }

    fun onTimerTick(secs: String) {
        Logger.error("onTimerTick : $secs")
        binding.redirectTv.text = "Redirecting in $secs"
    }

    @SuppressLint("DefaultLocale")
    fun startTimer(second: Long) {
        Logger.error("start timer seconds =  $second")
        // creating a new CountDownTimer
        countDownTimer = object : CountDownTimer(second, 1000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Converts the remaining milliseconds to whole seconds within a minute, padded to
                // two digits. For example, 3999 ms gives 3, shown as "03".
                secs = ((millisUntilFinished / 1000).toInt() % 60).let { String.format("%02d", it) }
                onTimerTick(secs) // calling a new method
                // on tick to update the UI
            }

            override fun onFinish() {
                // finished
                successClick()
            }
        }.start()
    }

    /**
     * Holds the last formatted value written by `onTick`. It starts at "00".
     */
    private var secs: String = "00"

    private fun viewHandling() {
        // view to be shown as per payment status
        viewAsPerPaymentStatusType()
    }
    /**
     * `super` is never called, so the back press is handled only here. Success leaves with 154 and
     * pending with 156. Failure finishes without setting a result. Any other status ignores the
     * back press.
     */
    override fun onBackPressed() {
        if (viewModel.paymentStatus == PaymentStatus.PAYMENT_SUCCESS.toString()) {
            successClick()
        } else if (viewModel.paymentStatus == PaymentStatus.PAYMENT_PENDING.toString()) {
            failureClick()
        } else if (viewModel.paymentStatus == PaymentStatus.PAYMENT_FAILURE.toString()) {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before `setContentView` adds content, which is why
        // this line comes first.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        binding = ActivityMicroPaymentGratificationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Must run before view handling, because the view setup reads the status and messages that
        // this step stores in the view model.
        dataHandling()
        // View handling
        viewHandling()
    }

    override fun onDestroy() {
        // Cancelling here stops any pending tick or finish callback from touching the binding or
        // result of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            paymentStatus: PaymentStatus,
            userDisplayMessage: PollingResponse?,
            userDetailsResponse: GetUserDetailsResponse?,
            targetOfferName: String?,
            orderId: String?
        ) {
            val intent = Intent(activity, MicroPaymentGratificationActivity::class.java)
            // The status is sent as its `toString()` form. The screen compares it against
            // `PaymentStatus` values converted the same way, so the two conversions must stay
            // consistent.
            intent.putExtra("PAYMENT_STATUS", paymentStatus.toString())
            intent.putExtra("POLLING_RESPONSE", userDisplayMessage)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtra("ORDER_ID", orderId)
            intent.putExtra("PURCHASED_OFFER", targetOfferName)
            // The launcher's callback receives the result code set by whichever exit path closes
            // the screen.
            launcher.launch(intent)
        }
    }
}
