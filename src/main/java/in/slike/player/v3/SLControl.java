/*
 * Contract for a player control UI. setControl binds it to a media item and an SLPlayer, after
 * which it receives status, ad-status and error callbacks until destroyControl. Only those five
 * methods are required; every visibility, button, mute and title hook does nothing by default, and
 * isControlShowing returns false.
 */
package in.slike.player.v3;

import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;

public interface SLControl {

    void setControl(MediaConfig mediaConfig, SLPlayer player);

    /**
     * Does nothing by default, so a control that needs the button listener must override this
     * overload.
     */
    default void setControl(MediaConfig mediaConfig, SLPlayer player, SLControlListener listener) { }

    void onStatus(Status status);

    void onAdStatus(AdsStatus adsStatus);

    void onError(SAException eException);

    default void toggleControlVisibility(boolean isFullscreen) {

    }

    void destroyControl();

    default void hideControl(boolean animation) {
    }

    default boolean isControlShowing() {
        return false;
    }

    default void showControl(boolean animation) {
    }

    default void hideFullScreenButton() {

    }

    default void showPrevButton() {
    }

    default void showNextButton() {
    }

    default void hideSettingButton() { }

    default void hideCloseButton() { }

    default void hideShareButton() {

    }

    default void hidePrevButton() {

    }

    default void hideNextButton() {
    }

    default void updateMute(boolean mute) {

    }

    default void hideMuteButton() {

    }

    default void showTitle() {

    }

    default void enableFastSeek() { }

    default void showPipButton() { }

    default void hidePipButton() { }
}
