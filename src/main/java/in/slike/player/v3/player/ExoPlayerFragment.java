/*
 * Puts a CorePlayer behind the SLPlayer interface and renders it into a layout that it inflates
 * into the caller's container. The constructor builds the views and a RenderingObjects holding the
 * chosen video view, the ad container id and the fragment manager. It then calls init(), which
 * creates the CorePlayer and asks it to initialise. Media requested before a player exists is
 * parked in the mediaConfig, mediaConfigs, position and mediaStatus fields, handed over from the
 * init callback, and then cleared. Nearly every other method forwards to corePlayer when it is
 * non-null and returns a fixed default otherwise, and stop() nulls corePlayer so the next
 * playMedia builds a new one.
 */
package in.slike.player.v3.player;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import in.slike.player.v3.R;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

public class ExoPlayerFragment implements SLPlayer {
    private final String TAG = "ExoPlayerFragment";
    private FrameLayout adContainer;
    private AspectRatioFrameLayout aspectRatioFrameLayout;
    private RenderingObjects renderingObjects;
    private View view;
    private CorePlayer corePlayer = null;
    private SurfaceView surfaceView = null;
    private TextureView textureView = null;
    private MediaConfig mediaConfig = null;
    private MediaConfig[] mediaConfigs = null;
    private IMediaStatus mediaStatus = null;
    /**
     * Pending start position from a playMedia call made while no player exists; the init callback
     * passes it on and then clears it.
     */
    private Pair<Integer, Long> position = null;
    /**
     * Local bookkeeping toggled by showFullscreen and cleared by close; it is never read back from
     * the player.
     */
    private boolean isFullscreen;
    private FrameLayout containerPlayBtnInitial;
    private ImageView imgPlayBtnInitial;
    private boolean isSimuliveScheduled = false;
    private boolean destroyed = false;

