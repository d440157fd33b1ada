/*
 * Gives a default for each SLPlayer method declared here. Commands do nothing, numeric queries
 * return 0, object queries return null, and state and player type both read -10. Only playMedia
 * reacts, by reporting an error to the listener it is given.
 */
package in.slike.player.v3;

import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

/**
 * The plain form of the players left out of this build (DAI, GIF, Dailymotion, web): a media
 * handed to one is refused with error 500 through its listener, and the player stays idle
 * (state -10).
 */
public interface UnavailablePlayer extends SLPlayer {
    @Override
    default void playMedia(MediaConfig mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> pair, IMediaStatus listener) {
        // With a null listener the refusal is not reported at all. No status or progress callback
        // is sent, only onError.
        if (listener != null) listener.onError(new SAException("This player type is not available", 500));
    }

    @Override default void play() { }
    @Override default void pause() { }
    @Override default void stop() { }
    @Override default void restart() { }
    @Override default void retry() { }
    @Override default void setVolume(int value) { }
    @Override default int getVolume() { return 0; }
    @Override default long getBufferedPosition() { return 0; }
    @Override default long getDuration() { return 0; }
    @Override default int getState() { return -10; }
    @Override default Status getLastStatus() { return null; }
    @Override default long getPosition() { return 0; }
    @Override default int getPlayerType() { return -10; }
    @Override default MediaConfig getCurrent() { return null; }
    @Override default void seekTo(long position) { }
    @Override default void close() { }
    /**
     * Returns false and keeps nothing, so a listener added this way never hears from the player;
     * only the listener passed to playMedia is told anything.
     */
    @Override default boolean addListener(IMediaStatus listener) { return false; }
    @Override default void removeListener(IMediaStatus listener) { }
    @Override default void share() { }
    @Override default void rewind() { }
    @Override default void fastForward() { }
    @Override default void showFullscreen() { }
    @Override default Object getPlayer() { return null; }
}
