/*
 * Slides a view in from the right to its laid-out place over 400 ms.
 */
package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromRightAnimator: SlideAnimator {
    override fun animators(view: View): Array<Animator> {
        val slideAnimator = ObjectAnimator.ofFloat(
            view, "translationX",
            view.rootView.width.toFloat(), 0F
        )
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(slideAnimator)
    }
}
