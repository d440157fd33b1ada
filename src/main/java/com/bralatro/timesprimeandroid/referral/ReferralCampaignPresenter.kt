/*
 * Runs a countdown for a referral campaign. Each second it reports the remaining time to the
 * attached view as zero-padded day, hour, minute and second strings, and it tells the view when
 * time runs out. startTimer cancels any earlier timer first, so one presenter drives at most one
 * running countdown.
 */
package com.bralatro.timesprimeandroid.referral

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import logging.Logger

class ReferralCampaignPresenter : BasePresenter<ReferralTimerListener>() {
    var campaignResponse: ReferralCampaignResponse? = null
    /**
     * Kept so that a later startTimer call can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var secs: String = "00"
    private var mins: String = "00"
    private var hrs: String = "00"
    private var dys: String = "00"
    var userDetailsResponse: GetUserDetailsResponse? = null
    val currentTimeFromDevice: Long
        get() = System.currentTimeMillis()

    private fun resetTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    fun startTimer(seconds: Long) {
        Logger.e("start timer seconds =  $seconds")
        resetTimer()
        // Ticks every 1000 ms over seconds * 1000 ms. The view is read at each callback, so a
        // detached view receives nothing.
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onFinish() {
                view?.onTimerFinish()
            }

            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                // For example, 90061000 ms left gives 90061 s, 1501 min, 25 h and 1 day, shown as
                // 01 days, 01 hours, 01 minutes and 01 seconds.
                val seconds = (millisUntilFinished / 1000).toInt()
                val minutes = seconds / 60
                val hour = minutes / 60
                val days = hour / 24
                secs = String.format("%02d", seconds % 60)
                mins = String.format("%02d", minutes % 60)
                hrs = String.format("%02d", hour % 24)
                // Days wrap at 365, and a day count of 100 or more prints with three digits.
                dys = String.format("%02d", days % 365)
                view?.onTimerTick(dys, hrs, mins, secs)
            }
        }.start()
    }

}
