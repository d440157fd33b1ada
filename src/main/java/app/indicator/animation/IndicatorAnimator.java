/*
 * Drives an indicator's animations through one AnimationController, created in the constructor
 * from the Indicator and the listener. basic restarts by ending first, end stops, and interactive
 * passes its progress value straight through.
 */
package app.indicator.animation;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

import app.indicator.controller.AnimationHandler;

public class IndicatorAnimator {
    private app.indicator.controller.AnimationController animationController;

    public IndicatorAnimator(@NonNull Indicator indicator, @NonNull AnimationHandler.Listener listener) {
        this.animationController = new app.indicator.controller.AnimationController(indicator, listener);
    }

    public void basic() {
        if (this.animationController != null) {
            // Stops any current animation before the controller starts a new basic one.
            this.animationController.end();
            this.animationController.basic();
        }
    }

    public void end() {
        if (this.animationController != null) {
            this.animationController.end();
        }
    }

    public void interactive(float progress) {
        if (this.animationController != null) {
            this.animationController.interactive(progress);
        }
    }
}
