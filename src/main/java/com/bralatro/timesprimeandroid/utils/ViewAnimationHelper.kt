package com.bralatro.timesprimeandroid.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bralatro.timesprimeandroid.R

/**
 * The expand/collapse and arrow-rotation animations of BaseViewHolder, for screens that are not
 * view holders.
 */
object ViewAnimationHelper {

    // Spins about the view's centre for 200 ms; the direction comes only from fromDeg and toDeg.
    fun antiCloakWiseRotate(fromDeg: Float, toDeg: Float) = cloakWiseRotate(fromDeg, toDeg)

    fun cloakWiseRotate(fromDeg: Float, toDeg: Float): Animation =
        RotateAnimation(fromDeg, toDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

    // The first view gives up its space; the second keeps its space while hidden.
    fun closeWithAnim(view: View, secondView: View) {
        view.visibility = View.GONE
        secondView.visibility = View.INVISIBLE
    }

    // The second view appears 400 ms after the first.
    fun openWithAnim(context: Context?, view: View, secondView: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context ?: view.context, R.anim.view_open_from_top_down))
        view.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ secondView.visibility = View.VISIBLE }, 400)
    }
}
