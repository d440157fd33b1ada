/*
 * Base player contract shared by SLPlayer. close, listener add/remove, share, rewind, fastForward,
 * showFullscreen and getPlayer are required; every other method has a default.
 */
package in.slike.player.v3;

import in.slike.player.v3core.IGenericListener;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.Pair;

public interface SLPlayerBase {
    /**
     * The multi-item overload ignores its arguments unless it is overridden.
     */
    default void playMedia(MediaConfig[] mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> config, IMediaStatus mediaStatusListener) {}

    void close();

    boolean addListener(IMediaStatus mediaStatusListener);
    void removeListener(IMediaStatus mediaStatusListener);

    default boolean hasNext() {
        return false;
    }

    default boolean hasPrevious() {
        return false;
    }

    void share();

    default void previous() {
    }

    default void next() {
    }

    void rewind();

    void fastForward();

    /**
     * By default it reports loaded at once, with two null arguments, and only when the listener is
     * non-null.
     */
    default void onMediaCompleted(IGenericListener mediaStatusListener) {
        if (mediaStatusListener != null) {
            mediaStatusListener.onLoaded(null, null);
        }
    }

    /**
     * The defaults describe a player with one "AUTO" bitrate, no list to choose from and fixed
     * speed "1.0"; both setters return false to show that nothing changed.
     */
    default String getCurrentBitrate() {
        return "AUTO";
    }

    default String[] getAvailableBitrates() {
        return new String[0];
    }

    default boolean setBitrate(String key) {
        return false;
    }

    default boolean setSpeed(String speed) {
        return false;
    }

    default String getSpeed() {
        return "1.0";
    }

    void showFullscreen();

    Object getPlayer();
}
