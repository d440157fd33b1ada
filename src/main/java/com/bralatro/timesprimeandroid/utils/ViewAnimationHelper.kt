/*
 * Builds rotation animations and shows or hides views, some of them with slide animations from
 * resources. Rotations pivot on the view's centre and run linearly for 200 ms. The open helpers
 * start the animation and make views visible at once. The close helper that takes a context hides
 * its view only after a 300 ms delay on the main looper.
 */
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

object ViewAnimationHelper {
fun cloakWiseRotate(fromAngle:Float, toAngle: Float): RotateAnimation {
    val animation = RotateAnimation(fromAngle, toAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
    animation.duration = 200
    animation.setInterpolator(LinearInterpolator())
    return animation
}

/**
 * Same as cloakWiseRotate; direction comes only from the order of the angles, so 0 to -180 turns
 * the opposite way to 0 to 180.
 */
fun antiCloakWiseRotate(fromAngle:Float, toAngle: Float): RotateAnimation {
    val animation = RotateAnimation(fromAngle, toAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
    animation.duration = 200
    animation.setInterpolator(LinearInterpolator())
    return animation
}

/**
 * Hides both views immediately without any animation.
 */
fun closeWithAnim(view: View, secondView: View) {
    view.visibility= View.GONE
    secondView.visibility = View.GONE
}

fun openWithAnim(context: Context?, view: View, secondView: View) {
    // A null context skips everything and leaves visibility unchanged.
    context?.run {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_open_from_top_down))
        view.visibility = View.VISIBLE
        secondView.visibility = View.VISIBLE
    }
}

fun openWithAnim(context: Context?, view: View) {
    context?.run {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_open_from_top_down))
        view.visibility = View.VISIBLE
    }
}

fun closeWithAnim(context: Context?, view: View) {
    // With a null context nothing runs, and the view stays visible.
    context?.run {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_close_from_down_top))
        // hide the view once the close animation has run
        Handler(Looper.getMainLooper()).postDelayed({
            view.visibility = View.GONE
        },300)
    }
}
}
