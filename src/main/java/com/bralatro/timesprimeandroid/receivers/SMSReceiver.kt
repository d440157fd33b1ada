/*
 * Turns the SMS retriever's broadcast into one listener call: success hands over the message text,
 * timeout calls with nothing, and any other status code hands over the status message. Broadcasts
 * with another action, no extras or no Status extra are ignored, and results are dropped while no
 * listener is set.
 */
package com.bralatro.timesprimeandroid.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever's broadcast and hands the whole message (the OTP inside it), the
 * timeout or the error to the listener.
 */
class SMSReceiver : BroadcastReceiver() {

    private var otpListener: OTPListener? = null

    /**
     * May be called with null to stop delivering results.
     */
    fun setOTPListener(otpListener: OTPListener?) {
        this.otpListener = otpListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> otpListener?.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE))
            CommonStatusCodes.TIMEOUT -> otpListener?.onOTPTimeOut()
            else -> otpListener?.onOTPReceivedError(status.statusMessage)
        }
    }

    interface OTPListener {
        fun onOTPReceived(otp: String?)
        fun onOTPTimeOut()
        fun onOTPReceivedError(error: String?)
    }
}
