package com.bralatro.timesprimeandroid.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Draws the eye to the exclusive-rewards tag: prepare it for a view, then animate to give it one
 * short wobble.
 */
class ErTagAnimator {
    private val animatorSet = AnimatorSet()

    fun prepare(target: View) {
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(target, View.ROTATION, 0f, -12f, 12f, -8f, 8f, 0f),
            ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.15f, 1f),
            ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.15f, 1f)
        )
        animatorSet.duration = 800L
    }

    fun animate() {
        animatorSet.start()
    }
}
