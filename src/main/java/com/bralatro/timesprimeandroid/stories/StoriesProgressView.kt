package com.bralatro.timesprimeandroid.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * A row of progress segments, one per story. The running segment fills over the story duration;
 * when it is full the listener hears onNext(true), or onComplete() after the last one. Segments
 * before the running one are full and those after it empty.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StoriesProgressListener {
        fun onNext(updateUI: Boolean)
        fun onPrev(updateUI: Boolean)
        fun onComplete()
    }

    private val bars = ArrayList<ProgressBar>()
    private var listener: StoriesProgressListener? = null
    private var storyDuration = 0L
    private var current = -1
    private var animator: ValueAnimator? = null

    fun setStoriesCount(count: Int) {
        stopAnimation()
        removeAllViews()
        bars.clear()
        val gap = (2 * resources.displayMetrics.density).toInt()
        repeat(count) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX }
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(gap, 0, gap, 0) })
            bars.add(bar)
        }
    }

    fun setStoriesListener(listener: StoriesProgressListener?) {
        this.listener = listener
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    /** Fills the segments before from and empties the rest, with nothing running. */
    fun setupStories(from: Int) {
        stopAnimation()
        bars.forEachIndexed { i, bar -> bar.progress = if (i < from) MAX else 0 }
        current = from
    }

    fun startStories(from: Int) {
        setupStories(from)
        val bar = bars.getOrNull(from) ?: return
        animator = ValueAnimator.ofInt(0, MAX).apply {
            duration = storyDuration
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    if (from == bars.lastIndex) listener?.onComplete() else listener?.onNext(true)
                }
            })
            start()
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /** Time in ms that the running segment has run so far. */
    fun getDurationPast(): Long = animator?.currentPlayTime ?: 0L

    /** Fills the current segment and moves on to the next one, or completes after the last. */
    fun skip(updateUI: Boolean) {
        val bar = bars.getOrNull(current) ?: return
        stopAnimation()
        bar.progress = MAX
        if (current == bars.lastIndex) {
            listener?.onComplete()
        } else {
            current++
            listener?.onNext(updateUI)
        }
    }

    /** Empties the current segment and steps back to the one before, if any. */
    fun reverse(updateUI: Boolean) {
        val bar = bars.getOrNull(current) ?: return
        stopAnimation()
        bar.progress = 0
        if (current > 0) {
            current--
            bars[current].progress = 0
            listener?.onPrev(updateUI)
        }
    }

    fun setMinProgressForAll() {
        stopAnimation()
        bars.forEach { it.progress = 0 }
    }

    /** Fills the segments up to and including index and empties the rest. */
    fun setMaxProgressTillIndex(index: Int) {
        stopAnimation()
        bars.forEachIndexed { i, bar -> bar.progress = if (i <= index) MAX else 0 }
    }

    fun destroy() {
        stopAnimation()
        listener = null
    }

    private fun stopAnimation() {
        animator?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        animator = null
    }

    private companion object {
        const val MAX = 1000
    }
}