    public ExoPlayerFragment(@NonNull Context context, @NonNull FrameLayout container, @NonNull FragmentManager fragmentManager) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; its child views are looked up first and it is attached to the
        // host container further down.
        this.view = inflater.inflate(R.layout.slk_exo_fragment, null);
        surfaceView = this.view.findViewById(R.id.surfaceView);
        textureView = this.view.findViewById(R.id.textureView);
        aspectRatioFrameLayout = this.view.findViewById(R.id.vid_container);
        // The resize mode is read from the global player config once, at construction only.
        aspectRatioFrameLayout.setResizeMode(ConfigLoader.get().getPlayerConfig().getResizeMode());
        containerPlayBtnInitial = this.view.findViewById(R.id.containerPlayBtnInitial);
        imgPlayBtnInitial = this.view.findViewById(R.id.imgPlayBtnInitial);
        // The same id names the ad container looked up here and the containerID handed on in
        // renderingObjects, so both refer to one frame.
        int id = R.id.container;
        adContainer = this.view.findViewById(id);
        renderingObjects = getRenderingObject();
        renderingObjects.containerID = id;
        renderingObjects.fragmentManager = fragmentManager;
        // Any existing children of the host container are removed, which leaves this view as its
        // only child.
        container.removeAllViews();
        container.addView(view);
        // init runs last because it reads imgPlayBtnInitial and renderingObjects, which are set
        // above.
        init();
    }


    /**
     * Chooses the video surface from the useTextureView flag. The chosen view is wrapped with
     * adContainer and aspectRatioFrameLayout, and the other view is set to GONE so that only one
     * takes layout space.
     */
    private RenderingObjects getRenderingObject() {
        if (ConfigLoader.get().getPlayerConfig().useTextureView) {
            surfaceView.setVisibility(View.GONE);
            return new RenderingObjects(textureView, adContainer, aspectRatioFrameLayout);
        } else {
            textureView.setVisibility(View.GONE);
            return new RenderingObjects(surfaceView, adContainer, aspectRatioFrameLayout);
        }
    }

    /**
     * The player is created here. A playMedia after stop() has nulled corePlayer runs init()
     * again to create a new player.
     */
    private void init() {
        // An existing player is reused; a new one is created only when corePlayer is null, using
        // the context obtained by reflection.
        if (corePlayer == null) {
            corePlayer = new CorePlayer(CoreUtilsBase.getLastContextUsingReflection());
        }
        // The callback receives a response code, and only 200 counts as success.
        corePlayer.initPlayer(CoreUtilsBase.getLastContextUsingReflection(), responseCode -> {
            // If stop() has nulled corePlayer before this callback runs, nothing is played and the
            // pending fields are left as they are.
            if (corePlayer == null) return;
            if (responseCode == 200) {
                // A pending single MediaConfig is used in preference to a pending playlist when
                // both are set.
                if (mediaConfig != null) {
                    corePlayer.playMedia(mediaConfig, renderingObjects, position, mediaStatus);
                } else if (mediaConfigs != null) {
                    corePlayer.playMedia(mediaConfigs, renderingObjects, position, mediaStatus);
                }
                // The pending request is cleared after it is handed over, so a later init after
                // stop() won't play it again; when nothing is pending, the player is only
                // initialised.
                reset();
            } else {
                if (mediaStatus != null) {
                    // A failure reaches the caller only through the pending listener, with the
                    // response code carried in the SAException; when there is no listener, nothing
                    // is reported.
                    mediaStatus.onError(new SAException("Player is not initialized", responseCode));
                }
                reset();
            }
        });

        // Tapping the initial play button hides its container through managePlaylayout(true); init
        // registers this listener again on every call.
        imgPlayBtnInitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managePlaylayout(true);
            }
        });

    }

    private void reset() {
        mediaConfig = null;
        mediaConfigs = null;// clean up
        mediaStatus = null;
        position = null;
    }

    @Override
    public boolean addListener(@NonNull IMediaStatus listener) {
        return false;
    }

    @Override
    public void close() {
        if (ConfigLoader.showLogs) {
            Log.d(TAG, "Close clicked ");
        }
        // Event codes go out through the player's event manager. 56 is sent on every close, and 19
        // is also sent while isFullscreen is set, which is the same code showFullscreen sends when
        // leaving fullscreen.
        if (corePlayer != null)
            corePlayer.getEventManager().invokeEventFromOutside(56);
        if (isFullscreen) {
            if (corePlayer != null)
                corePlayer.getEventManager().invokeEventFromOutside(19);
            isFullscreen = false;
        }
    }

    @Override
    public void fastForward() {
        if (null != corePlayer) {
            corePlayer.fastForward();
        }
    }

    @Override
    public String[] getAvailableBitrates() {
        if (null != corePlayer) {
            return corePlayer.getAvailableBitrates();
        }
        return new String[0];
    }

    @Override
    public long getBufferedPosition() {
        if (null != corePlayer) {
            return corePlayer.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public MediaConfig getCurrent() {
        if (null != corePlayer) {
            return corePlayer.getCurrent();
        }
        return null;
    }

    @Override
    public String getCurrentBitrate() {
        if (null != corePlayer) {
            return corePlayer.getCurrentBitrate();
        }
        return "AUTO";
    }

    @Override
    public long getDuration() {
        if (null != corePlayer) {
            return corePlayer.getDuration();
        }
        return 0;
    }

    @Override
    public Status getLastStatus() {
        if (null != corePlayer) {
            return corePlayer.getLastStatus();
        }
        return null;
    }

    @Override
    public Object getPlayer() {
        return corePlayer;
    }

    @Override
    public int getPlayerType() {
        return 6;
    }

    @Override
    public long getPosition() {
        if (null != corePlayer) {
            return corePlayer.getPosition();
        }
        return 0;
    }

    @Override
    public String getSpeed() {
        if (null != corePlayer) {
            return corePlayer.getSpeed();
        }
        return "1.0";
    }

    @Override
    public int getState() {
        if (null != corePlayer) {
            return corePlayer.getState();
        }
        return -10;
    }

    @Override
    public int getVolume() {
        if (null != corePlayer) {
            return corePlayer.getVolume();
        }
        return 0;
    }

    @Override
    public boolean hasNext() {
        if (null != corePlayer) {
            return corePlayer.hasNext();
        }
        return false;
    }

    @Override
    public boolean hasPrevious() {
        if (null != corePlayer) {
            return corePlayer.hasPrevious();
        }
        return false;
    }

    @Override
    public boolean isMuted() {
        if (null != corePlayer) {
            return corePlayer.isMuted();
        }
        // With no player, the mute setting from the player config is reported instead of a fixed
        // false.
        return ConfigLoader.get().getPlayerConfig().isMute;
    }

    public void managePlaylayout(boolean state) {
        // true hides the initial play-button container and false shows it.
        containerPlayBtnInitial.setVisibility((state) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void mute(boolean mute) {
        if (null != corePlayer) {
            corePlayer.mute(mute);
        }
    }

    @Override
    public void next() {
        if (null != corePlayer) {
            corePlayer.next();
        }
    }

    @Override
    public void pause() {
        if (null != corePlayer) {
            corePlayer.pausePlayer();
        }
    }

    @Override
    public void play() {
        if (null != corePlayer) {
            corePlayer.playPlayer();
        }
    }

    @Override
    public void playMedia(@NonNull MediaConfig mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> position, IMediaStatus mediaStatus) {
        if (corePlayer != null) {
            // The renderingObjects argument is not used; the field is used instead and is rebuilt
            // from the config if it is null.
            if (this.renderingObjects == null) {
                this.renderingObjects = getRenderingObject();
            }
            corePlayer.playMedia(mediaConfig, this.renderingObjects, position, mediaStatus);
        } else {
            // With no player, the request is parked and init() plays it once initialisation
            // returns 200; the renderingObjects argument is not stored because the field is what
            // gets used.
            this.mediaConfig = mediaConfig;
            this.position = position;
            this.mediaStatus = mediaStatus;
            init();
        }
    }


    @Override
    public void playSimulive(MediaConfig mediaConfig) {
        if (null != corePlayer) {
            corePlayer.playSimulive(mediaConfig);
        }
    }

    @Override
    public void previous() {
        if (null != corePlayer) {
            corePlayer.previous();
        }
    }

    @Override
    public void removeListener(@NonNull IMediaStatus listener) {

    }

    @Override
    public void restart() {
        if (null != corePlayer) {
            corePlayer.restart();
        }
    }

    @Override
    public void retry() {
        if (null != corePlayer) {
            corePlayer.retry();
        }
    }

    @Override
    public void rewind() {
        if (null != corePlayer) {
            corePlayer.rewind();
        }
    }

    @Override
    public void seekTo(long position) {
        if (null != corePlayer) {
            corePlayer.seekTo(position);
        }
    }

    @Override
    public void seekToEdge() {
        if (null != corePlayer) {
            corePlayer.seekToEdge();
        }
    }

    @Override
    public boolean setBitrate(String resolution) {
        if (null != corePlayer) {
            return corePlayer.setBitrate(resolution);
        }
        return false;
    }

    @Override
    public void setRenderingObject(RenderingObjects renderingObjects) {
        if (null != corePlayer) {
            corePlayer.setRenderingObject(renderingObjects);
        }
    }

    @Override
    public boolean setSpeed(@NonNull String res) {
        if (null != corePlayer) {
            return corePlayer.setSpeed(res);
        }
        return false;
    }

    @Override
    public void setVolume(int volume) {
        if (null != corePlayer) {
            corePlayer.setVolume(volume);
        }
    }

    @Override
    public void share() {
        if (ConfigLoader.showLogs) {
            Log.d(TAG, "Share clicked ");
        }
        if (null != corePlayer) {
            corePlayer.getEventManager().invokeEventFromOutside(21);
        }
    }

    @Override
    public void showFullscreen() {
        if (ConfigLoader.showLogs) {
            Log.d(TAG, "Fullscreen clicked ");
        }
        // The flag flips before the null check, so it still toggles when no player exists;
        // entering fullscreen sends 18 and leaving it sends 19.
        isFullscreen = !isFullscreen;

        if (null != corePlayer) {
            if (!isFullscreen) {
                if (null != corePlayer)
                    corePlayer.getEventManager().invokeEventFromOutside(19);
            } else {
                if (null != corePlayer)
                    corePlayer.getEventManager().invokeEventFromOutside(18);
            }
        }
    }

    @Override
    public void stop() {
        if (null != corePlayer) {
            corePlayer.stop();
            // Once corePlayer is null, every forwarding method falls back to its default until the
            // next playMedia.
            corePlayer = null;
        }
    }

    @Override
    public boolean switchToLive() {
        if (null != corePlayer) {
            return corePlayer.switchToLive();
        }
        return false;
    }

    @Override
    public boolean switchToSecondary() {
        if (null != corePlayer) {
            return corePlayer.switchToSecondary();
        }
        return false;
    }

    @Override
    public void updateChapterPlayback(@NonNull String position) {
        if (null != corePlayer) {
            corePlayer.updateChapterPlayback(position);
        }
    }

    @Override
    public void playMedia(@NonNull MediaConfig[] mediaConfig, RenderingObjects renderingObjects, @NonNull Pair<Integer, Long> mediaPosition, IMediaStatus mediaStatus) {
        if (corePlayer != null) {
            // The stored RenderingObjects carries the container id and fragment manager.
            corePlayer.playMedia(mediaConfig, this.renderingObjects, mediaPosition, mediaStatus);
        } else {
            // The playlist is parked like the single-item overload, and the init callback uses it
            // only when no single mediaConfig is pending.
            this.mediaConfigs = mediaConfig;
            this.position = mediaPosition;
            this.mediaStatus = mediaStatus;
            init();
        }
    }


}
