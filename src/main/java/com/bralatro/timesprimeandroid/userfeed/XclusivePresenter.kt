/*
 * Tracks a list of offers timed by xclusiveStartTime and xclusiveEndTime extras, and fires a
 * callback when the next status change is due. Callers set the offers and the callback, then call
 * checkClosestEndingTime. That call classifies each offer, finds the smallest delay until an
 * upcoming start or a live offer's end, and arms a CountDownTimer for it. When the timer finishes,
 * the callback is notified once. Another timer is armed only by another checkClosestEndingTime
 * call. One shared instance is reachable through the companion.
 */
package com.bralatro.timesprimeandroid.userfeed

import android.os.CountDownTimer
import com.bralatro.timesprimeandroid.constants.SuggestedEventStatus
import com.bralatro.timesprimeandroid.constants.XclusiveStatus
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import logging.Logger

class XclusivePresenter {

    private var tpxOffers: ArrayList<OffersDTO>? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Delay in milliseconds until the nearest start or end; 0 means no candidate was found.
     */
    private var closestEndingTime: Long = 0

    private var callback: OfferStatusCallback? = null

    fun setTPXclusiveCallback(callback: OfferStatusCallback) {
        this.callback = callback
    }

    fun stopUpdate() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun scheduleUpdate() {
        Logger.error("closestEndingTime $closestEndingTime")
        // Cancels any earlier countdown so at most one is pending.
        stopUpdate() // In case it was already running
        // With no candidate, no timer is started and the earlier one stays cancelled.
        if (closestEndingTime > 0) {
            countDownTimer = object : CountDownTimer(closestEndingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ignore ticks
                }

                override fun onFinish() {
                    callback?.onTPXOfferStatusChanged()
                }
            }.start()
        }
    }

    fun checkClosestEndingTime() {
        Logger.error("checkClosestEndingTime tpxOffers $tpxOffers")
        // Reset before scanning so the minimum reflects only this call's offers, with 0 doubling
        // as "nothing found yet".
        closestEndingTime = 0
        val currentTimeMillis = System.currentTimeMillis()
        (tpxOffers ?: ArrayList<OffersDTO>()).forEach { offersDTO ->
            if (getOfferStatus(offersDTO?.extraInfoMap) == XclusiveStatus.RSVP) {
                // A missing key becomes 0, while a value that is not a decimal number makes toLong
                // throw.
                val startTime = offersDTO?.extraInfoMap?.get("xclusiveStartTime")?.toLong() ?: 0L
                val difference: Long = startTime - currentTimeMillis
                // Example at now=1000: an RSVP offer starting at 5000 gives 4000 and a LIVE offer
                // ending at 3000 gives 2000, so the timer is set for 2000 ms.
                if (closestEndingTime == 0L || difference < closestEndingTime) {
                    closestEndingTime = difference
                }
            } else if (getOfferStatus(offersDTO?.extraInfoMap) == XclusiveStatus.LIVE) {
                val endTime = offersDTO?.extraInfoMap?.get("xclusiveEndTime")?.toLong() ?: 0L
                val difference: Long = endTime - currentTimeMillis
                if (closestEndingTime == 0L || difference < closestEndingTime) {
                    closestEndingTime = difference
                }
            }
        }
        scheduleUpdate()
    }

    /**
     * The checks run in order, and the first match wins. Missing both times gives NULL. Otherwise,
     * now at or before start gives RSVP, now strictly between start and end gives LIVE, and now at
     * or after end gives MISSED. Example with start=100 and end=200: now=100 gives RSVP, now=150
     * gives LIVE, and now=200 gives MISSED.
     */
    fun getOfferStatus(extraInfoMap : HashMap<String, String>?): XclusiveStatus {
        val currentTime = System.currentTimeMillis()
        val startTime: Long = extraInfoMap?.get("xclusiveStartTime")?.toLong() ?: 0
        val endTime: Long = extraInfoMap?.get("xclusiveEndTime")?.toLong() ?: 0

        Logger.error("currentTime $currentTime")
        Logger.error("startTime $startTime")
        Logger.error("endTime $endTime")

        return when {
            startTime == 0L && endTime == 0L -> {
                XclusiveStatus.NULL
            }
            currentTime <= startTime -> {
                XclusiveStatus.RSVP
            }
            startTime + 1 <= currentTime && currentTime < endTime -> {
                XclusiveStatus.LIVE
            }
            endTime <= currentTime -> {
                XclusiveStatus.MISSED
            }
            else -> {
                XclusiveStatus.NULL
            }
        }
    }

    /**
     * Uses the same rules and order as getOfferStatus but returns SuggestedEventStatus values.
     */
    fun getSuggestedEventStatus(extraInfoMap : HashMap<String, String>?): SuggestedEventStatus {
        val currentTime = System.currentTimeMillis()
        val startTime: Long = extraInfoMap?.get("xclusiveStartTime")?.toLong() ?: 0
        val endTime: Long = extraInfoMap?.get("xclusiveEndTime")?.toLong() ?: 0

        Logger.error("currentTime $currentTime")
        Logger.error("startTime $startTime")
        Logger.error("endTime $endTime")

        return when {
            startTime == 0L && endTime == 0L -> {
                SuggestedEventStatus.NULL
            }
            currentTime <= startTime -> {
                SuggestedEventStatus.RSVP
            }
            startTime + 1 <= currentTime && currentTime < endTime -> {
                SuggestedEventStatus.LIVE
            }
            endTime <= currentTime -> {
                SuggestedEventStatus.MISSED
            }
            else -> {
                SuggestedEventStatus.NULL
            }
        }
    }

    /**
     * When no list is set, this returns a new empty list, so additions to it are not kept.
     */
    fun getTPXOffers(): ArrayList<OffersDTO> {
        return tpxOffers ?: ArrayList()
    }

    fun setTPXOffers(tpxOffers: ArrayList<OffersDTO>) {
        this.tpxOffers = tpxOffers
    }

    interface OfferStatusCallback {
        fun onTPXOfferStatusChanged()
    }

    companion object {
        /**
         * Created on the first read of instance and reused after that.
         */
        private var sharedInstance: XclusivePresenter? = null
        val instance: XclusivePresenter
            @JvmName("instance") get() {
                if (sharedInstance == null) {
                    sharedInstance = XclusivePresenter()
                }
                return sharedInstance as XclusivePresenter
            }

        /**
         * Static accessor for Java callers, returning the same shared instance.
         */
        @JvmStatic
        fun getInstance(): XclusivePresenter = instance
    }
}
