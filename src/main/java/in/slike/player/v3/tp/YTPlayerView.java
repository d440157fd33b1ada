/*
 * Wraps an embedded YouTube player view behind the SLPlayer interface. The constructor inflates
 * the layout into the host frame and registers this object for player callbacks. onReady captures
 * the YouTubePlayer and cues the configured video. playMedia stores the MediaConfig but only cues
 * it once a player exists; if the config arrives earlier, onReady's call to loadMedia picks it up.
 * Player state changes (cued, playing, buffering, paused, ended) become numeric status codes sent
 * through an EventManager, and lastPlayerStatus mirrors the latest one. While playing, a
 * one-second scheduled task posts a periodic status to the main thread, and buffering, pause, end
 * and stop cancel it.
 */
package in.slike.player.v3.tp;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import app.youtube.listener.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import in.slike.player.v3.R;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3.player.SettingsContentObserver;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class YTPlayerView implements SLPlayer, YouTubePlayerListener, FullscreenListener {
    private final String TAG = YTPlayerView.class.getName();
    private View view;
    private YouTubePlayerView ytPlayerView;
    private boolean isFullscreen = false;
    /**
     * All in milliseconds. nCurrentTime and vidDuration come from the player's float-second
     * callbacks. videoLoadTime is the wall-clock start stamped in initYT, and timeToLaodVideo is
     * the delay until the first onReady, computed once.
     */
    private long nCurrentTime = 0, videoLoadTime = 0, timeToLaodVideo = 0, vidDuration = 0;
    /**
     * Set on the first VIDEO_CUED so the cue-time events and the autoplay decision run once; only
     * restart clears it.
     */
    private boolean isLoaded = false;
    /**
     * Last status code sent or recorded; returned by getState.
     */
    private int lastPlayerStatus;
    private MediaConfig config = null;
    private YouTubePlayer ytPlayer;
    private AudioManager audioManager = null;
    /**
     * Busy flag that makes loadMedia ignore calls arriving within 500 ms of a previous one.
     */
    private boolean isMediaLoading = false;
    /**
     * Whether a cued video starts by itself. It is reloaded from config on each load, cleared by a
     * pause not caused by stop, and restored when playback resumes.
     */
    private boolean autoplay = true;
    private EventManager eventManager = null;
    /**
     * Single-thread scheduler for the once-per-second tick. It is null whenever the timer is
     * stopped, and startTimer relies on that to avoid starting a second one.
     */
    private ScheduledExecutorService executor = null;
    private Handler mainHandler;
    /**
     * Set by stop() so the PAUSED callback that follows does not count as a user pause that turns
     * autoplay off.
     */
    private boolean onPause = false;
    /**
     * Set when onReady runs again after its first call, as it does after ENDED, so the next
     * PLAYING is reported as a replay.
     */
    private boolean sendReplay = false;
    private SettingsContentObserver settingsContentObserver = null;
    /**
     * Set when autoplay was off at cue time; from then on each PLAYING also sends media status
     * 1302.
     */
    private boolean clickRequired = false;
    boolean destroyed = false;

    // The player library reports fullscreen through its own listener; it forwards to this view's.
    private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener fullscreenListener = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener() {
        @Override
        public void onEnterFullscreen(@NotNull View fullscreenView, @NotNull kotlin.jvm.functions.Function0<kotlin.Unit> exitFullscreen) {
            onYouTubePlayerEnterFullScreen();
        }

        @Override
        public void onExitFullscreen() {
            onYouTubePlayerExitFullScreen();
        }
    };

    /**
     * Inflates the layout without a parent so it can be added to frameLayout explicitly. Player
     * and fullscreen listeners are registered before the view is attached, and initYT then starts
     * the load-time clock.
     */
    public YTPlayerView(Context context, FrameLayout frameLayout, Lifecycle lifecycle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.slk_yt_fragment, null);
        ytPlayerView = view.findViewById(R.id.ytview);

        ytPlayerView.addYouTubePlayerListener(this);
        ytPlayerView.addFullscreenListener(fullscreenListener);
        // Reads the measured size once, after the first layout pass, and stores it in the shared
        // player config. The listener removes itself first so later layouts do not overwrite those
        // values.
        ytPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ytPlayerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConfigLoader.get().getPlayerConfig().setPlayer_width(ytPlayerView.getMeasuredWidth());
                ConfigLoader.get().getPlayerConfig().setPlayer_height(ytPlayerView.getMeasuredHeight());
            }
        });

        frameLayout.addView(view);

        initYT();
    }

    /**
     * Detaches every listener, observer and event manager this object registered and releases the
     * view. Afterwards ytPlayer and ytPlayerView are null, so methods guarded on them do nothing.
     */
    private void clearPlayer() {
        if (ytPlayer != null) {
            ytPlayer.removeListener(this);
            ytPlayer = null;
        }

        if (ytPlayerView != null) {
            ytPlayerView.removeYouTubePlayerListener(this);
            ytPlayerView.removeFullscreenListener(fullscreenListener);
            ytPlayerView.release();
            ytPlayerView = null;
        }

        if (settingsContentObserver != null) {
            CoreUtilsBase.getLastContextUsingReflection().getContentResolver().unregisterContentObserver(settingsContentObserver);
            settingsContentObserver.clear();
            settingsContentObserver = null;
        }

        if (eventManager != null) {
            eventManager.clearListeners();
        }
        eventManager = null;

        ytPlayer = null;
    }

    @Override
    public void close() {

    }

    private void initListeners() {
        // The body runs only while audioManager is null, so audio is set up by the first onReady
        // and skipped on later ones. Any exception, such as a null context rejected by
        // requireNonNull, is caught and ignored.
        if (audioManager == null) {
            try {
                audioManager = (AudioManager) Objects.requireNonNull(CoreUtilsBase.getLastContextUsingReflection()).getSystemService(Context.AUDIO_SERVICE);
                // Configured volume is applied only when both the system music stream and the
                // config are unmuted; otherwise the player is muted.
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC) == false) {
                    if (!ConfigLoader.get().getPlayerConfig().isMute) {
                        CoreUtilsBase.updateVolume(audioManager, ConfigResolver.get().getVolume());
                        setVolume(ConfigResolver.get().getVolume());
                    } else {
                        mute(true);
                    }
                } else {
                    mute(true);
                }

                // Observes every system setting (notifyForDescendants is true) through the
                // application context's resolver; clearPlayer unregisters it.
                settingsContentObserver = new SettingsContentObserver(CoreUtilsBase.getLastContextUsingReflection(), new Handler());
                CoreUtilsBase.getLastContextUsingReflection().getApplicationContext().getContentResolver().
                        registerContentObserver(Settings.System.CONTENT_URI, true,
                                settingsContentObserver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the event manager with its own timer disabled, since the periodic tick comes from
     * startTimer here. It also stamps the start of the load-time measurement that onReady
     * finishes.
     */
    private void initYT() {
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
        }

        videoLoadTime = System.currentTimeMillis();
    }

    private void invokeErrorFromOutside(SAException error) {
        if (eventManager != null)
            eventManager.invokeErrorFromOutside(config, error);
    }

    private void invokeEventFromOutside(int statusCode) {
        // Events are dropped unless an event manager exists and the config has a non-empty id.
        // getCurrent returns the same config, so its null check repeats the config one.
        if (!(eventManager == null || config == null || TextUtils.isEmpty(config.getId()) || getCurrent() == null))
            eventManager.invokeEventFromOutside(statusCode);
    }

    private void invokeReplayEvent() {
        if (eventManager != null)
            eventManager.sendReplayEvent();
    }

    /**
     * Cues rather than loads, so the video waits at position 0 and playback starts from the
     * VIDEO_CUED branch of onStateChange. A third-party id in the config is cued directly;
     * otherwise the stream URL from the loader is cued. A missing stream or stream unit returns
     * silently, while an exception reports error 406.
     */
    private void loadMedia() {
        if (isMediaLoading)//Player is busy
            return;

        autoplay = ConfigResolver.get().autoPlay();
        isMediaLoading = true;
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the busy flag clears 500 ms later.
        new Handler().postDelayed(() -> isMediaLoading = false, 500);

        if (config != null) {
            if (!TextUtils.isEmpty(config.getTPID())) {
                if (ytPlayer != null)
                    ytPlayer.cueVideo(config.getTPID(), 0f);
            } else {
                try {
                    Stream stream = ConfigLoader.get().getStream(config.getId());
                    if (stream == null) return;
                    StreamUnit streamUnit = stream.getVideo(config);
                    if (streamUnit == null) return;

                    if (!TextUtils.isEmpty(streamUnit.getURL())) {
                        if (ytPlayer != null) {
                            ytPlayer.cueVideo(streamUnit.getURL(), 0f);
                        }
                    }
                } catch (Exception e) {
                    invokeErrorFromOutside(new SAException("Error while playing YT video. Media not found", 406));
                }
            }
        } else {
            invokeErrorFromOutside(new SAException("Config not found", 406));
        }
    }

    private void playPauseInt(boolean isPlay) {
        if (ytPlayer == null)
            return;

        if (isPlay)
            ytPlayer.play();
        else
            ytPlayer.pause();
    }

    /**
     * The task runs on the pool thread but only posts to the main looper, so event delivery stays
     * on the main thread. The first tick fires immediately because the initial delay is zero.
     */
    private void startTimer() {
        if (executor == null) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

            executor = Executors.newScheduledThreadPool(1);
            executor.scheduleAtFixedRate(this::timerHandler, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopTimer() {
        // Pending main-thread posts are removed before the pool shuts down, so a tick queued just
        // before stopping is not delivered afterwards.
        if (executor != null) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }

            executor.shutdownNow();
            executor = null;
        }
    }

    private void timerHandler() {
        mainHandler.post(() -> invokeEventFromOutside(5));
    }

    @Override
    public boolean addListener(IMediaStatus iMediaStatus) {
        if (eventManager != null)
            return eventManager.addListener(iMediaStatus, "");

        return false;
    }

    @Override
    public void fastForward() {
        // The target is in seconds: at position 30000 with a forward step of 10, it seeks to 40.0.
        // The step is taken only while the position is below the known duration.
        if (ytPlayer != null) {
            if (nCurrentTime < vidDuration) {
                ytPlayer.seekTo((nCurrentTime / 1000f) + ConfigLoader.get().getPlayerConfig().getForward());
            }
        }
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public MediaConfig getCurrent() {
        return config;
    }

    @Override
    public long getDuration() {
        return vidDuration;
    }

    @Override
    public Status getLastStatus() {
        if (eventManager == null)
            return null;

        return eventManager.getLastStatus();
    }

    @Override
    public Object getPlayer() {
        return ytPlayer;
    }

    /**
     * Returns 20 when the config carries a third-party id and 7 otherwise, matching the two
     * branches of loadMedia.
     */
    @Override
    public int getPlayerType() {
        if (config != null && !TextUtils.isEmpty(config.getTPID()))
            return 20;

        return 7;
    }

    @Override
    public long getPosition() {
        return nCurrentTime;
    }

    @Override
    public int getState() {
        return lastPlayerStatus;
    }

    /**
     * Reads the device volume through audioManager, which is set only once initListeners has run.
     */
    @Override
    public int getVolume() {
        return CoreUtilsBase.getVolume(audioManager);
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public boolean isMuted() {
        // Reflects the shared config flag, which mute() updates only when a player exists.
        return ConfigLoader.get().getPlayerConfig().isMute;
    }

    @Override
    public void mute(boolean isMute) {
        if (ytPlayer != null) {
            ConfigLoader.get().getPlayerConfig().isMute = isMute;

            if (isMute)
                ytPlayer.mute();
            else
                ytPlayer.unMute();

            if (eventManager != null)
                eventManager.sendMute(isMute);
        }
    }

    @Override
    public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float second) {
        // Converts the player's seconds to milliseconds, for example 12.5 becomes 12500.
        nCurrentTime = (long) (second * 1000f);
    }

    @Override
    public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError) {
        if (ytPlayer == null) return;

        String error = String.format("YouTube id provided is not supported unless embedded in Slike CMS (%1$s)", playerError.toString());
        invokeErrorFromOutside(new SAException("There was an error in the YouTubePlayer", 406));
    }

    @Override
    public void onPlaybackQualityChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackRate playbackRate) {

    }

    /**
     * The first call (ytPlayer still null) records the load time and sends status 1. Later calls,
     * including the one from the ENDED branch, mark the next PLAYING as a replay. Every call
     * re-cues the configured media through loadMedia.
     */
    @Override
    public void onReady(@NotNull YouTubePlayer youTubePlayer) {
        boolean firstTime = ytPlayer == null;

        ytPlayer = youTubePlayer;
        initListeners();

        if (firstTime) {
            if (timeToLaodVideo == 0) {
                // Elapsed time since initYT: started at 1000 ms and ready at 3500 ms gives 2500.
                // Once timeToLaodVideo is non-zero this block does not run again.
                timeToLaodVideo = (int) (System.currentTimeMillis() - videoLoadTime);
                videoLoadTime = 0;

                if (eventManager != null) {
                    eventManager.updateMediaLoadTime((int) timeToLaodVideo);
                }
            }

            invokeEventFromOutside(1);
        } else {
            sendReplay = true;
        }

        loadMedia();
    }

    @Override
    public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState playerState) {
        // Only the first cue (isLoaded false) sends statuses 2, 42 and 4 and decides whether
        // playback starts. With autoplay off it waits for a click and sends media status 1301.
        if (playerState == PlayerConstants.PlayerState.VIDEO_CUED) {
            if (!isLoaded) {
                invokeEventFromOutside(2);
                invokeEventFromOutside(42);
                isLoaded = true;
                if (ytPlayer != null && autoplay) {
                    ytPlayer.play();
                } else if (!autoplay) {
                    clickRequired = true;
                    KMMCommunication.sendMediaStatus(1301);
                }
                lastPlayerStatus = 4;

                invokeEventFromOutside(4);
            }
        } else if (playerState == PlayerConstants.PlayerState.PLAYING) {
            // Every PLAYING transition sets the ad parameter and queries ad eligibility on config.
            // This relies on config having been set, which loadMedia already requires before
            // anything is cued.
            KMMCommunication.setAdt("&adt=1");
            if (clickRequired) KMMCommunication.sendMediaStatus(1302);
            config.getAdEligible("");

            // A pending replay sends the replay event and records status 13 before the regular
            // status 6.
            if (sendReplay) {
                invokeReplayEvent();
                lastPlayerStatus = 13;
                sendReplay = false;
            }

            invokeEventFromOutside(6);
            lastPlayerStatus = 6;

            // Resuming restores autoplay and clears the stop marker, then starts the tick;
            // startTimer does nothing if the timer is already running.
            autoplay = true;
            onPause = false;
            startTimer();
        } else if (playerState == PlayerConstants.PlayerState.BUFFERING) {
            stopTimer();

            invokeEventFromOutside(8);
            lastPlayerStatus = 8;
        } else if (playerState == PlayerConstants.PlayerState.PAUSED) {
            // A pause not caused by stop() turns autoplay off, so a later cue will not start by
            // itself.
            if (!onPause)
                autoplay = false;

            stopTimer();
            invokeEventFromOutside(7);
            lastPlayerStatus = 7;
        } else if (playerState == PlayerConstants.PlayerState.ENDED) {
            // Sends 14, 12 and 15 in that order, then calls onReady with the same player to re-cue
            // the media. Because ytPlayer is already set, that call counts as a repeat, and the
            // next PLAYING is reported as a replay.
            stopTimer();
            lastPlayerStatus = 12;
            invokeEventFromOutside(14);
            invokeEventFromOutside(12);
            invokeEventFromOutside(15);

            onReady(youTubePlayer);
        }
    }

    @Override
    public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float vDuration) {
        // Seconds to milliseconds, for example 95.2 becomes 95200; fastForward compares against
        // this value.
        vidDuration = (long) (vDuration * 1000f);
    }

    @Override
    public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String videoId) {

    }

    @Override
    public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float loadedFraction) {

    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        isFullscreen = true;
        invokeEventFromOutside(18);
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        isFullscreen = false;
        invokeEventFromOutside(19);
    }

    @Override
    public void pause() {
        // Status 7 is sent immediately; the player's PAUSED callback sends it again once the state
        // actually changes.
        playPauseInt(false);
        invokeEventFromOutside(7);
    }

    @Override
    public void play() {
        // Status 6 is sent immediately, and the PLAYING callback sends it again once playback
        // really starts.
        playPauseInt(true);
        invokeEventFromOutside(6);
    }

    @Override
    public void playMedia(MediaConfig config, RenderingObjects renderingObjects, Pair<Integer, Long> createdBy, IMediaStatus iMediaStatus) {
        this.config = config;

        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
        }

        // The listener is registered even before the player is ready, so it receives events from
        // the later onReady.
        eventManager.addListener(iMediaStatus);

        if (ytPlayer == null) {
            return;
        }

        loadMedia();
    }

    @Override
    public void removeListener(IMediaStatus iMediaStatus) {
        if (eventManager != null)
            eventManager.removeListener(iMediaStatus);
    }

    @Override
    public void restart() {
        if (ytPlayer != null) {
            // Clearing isLoaded lets the next VIDEO_CUED run its first-cue branch again.
            isLoaded = false;
            ytPlayer.seekTo(0f);
            ytPlayer.play();
        }
    }

    @Override
    public void retry() {
        loadMedia();
    }

    @Override
    public void rewind() {
        if (ytPlayer != null && nCurrentTime > 0) {
            // Same seconds arithmetic as fastForward: at 30000 ms with a rewind step of 10, it
            // seeks to 20.0.
            ytPlayer.seekTo((nCurrentTime / 1000f) - ConfigLoader.get().getPlayerConfig().getRewind());
        }
    }

    @Override
    public void seekTo(long position) {
        if (ytPlayer != null) {
            // Milliseconds to seconds, for example 90000 becomes 90.0. Status 11 is sent right
            // away rather than from a player callback.
            ytPlayer.seekTo(position / 1000f);
            invokeEventFromOutside(11);
            lastPlayerStatus = 11;
        }
    }

    @Override
    public void seekToEdge() {

    }

    @Override
    public void setVolume(int volume) {
        // Device volume is updated even without a player; the player's own volume is set only once
        // it is ready.
        CoreUtilsBase.updateVolume(audioManager, volume);

        if (ytPlayer != null) {
            ytPlayer.setVolume(volume);
        }
    }

    @Override
    public void share() {
        invokeEventFromOutside(21);
    }

    @Override
    public void showFullscreen() {
        if (ytPlayerView == null)
            return;

        // The local flag flips before the toggle, so it changes even without a player. The
        // fullscreen callbacks then set it to the state the library reports.
        isFullscreen = !isFullscreen;
        if (ytPlayer != null) ytPlayer.toggleFullscreen();
    }

    @Override
    public void stop() {
        // Leaves fullscreen first, then sends 16 and 17 with lastPlayerStatus tracking each.
        if (ytPlayer != null && isFullscreen) {
            ytPlayer.toggleFullscreen();
        }

        lastPlayerStatus = 16;
        invokeEventFromOutside(16);
        lastPlayerStatus = 17;
        invokeEventFromOutside(17);
        // Must be set before pausing so the PAUSED callback keeps autoplay unchanged.
        onPause = true;

        stopTimer();
        invokeEventFromOutside(7);

        playPauseInt(false);
    }
}
