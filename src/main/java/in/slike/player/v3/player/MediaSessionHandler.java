/*
 * Binds a CorePlayer's underlying player to a MediaSessionCompat through a MediaSessionConnector,
 * so the session exposes playback, a queue built from the player's media configs and, optionally,
 * metadata with artwork. createMediaSession is the entry point: it drops any earlier session and
 * builds a new one, or, when the resolver disables media sessions, only tears down. Queue
 * descriptions come from a TimelineQueueNavigator, which for the current window also pushes title,
 * description and poster into the session metadata through updateMeta, loading URL posters with
 * Volley first. cleanSession releases everything, which turns later metadata updates into no-ops.
 */
package in.slike.player.v3.player;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;

import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Volley;

public class MediaSessionHandler {
    private MediaSessionCompat mediaSession = null;
    private CorePlayer corePlayer;
    private MediaSessionConnector mediaSessionConnector = null;
    /**
     * The resolver is captured once when the object is constructed and supplies the flags and text
     * used for every session.
     */
    private ConfigResolver resolver = ConfigResolver.get();

    private void loadImage(String url, String title, String desc) {
        // Null or empty URLs skip loading and load errors are ignored, so the metadata keeps
        // whatever art it already had.
        if (TextUtils.isEmpty(url)) return;
        Volley.get().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response != null) {
                    updateMeta(response.getBitmap(), title, desc);
                }
            }
        });
    }

    private void updateMeta(Bitmap bitmap, String title, String desc) {
        // Without a connector there is no session, for example after cleanSession, so the update
        // is dropped rather than kept for later.
        if (mediaSessionConnector == null) return;
        // Replaces any earlier provider. Title, description and bitmap are captured here, while
        // the duration is read from the player each time the connector builds metadata.
        mediaSessionConnector.setMediaMetadataProvider(player1 -> {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            if (bitmap != null)
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
            else
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null);
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, desc);
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title);
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player1.getDuration());
            return builder.build();
        });
    }

    public void cleanSession() {
        if (mediaSessionConnector != null) {
            // The player is detached from the connector before the session is released, and both
            // references are then dropped so getMediaSession creates a new session next time.
            mediaSessionConnector.setPlayer(null);
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
        mediaSessionConnector = null;
        mediaSession = null;
    }

    public void createMediaSession(CorePlayer player) {
        // When media sessions are disabled, any existing connector and session are detached and
        // released and no new session is made; corePlayer is left unchanged.
        if (!resolver.useMediaSession()) {
            if (mediaSessionConnector != null) {
                mediaSessionConnector.setPlayer(null);
                mediaSessionConnector.setPlaybackPreparer(null);
                mediaSessionConnector.setQueueNavigator(null);
                mediaSessionConnector = null;
                if (mediaSession != null) {
                    mediaSession.release();
                }
                mediaSession = null;
            }
            return;
        }
        this.corePlayer = player;
        // cleanSession nulls the connector, so the check below always passes and getMediaSession
        // builds a fresh session.
        cleanSession();
        if (mediaSessionConnector == null) {
            mediaSessionConnector = new MediaSessionConnector(getMediaSession());
        }
        mediaSessionConnector.setPlayer(corePlayer.getPlayer());

        // The navigator is built after the connector because it needs mediaSession, which
        // getMediaSession has just set.
        TimelineQueueNavigator timelineQueueNavigator = new TimelineQueueNavigator(mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int index) {
                MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                // The config is looked up by timeline index, and a null result gives the connector
                // no description for that item.
                MediaConfig mediaConfig = corePlayer.getMediaConfigAt(index);

                if (mediaConfig == null) {
                    return null;
                }

                String title = resolver.getMediaTitle(mediaConfig);
                String desc = resolver.getMediaDesc(mediaConfig);

                builder.setTitle(title);
                builder.setDescription(desc);
                builder.setMediaId(mediaConfig.getId());

                if (resolver.disableSessionSeek()) {
                    Bundle bundle = new Bundle();
                    // When session seeking is disabled, -1 is stored as the duration in the
                    // description extras.
                    bundle.putInt(MediaMetadataCompat.METADATA_KEY_DURATION, -1);
                    builder.setExtras(bundle);
                }

                // Building the current window's description also updates session metadata as a side effect. A poster
                // may be a Bitmap or a URL string, and other types are ignored. A null poster
                // clears the album art.
                if (resolver.enableWallCover() && index == player.getCurrentWindowIndex()) {
                    if (mediaConfig.getPoster() != null) {
                        if (mediaConfig.getPoster() instanceof Bitmap) {
                            updateMeta((Bitmap) mediaConfig.getPoster(), title, desc);
                        } else if (mediaConfig.getPoster() instanceof String) {
                            loadImage((String) mediaConfig.getPoster(), title, desc);
                        }
                    } else {
                        updateMeta(null, title, desc);
                    }
                }
                return builder.build();
            }
        };

        mediaSessionConnector.setQueueNavigator(timelineQueueNavigator);

    }

    public MediaSessionCompat getMediaSession() {
        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(CoreUtilsBase.getLastContextUsingReflection(), "ExoPlayer");
        }
        return mediaSession;
    }



}
