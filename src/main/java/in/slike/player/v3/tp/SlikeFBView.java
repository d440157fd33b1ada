/*
 * Wraps a Facebook video web view (SlikeFBWebView) as an SLPlayer. The constructor inflates the
 * layout into the given container and runs initFB, which sets up the web view, its clients and the
 * audio listeners, then makes a first loadMedia call with no config. playMedia later stores the
 * config and status listener and loads the video, either by its TPID or by a stream URL. Callbacks
 * from the web view come in through FacebookListener and are turned into numeric events sent
 * through EventManager, and lastPlayerStatus holds the last code sent. Play and pause go through
 * playPauseInt, which does nothing until the page-finished callback sets isPageLoaded.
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
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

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

public class SlikeFBView implements SLPlayer, SlikeFBWebView.FacebookListener {
    private final String TAG = "FBPlayer";
    private View view;
    private SlikeFBWebView playerView;
    private MediaConfig config = null;
    private AudioManager audioManager;
    private IMediaStatus mediaStatus;
    /**
     * Set only by a load that has a config; while true, further loadMedia calls return early, and
     * a posted reset clears it after 500 ms.
     */
    private boolean isMediaLoading = false;
    private long duration = 0;
    private long position = 0;
    private int volume = 100;
    private long videoLoadTime = 0;
    /**
     * Zero means the page load time has not been measured yet; onPageFinished measures it only
     * while this is zero, and isPlaying sets it back to zero when there is no web view.
     */
    private long timeToLaodVideo = 0;
    private EventManager eventManager = null;
    private Handler handler;
    private MyChromeClient myChromeClient;
    /**
     * The play intent that onLoaded applies once the player reports it is loaded; loadMedia clears
     * it, a successful play sets it and a pause clears it.
     */
    private boolean autoplay = true;
    private boolean isPageLoaded = false;
    /**
     * Static, so one timer is shared by all instances, and stopTimer on any instance stops it for
     * all of them.
     */
    private static ScheduledExecutorService executor;
    private int lastPlayerStatus;
    private SettingsContentObserver settingsContentObserver = null;
    private boolean isMute = false;
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Stays false until onStartPlaying; mute() uses it to choose how it writes the mute flag into
     * the player config.
     */
    private boolean playing = false;

    /**
     * True once playMedia has received a non-null config, so only loads after that report a
     * missing config as error 406; the constructor's load with no config stays silent.
     */
    private boolean setConfig = false;
    private boolean noNetwork = false;

    /**
     * initFB runs at once, so its loadMedia call sees a null config and only starts the load-time
     * clock and the listeners.
     */
    public SlikeFBView(Context context, FrameLayout playerContainer) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.slk_fb_fragment, null);
        playerContainer.addView(view);
        initFB();
    }

    /**
     * Reports error 409 both through the event manager and directly to mediaStatus, so playMedia
     * must have set mediaStatus before this runs.
     */
    private void checkNetwork() {
        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {
            int msg = R.string.slk_network_error;
            invokeErrorFromOutside(new SAException(CoreUtilsBase.getLastContextUsingReflection().getString(msg), 409));
            mediaStatus.onError(new SAException(CoreUtilsBase.getMsg(mediaStatus, msg), 409));
        }
    }

    private void clearPlayer() {

        // Pause must run before the reference is dropped, because playPauseInt does nothing once
        // playerView is null.
        if (playerView != null)
            pause();

        playerView = null;
        if (eventManager != null) {
            eventManager.clearListeners();

        }
        eventManager = null;
    }

    /**
     * Lazily creates a main-looper handler, which is used for the delayed loading reset and the
     * delayed mute.
     */
    private Handler getHandler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());

        return handler;
    }


    private void initFB() {

        //initialize event manager for player -
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
        }
        // Start time for the page load; onPageFinished subtracts it to get the load time.
        videoLoadTime = System.currentTimeMillis();
        playerView = view.findViewById(R.id.fb_player_web_view);
        // Web-view autoplay is off so that playback starts only through playPauseInt and the
        // autoplay field.
        playerView.setAutoPlay(false);
        playerView.setShowCaptions(false);
        playerView.setShowText(false);
        playerView.setWebViewClient(new myWebViewClient());
        myChromeClient = new MyChromeClient();
        playerView.setWebChromeClient(myChromeClient);
        initListeners();
        loadMedia();

    }


    /**
     * Runs only while audioManager is null. A muted system music stream, or a muted player config,
     * leads to mute(true); otherwise the configured volume goes to both the system stream and the
     * player. Any exception is swallowed, so the settings observer may be left unregistered.
     */
    private void initListeners() {
        if (audioManager == null) {
            try {
                audioManager = (AudioManager) Objects.requireNonNull(CoreUtilsBase.getLastContextUsingReflection()).getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
                    mute(true);
                else {
                    if (!ConfigLoader.get().getPlayerConfig().isMute) {
                        CoreUtilsBase.updateVolume(audioManager, ConfigResolver.get().getVolume());
                        setVolume(ConfigResolver.get().getVolume());
                    } else
                        mute(true);
                }
                // new Handler() binds to the calling thread's looper, so observer callbacks are
                // delivered on that thread.
                settingsContentObserver = new SettingsContentObserver(CoreUtilsBase.getLastContextUsingReflection(), new Handler());
                CoreUtilsBase.getLastContextUsingReflection().getApplicationContext().getContentResolver().registerContentObserver(
                        Settings.System.CONTENT_URI, true,
                        settingsContentObserver);
            } catch (Exception ignore) {
            }
        }
    }


    /**
     * Errors are dropped without notice when no event manager exists.
     */
    private void invokeErrorFromOutside(SAException e) {

        if (eventManager != null)
            eventManager.invokeErrorFromOutside(config, e);
    }

    private void invokeEventFromOutside(int event) {

        if (eventManager != null)
            eventManager.invokeEventFromOutside(event);
    }


    /**
     * Uses the web view's activated state as the playing flag. With no web view, it also resets
     * the load-time fields so that the next page finish measures again.
     */
    private boolean isPlaying() {
        try {

            if (playerView != null) {
                return playerView.isActivated();
            } else {
                timeToLaodVideo = 0;
                videoLoadTime = System.currentTimeMillis();
                return false;
            }
        } catch (IllegalStateException ignore) {

        }

        return false;
    }

    private void loadMedia() {
        autoplay = false;                                    //don't autoplay the video
        // The network check comes before the loading guard, so an offline call always reports 409
        // and never sets isMediaLoading.
        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {
            invokeErrorFromOutside(new SAException(CoreUtilsBase.getLastContextUsingReflection().getString(R.string.slk_network_error), 409));
            return;
        }

        if (isMediaLoading)
            return;

        // Only a load with a config blocks repeats; the constructor's load without one must not
        // block the playMedia that follows it.
        isMediaLoading = config != null;
        // The reset is posted even when the guard was not set; posting it again has no further
        // effect.
        getHandler().postDelayed(() -> isMediaLoading = false, 500);

        if (config != null) {
            invokeEventFromOutside(1);
            // A TPID takes priority. Only without one is the stream looked up by config id and its
            // video unit URL used; a missing stream or unit ends the load with no error.
            if (!TextUtils.isEmpty(config.getTPID())) {
                if (playerView != null)
                    playerView.initialize(config.getTPID(), this);                            //load the fb video on player
            } else {
                try {
                    Stream stream1 = ConfigLoader.get().getStream(config.getId());

                    if (stream1 == null)
                        return;

                    StreamUnit unit = stream1.getVideo(config);

                    if (unit == null)
                        return;

                    if (!TextUtils.isEmpty(unit.getURL())) {
                        if (playerView != null)
                            playerView.initialize(unit.getURL(), this);                            //load the fb video on player using url
                    }
                } catch (Exception e) {
                    invokeErrorFromOutside(new SAException("Error while playing FB video. Media not found", 406));
                }
            }
        } else {
            if (setConfig) {
                invokeErrorFromOutside(new SAException("Media not found", 406));
            }
        }
    }


    /**
     * Ignored until the page has finished loading, and the intent is not stored either, so a
     * play() before that point is lost. The isPlaying checks stop a second play or pause from
     * reaching the web view, and autoplay stores the last intent so that onLoaded can apply it
     * again.
     */
    private void playPauseInt(boolean play) {
        if (!isPageLoaded)
            return;

        if (play && playerView != null) {
            if (!isPlaying()) {
                playerView.play();
                autoplay = true;
            }
        }

        if (!play && playerView != null && isPlaying()) {
            playerView.pause();
            autoplay = false;
        }
    }

    /**
     * Creates the shared executor only once while it is null; the network check then runs right
     * away and every 5 seconds after that.
     */
    private void startTimer() {
        if (executor == null) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());

            executor = Executors.newScheduledThreadPool(1);
            executor.scheduleAtFixedRate(() -> timerHandler(), 0, 5000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopInt() {
        invokeEventFromOutside(7);
        lastPlayerStatus = 7;
    }

    /**
     * Clears every pending callback on mainHandler, including posted network checks, before
     * shutting the executor down and nulling it so that startTimer can create a new one.
     */
    private void stopTimer() {

        if (executor != null) {

            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }

            executor.shutdownNow();
            executor = null;
        }
    }

    private Handler mainHandler;

    /**
     * Runs on the executor thread and posts checkNetwork to the main thread, because that method
     * calls into the UI and the listeners.
     */
    private void timerHandler() {

        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(() -> checkNetwork());
    }

    @Override
    public boolean addListener(IMediaStatus mediaPlayerListener) {
        return eventManager != null && eventManager.addListener(mediaPlayerListener, "");
    }

    @Override
    public void close() {

    }

    @Override
    public void fastForward() {
        // Passes the configured forward amount to seek, and rewind passes the rewind amount
        // negated.
        if (playerView != null)
            playerView.seek(ConfigLoader.get().getPlayerConfig().getForward());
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
        return duration;
    }

    @Override
    public Status getLastStatus() {
        if (eventManager == null) {
            return null;

        } else {
            return eventManager.getLastStatus();
        }
    }

    @Override
    public Object getPlayer() {
        return playerView;
    }

    @Override
    public int getPlayerType() {
        return 17;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int getState() {
        return lastPlayerStatus;
    }

    @Override
    public int getVolume() {
        // Reads the system stream volume from the audio manager, not the volume field that
        // onVolume updates.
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
        return this.isMute;
    }

    /**
     * Does nothing while there is no web view. Before playback the config flag is stored inverted:
     * mute(true) with playing false stores isMute=false in the config, so in onStartPlaying isMute
     * (true) differs from the config (false) and the mute is applied again after 500 ms.
     */
    @Override
    public void mute(boolean mute) {
        if (playerView != null) {
            if(playing)
                ConfigLoader.get().getPlayerConfig().isMute = mute;
            else
                ConfigLoader.get().getPlayerConfig().isMute = !mute;

            this.isMute = mute;
            if (mute)
                playerView.mute();
            else
                playerView.unmute();


            if (eventManager != null) {
                eventManager.sendMute(mute);
            }
        }
    }

    @Override
    public void next() {

    }

    /**
     * Applies the configured player volume again once the duration is known.
     */
    @Override
    public void onDuration(long duration) {
        this.duration = duration;
        setVolume(ConfigLoader.get().getPlayerConfig().getPlayerVolume());
    }

    /**
     * When the network is down this reports 409 in place of event 9, and the state is left
     * unchanged.
     */
    @Override
    public void onError(Exception e) {

        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {
            invokeErrorFromOutside(new SAException(CoreUtilsBase.getLastContextUsingReflection().getString(R.string.slk_network_error), 409));
            return;
        }

        invokeEventFromOutside(9);
        lastPlayerStatus = 9;
    }

    @Override
    public void onFinishBuffering() {
        // Buffering end is reported only once a duration is known, so a duration of 0 produces no
        // event.
        if (duration > 0) {
            invokeEventFromOutside(8);
            lastPlayerStatus = 8;
        }
    }

    @Override
    public void onFinishPlaying() {
        // Sends two events in order, and the state is left at the first of them, 12.
        invokeEventFromOutside(12);
        invokeEventFromOutside(15);
        lastPlayerStatus = 12;
    }

    @Override
    public void onLoaded() {

        // Posted to the web view's queue; it applies the configured volume first and then the
        // stored play intent.
        playerView.post(() -> {
            playerView.setVolume(ConfigLoader.get().getPlayerConfig().getPlayerVolume());
            playPauseInt(autoplay);
        });
    }

    @Override
    public void onMuted(boolean muted) {
    }

    @Override
    public void onPaused() {
        stopInt();

    }

    @Override
    public void onPosition(long position) {

        // Each position update also sends event 5 and sets the state to 5.
        this.position = position;
        invokeEventFromOutside(5);
        lastPlayerStatus = 5;
    }

    @Override
    public void onStartBuffer() {
        invokeEventFromOutside(8);
        lastPlayerStatus = 8;
    }

    @Override
    public void onStartPlaying() {

        invokeEventFromOutside(6);
        lastPlayerStatus = 6;
        KMMCommunication.setAdt("&adt=1");
        // config is dereferenced here, so playback must come from a playMedia call that had a
        // non-null config.
        config.getAdEligible("");
        playing = true;
        // Brings the player in line with the mute flag when it differs from the config; a mute is
        // delayed by 500 ms, while an unmute is applied at once.
        if(isMute != ConfigLoader.get().getPlayerConfig().isMute) {
            if(isMute){
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerView.mute();
                    }
                },500);
            } else {
                playerView.unmute();
            }
        }
    }

    @Override
    public void onVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void pause() {
        playPauseInt(false);
    }

    @Override
    public void play() {
        playPauseInt(true);
    }

    @Override
    public void playMedia(MediaConfig mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> pair, IMediaStatus mediaStatus) {
        this.config = mediaConfig;
        this.mediaStatus = mediaStatus;

        if (config != null)
            setConfig = true;


        // This branch runs only when the event manager has been cleared. Its loadMedia sets
        // isMediaLoading when a config is present, so the second loadMedia below returns early
        // within the 500 ms window.
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
            loadMedia();
        }
        // The listener is added even when the load below stops for a missing web view or a network
        // failure.
        eventManager.addListener(mediaStatus);


        if (playerView == null)
            return;

        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {
            invokeErrorFromOutside(new SAException(CoreUtilsBase.getLastContextUsingReflection().getString(R.string.slk_network_error), 409));
            return;
        }

        loadMedia();
    }

    @Override
    public void previous() {

    }

    @Override
    public void removeListener(IMediaStatus mediaPlayerListener) {

        if (eventManager != null)
            eventManager.removeListener(mediaPlayerListener);
    }

    @Override
    public void restart() {

        // Reload keeps isPageLoaded as it is, so play and pause remain accepted while the page
        // reloads.
        position = 0;
        if (playerView != null) {
            playerView.reload();
        }
    }

    @Override
    public void retry() {

        if (playerView != null) {
            playerView.reload();
        }
    }

    @Override
    public void rewind() {
        if (playerView != null)
            playerView.seek(-ConfigLoader.get().getPlayerConfig().getRewind());
    }

    @Override
    public void seekTo(long position) {
        if (playerView != null)
            playerView.seek(position);
    }

    @Override
    public void seekToEdge() {

    }

    @Override
    public void setVolume(int vol) {

        // Updates the system stream volume and also the web player's own volume when the web view
        // exists.
        CoreUtilsBase.updateVolume(audioManager, vol);
        if (playerView != null) {
            playerView.setVolume(vol);
        }
    }


    @Override
    public void share() {
        invokeEventFromOutside(21);
    }

    @Override
    public void showFullscreen() {

        // Calls the chrome client's stored callback to hide the custom view; nothing happens while
        // no custom view is shown.
        if(myChromeClient!=null)
            myChromeClient.exitFullscreen();
    }

    /**
     * Unregisters the settings observer, stops the shared timer and reports event 7, but keeps the
     * web view and the event manager.
     */
    @Override
    public void stop() {

        if (settingsContentObserver != null) {
            CoreUtilsBase.getLastContextUsingReflection().getContentResolver().unregisterContentObserver(settingsContentObserver);
            settingsContentObserver.clear();
            settingsContentObserver = null;
        }

        stopTimer();
        stopInt();
    }

    /**
     * Handles web fullscreen by hiding the web view and adding the page's custom view to the same
     * parent at full size, then reversing this on hide.
     */
    class MyChromeClient extends WebChromeClient {

        private CustomViewCallback customViewCallback = null;

        private View customView = null;


        /**
         * Tells the WebView that the custom view has been dismissed, using the callback saved by
         * onShowCustomView.
         */
        public void exitFullscreen() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }


        @Override
        public void onHideCustomView() {

            // The null check makes a repeated hide do nothing, because customView and
            // customViewCallback are cleared at the end.
            if (customView != null) {
                playerView.setVisibility(View.VISIBLE);
                customView.setVisibility(View.GONE);
                if (customView.getParent() instanceof ViewGroup)
                    ((ViewGroup) customView.getParent()).removeView(customView);

                exitFullscreen();
                invokeEventFromOutside(19);
                customView = null;
                customViewCallback = null;
            }

        }

        /**
         * The requested orientation is ignored, and handling is the same as in the two-argument
         * version.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            if (view == null)
                return;

            // The parent is cast to ViewGroup, so the web view must already be attached inside a
            // ViewGroup.
            playerView.setVisibility(View.GONE);
            ((ViewGroup) playerView.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customView = view;
            customViewCallback = callback;
            invokeEventFromOutside(18);
        }

    }


    /**
     * On the first page finish it records the load time and sizes the player; on every finish it
     * marks the page loaded and sends events 2 and 4, so the state ends at 4.
     */
    class myWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (timeToLaodVideo == 0) {
                // For example, with videoLoadTime 1000 and current time 3500 the load time is 2500
                // ms; the nonzero value then blocks measuring again on reloads until isPlaying
                // resets it.
                timeToLaodVideo = (int) (System.currentTimeMillis() - videoLoadTime);
                videoLoadTime = 0;
                if (eventManager != null) {
                    eventManager.updateMediaLoadTime((int) timeToLaodVideo);
                }
                playerView.setSize();
            }

            // This is what allows playPauseInt to act from now on.
            isPageLoaded = true;
            invokeEventFromOutside(2);
            lastPlayerStatus = 2;
            invokeEventFromOutside(4);
            lastPlayerStatus = 4;

            super.onPageFinished(view, url);
        }

    }
}
