package app.indicator.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

/**
 * Moves the indicator's selection from its selected dot to its selecting dot: basic() animates
 * the progress from 0 to 1, interactive() sets it, and the listener is told of each step.
 */
public class AnimationController {
    private static final long DURATION_MS = 350;

    private final Indicator indicator;
    private final AnimationHandler.Listener listener;
    private ValueAnimator animator;

    public AnimationController(@NonNull Indicator indicator, @NonNull AnimationHandler.Listener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    /** When the animation ends, the selecting dot becomes the selected one. */
    public void basic() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> update((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                indicator.setSelectedPosition(indicator.getSelectingPosition());
                update(0f);
            }
        });
        animator.start();
    }

    /** A running animation jumps to its end. */
    public void end() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.end();
        }
    }

    public void interactive(float progress) {
        end();
        update(progress);
    }

    private void update(float progress) {
        indicator.setProgress(progress);
        listener.onValueUpdated();
    }
}
