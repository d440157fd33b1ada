package callbacks

import android.animation.AnimatorListenerAdapter

/**
 * Animator listener for callers that only react to the end of an animation.
 */
abstract class AnimatorEndCallback : AnimatorListenerAdapter()
