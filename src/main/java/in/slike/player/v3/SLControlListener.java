/*
 * Optional reactions to control buttons, each given an int id. Every boolean hook returns false by
 * default, and the in-app button hook does nothing.
 */
package in.slike.player.v3;

public interface SLControlListener {

    default boolean onPrevClick(int currID) {
        return false;
    }

    default boolean onNextClick(int currID) {
        return false;
    }

    default boolean onPipClick(int currID) { return false; }

    default boolean onCloseButton(int currID) {
        return false;
    }

    default void onInAppButtonClick(java.util.HashMap<String, String> data) { }
}
