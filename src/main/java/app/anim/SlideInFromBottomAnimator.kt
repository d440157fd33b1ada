/*
 * Slides a view up from one own height below its place over 400 ms.
 */
package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromBottomAnimator : SlideAnimator {
    override fun animators(view: View): Array<Animator> {
        val slideAnimator = ObjectAnimator.ofFloat(
            view, "translationY",
            view.measuredHeight.toFloat(), 0F
        )
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(slideAnimator)
    }
}
