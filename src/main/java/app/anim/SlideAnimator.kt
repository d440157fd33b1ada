/*
 * Contract for slide effects: builds the animators that move a view.
 */
package app.anim

import android.animation.Animator
import android.view.View

interface SlideAnimator {
    fun animators(view: View): Array<Animator>
}
