/*
 * Full playback contract on top of SLPlayerBase: start one media item with rendering objects, a
 * pair argument and a status listener, then control transport, volume and seeking, and query
 * position, buffer, duration, state and the last status. Simulive, chapter, rendering-object, mute
 * and seek-to-edge methods do nothing by default.
 */
package in.slike.player.v3;

import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.Pair;

public interface SLPlayer extends SLPlayerBase {
    void playMedia(MediaConfig mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> pair, IMediaStatus mediaStatusListener);
    void play();
    void pause();
    void stop();
    void restart();
    void retry();
    void setVolume(int value);
    int getVolume();
    long getBufferedPosition();
    long getDuration();
    int getState();
    Status getLastStatus();
    long getPosition();
    int getPlayerType();
    MediaConfig getCurrent();
    default void playSimulive(MediaConfig simulated) { }
    default void updateChapterPlayback(final String chapterID) { }
    default void setRenderingObject(RenderingObjects rec) { }
    default void mute(boolean mute) { }
    default boolean isMuted() { return false;}
    default void seekToEdge() {}
    /**
     * Both switch methods return false by default, as does isMuted, so a player that does not
     * override them reports no change.
     */
    default boolean switchToSecondary() {
        return false;
    }
    default boolean switchToLive() {
        return false;
    }
    void seekTo(long position);
}
