/*
 * Receives countdown ticks as day, hour, minute and second strings, then a finish signal.
 */
package com.bralatro.timesprimeandroid.referral

import com.bralatro.timesprimeandroid.BaseView

interface ReferralTimerListener : BaseView {
    fun onTimerTick(dys: String, hrs: String, mins: String, secs: String)
    fun onTimerFinish()
}
