/*
 * Host callbacks of two kinds: notifications the player pushes about playback, and queries where
 * the host returns data for a given media config. A query left at its default returns null, which
 * gives the player nothing from the host.
 */
package in.slike.player.v3core;

import android.app.PendingIntent;

import androidx.fragment.app.FragmentManager;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PolicyConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

/**
 * Player status callbacks. Every method has an empty default, so a listener overrides only what it reads.
 */
public interface IMediaStatus {
    default void onStatus(int state, Status status) {}
    default void onError(SAException err) {}
    default void onMute(boolean mute) {}
    default void onPlayerReady(boolean isReady) {}
    default void onCues(Object cue) {}
    default void onVolumeChanged(float volume) {}
    default void onPromptScreenShow() {}
    default void onAdStatus(AdsStatus status) {}
    /**
     * Carries the video size in pixels, the rotation not yet applied, and the pixel aspect ratio.
     */
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
    default Pair<String, String> getAuthToken(MediaConfig config) { return null; }
    default PolicyConfig onPolicyConfig(MediaConfig config) { return null; }
    default Pair<Integer, FragmentManager> onContainerRequired() { return null; }
    /**
     * Host text for a numeric message id; the default null supplies no text.
     */
    default String getMsgForID(int id) { return null; }
    default PendingIntent onPendingIntent(MediaConfig config) { return null; }
    default AdObject onAdFor(MediaConfig config, int adType, long position) { return null; }
}
