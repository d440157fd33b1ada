package com.bralatro.timesprimeandroid.views

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down timer that can be paused and resumed. create() arms it; it starts counting at once
 * when runAtStart is set, else on the first resume(). onTick comes every countDownInterval and
 * onFinish when the time is used up.
 */
abstract class CountDownTimerWithPause(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val runAtStart: Boolean
) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopTimeInFuture = 0L
    private var timeRemaining = 0L
    private var running = false

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    private val tick: Runnable = object : Runnable {
        override fun run() {
            val left = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                timeRemaining = 0
                onFinish()
            } else {
                onTick(left)
                handler.postDelayed(this, minOf(left, countDownInterval))
            }
        }
    }

    fun create(): CountDownTimerWithPause {
        timeRemaining = millisInFuture
        if (runAtStart) resume()
        return this
    }

    fun pause() {
        if (!running) return
        timeRemaining = stopTimeInFuture - SystemClock.elapsedRealtime()
        running = false
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (running || timeRemaining <= 0) return
        stopTimeInFuture = SystemClock.elapsedRealtime() + timeRemaining
        running = true
        handler.post(tick)
    }

    fun cancel() {
        running = false
        timeRemaining = 0
        handler.removeCallbacks(tick)
    }
}
