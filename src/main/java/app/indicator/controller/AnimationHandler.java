package app.indicator.controller;

/**
 * Holds the listener that AnimationController tells of each step of an indicator animation.
 */
public final class AnimationHandler {
    private AnimationHandler() {
    }

    public interface Listener {
        void onValueUpdated();
    }
}
