/*
 * Turns ExoPlayer analytics callbacks, lifecycle events, a one-second playback timer and
 * live-event status polling into numbered media states, then fans each state out to registered
 * IMediaStatus listeners, SmartAnalytics and KMMCommunication. Most paths go through
 * updateMediaStatus, which refreshes the shared Status snapshot from the SLPlayer and ends in
 * sendEvt. sendEvt records the state, reports journey timings, and notifies listeners only when
 * the state changes or repeats as 5 or 8. Ad states arrive through invokeAdEventFromOutside and
 * follow a parallel path with their own load timer. The manager must be attached to an ExoPlayer
 * with addRemoveListeners before any callbacks flow.
 */
package in.slike.player.v3.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import in.slike.player.v3.R;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3.cues.CueRepository;
import in.slike.player.v3.cues.CueType;
import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.Config;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IGenericListener;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.commoncore.ERROR;
import in.slike.player.v3core.commoncore.UAR;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.mdos.CueMDO;
import in.slike.player.v3core.medialoader.utils.Util;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observes the owner's lifecycle so that the background handler thread and the playback timer stop
 * on pause and destroy and restart on resume.
 */
public class EventManager implements LifecycleEventObserver {

    private static final String TAG = "evtmgr";
    private AnalyticsListener eventCollector = null;

    /**
     * These timers are static, so one instance of each exists for all EventManager objects;
     * starting or stopping one from any instance affects every other.
     */
    private static Timer timer, timerPf, timerPfAd;
    private static ScheduledExecutorService executor, pollingExecutor ;
    /**
     * mainHandler is shared by the playback timer and the polling executor to move their work onto
     * the main thread; backHandler runs segment delta work on handlerThread.
     */
    private Handler mainHandlerforPf, mainHandler, backHandler;
    private HandlerThread handlerThread = null;
    /**
     * mediaStatus is the live snapshot that listeners receive; lastMediaStatus holds the previous
     * item's snapshot so that a user exit can still be reported after mediaStatus has moved on.
     */
    private Status mediaStatus = new Status(), lastMediaStatus = null;
    /**
     * -1 means no window index has been seen yet; onPositionDiscontinuity updates it and the final
     * end-of-playlist path resets it.
     */
    private int currentWindowIndex = -1;
    private SLPlayer player;
    private int loopIndex;
    private CopyOnWriteArrayList<IMediaStatus> arrEvents = new CopyOnWriteArrayList<>();
    private LifecycleOwner lifecycleOwner = null;
    private MediaConfig config;
    private boolean nfpSent = false;
    private boolean playedSent = false;
    private boolean isTimerEnabled = true;
    private boolean isPollingTimerEnabled = false;
    /**
     * Once-per-load flags: each gates a journey report so that it is sent only once until case 1
     * in sendJourneyStatus or sendReplayEvent clears it.
     */
    private boolean manifestReq, mediaStarted, manifestLoaded, renderFirstFrame;
    /**
     * loadTime is the start of the current load measurement; each elapsed report subtracts it from
     * the current time and then moves it forward or sets it to 0.
     */
    private long loadTime, loadTimeAd = 0, mediaProgress = 0;
    private boolean mediaLoaded;
    private boolean quarter25Sent = false, quarter50Sent = false, quarter75Sent = false;
    private long totalDuration = 0;
    private CueRepository cueRepository = null;
    /**
     * -10 is the "nothing yet" sentinel for these states; updateMediaStatus ignores -10 and
     * sendStatus drops state 8 until a state 1 has been recorded in mediaRequestState.
     */
    private int mediaRequestState = -10, lastState = -10, len;

    private long lastKnownPlaybackPercent = -1;
    /**
     * Both counters rise once per polling tick; timerCounter paces status requests and
     * parentCallbackCounter paces the live-status callbacks to listeners.
     */
    private int timerCounter = 0, parentCallbackCounter = 0;
    /**
     * Polling period factor taken from the config interval array; 0 disables status requests from
     * the polling tick.
     */
    private int second = 0;
    private int lastPlaybackState;
    /**
     * Set while a status request is in flight so that polling ticks do not stack requests; both
     * the success and the error callbacks clear it.
     */
    private AtomicBoolean lock = new AtomicBoolean();
    private ConfigResolver resolver = ConfigResolver.get();
    private long lastDuration;

    private enum ParentCallbackType {CUE_POINT, LIVE_STATUS, OTHER}

    private SmartAnalytics smartAnalytics;

    public EventManager(SLPlayer player) {
        this(player, null);
    }

    /**
     * Registering as an observer before startStopThread means a later ON_PAUSE stops the thread
     * that is started here; the SmartAnalytics flag is true only when the loaded config has a
     * non-empty GA id.
     */
    public EventManager(SLPlayer player, LifecycleOwner lifecycleOwner) {
        this.player = player;
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(this);
        startStopThread(true);
        createEventCollector();
        if (smartAnalytics == null) {
            smartAnalytics = new SmartAnalytics(!TextUtils.isEmpty(ConfigLoader.get().getConfig().getGaID()));
        }
    }

    /**
     * Builds the single AnalyticsListener once; addRemoveListeners attaches this same object, so
     * repeated attaches never create duplicates.
     */
    private void createEventCollector() {
        if (eventCollector == null) {
            eventCollector = new AnalyticsListener() {
                @Override
                public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {

                }

                @Override
                public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

                }

                @Override
                public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {

                }

                @Override
                public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {

                }

                @Override
                public void onAudioInputFormatChanged(EventTime eventTime, Format format) {

                }

                @Override
                public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {

                }

                @Override
                public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

                }

                @Override
                public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

                }

                @Override
                public void onCues(EventTime eventTime, @NonNull List<Cue> cues) {

                    // Cues are forwarded only after a CueRepository exists, which happens on state
                    // 1 when the config enables cues.
                    if (cues != null && cues.size() > 0 && cueRepository != null) {
                        cueRepository.onCueData(cues);
                    }
                }

                @Override
                public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {

                }

                @Override
                public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {

                }

                @Override
                public void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {

                }

                @Override
                public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {

                    // While the last state is 14, 15 or 17, changes in playing do not produce 6 or
                    // 7, so they cannot overwrite those states.
                    if (lastState == 17 || lastState == 15 || lastState == 14) {
                        return;
                    }

                    if (isPlaying) {
                        updateMediaStatus(6);
                    } else {
                        // A pause that follows state 4 or 11 is not reported as 7.
                        if (lastState != 4 && lastState != 11)
                            updateMediaStatus(7);
                    }

                }

                @Override
                public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                }

                @Override
                public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                    if (loadEventInfo == null || loadEventInfo.uri == null) return;

                    // Only segment names that contain a dash carry a segment count; any other
                    // named resource is skipped before the background handler is touched.
                    if (loadEventInfo.uri.getLastPathSegment() != null && !loadEventInfo.uri.getLastPathSegment().contains("-")) {
                        return;
                    }

                    if (backHandler == null) return;
                    // Dropping pending work keeps only the newest segment's delta computation
                    // queued, so a burst of completions costs one parse.
                    backHandler.removeCallbacksAndMessages(null);

                    Player exoplayer = (Player) player.getPlayer();

                    if (exoplayer == null) return;

                    // Duration and position are read here, on the callback thread, and captured by
                    // the posted task so that the background thread never queries the player.
                    long duration = exoplayer.getDuration();
                    long currentPos = exoplayer.getCurrentPosition();

                    backHandler.post(() -> {
                        if (loadEventInfo.uri.getLastPathSegment() != null)
                            checkAndUpdateDelta(loadEventInfo.uri.getLastPathSegment(), currentPos, duration);
                    });


                }

                @Override
                public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

                }

                @Override
                public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                    // Runs only for the first media load after a reset; manifestLoaded stays true
                    // until case 1 of sendJourneyStatus or a replay clears it.
                    if (!manifestLoaded) {

                        // Only loads whose URI ends in "ts" or "mp4" count as the first media
                        // segment.
                        if (loadEventInfo.uri.toString().endsWith("ts") || loadEventInfo.uri.toString().endsWith("mp4")) {
                            manifestLoaded = true;

                            String[] separated = loadEventInfo.uri.toString().split("/");
                            // tsf is the second-to-last path part; for "a/b/720p/seg1.ts" it is
                            // "720p". A URI with a single part would make this index -1.
                            String tsf = separated[separated.length - 2];

                            // pfm is the time since loadTime was last set by state 1 or by a
                            // replay.
                            String pfm = String.valueOf(System.currentTimeMillis() - loadTime);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("pfm", pfm);

                            KMMCommunication.sendMediaStatus(1000);
                            KMMCommunication.setPolling(params);

                            // Restarting loadTime here means the later pfM report measures from
                            // this first segment request to the next milestone, not from the
                            // manifest request.
                            loadTime = System.currentTimeMillis();

                            loadTimer("pfM");

                            HashMap<String, String> map = new HashMap<>();
                            Format trackFormat =  mediaLoadData.trackFormat;

                            if (trackFormat != null) map.put("sbr", String.valueOf(trackFormat.bitrate));
                            map.put("tsf", tsf);

                            KMMCommunication.sendMediaStatus(1100, map);

                            // Audio-only streams send 1200 right away, since they may never render
                            // a frame and reach onRenderedFirstFrame.
                            if (mediaStatus.isAudio == 1) {
                                KMMCommunication.sendMediaStatus(1200);
                            }

                        }
                    }

                }

                @Override
                public void onMediaItemTransition(@NonNull EventTime eventTime, MediaItem mediaItem, int reason) {

                    // An automatic move to the next item first reports 14, then 12 once the
                    // player's completion callback runs; with playlist autoplay off the player is
                    // paused and the return skips the 1 and 2 states below.
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                        updateMediaStatus(14);
                        player.onMediaCompleted((result, error) -> {
                            updateMediaStatus(12);
                        });

                        if (!resolver.autoPlayList()) {
                            player.pause();
                            return;
                        }
                    } else if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                        //Replay
                        sendReplayEvent();
                    } else {

                        //while transitioning from one video to other handle exit for internal track
                        if (mediaItem != null && (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
                                || reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
                        )) {

                            // A user exit is sent for the previous item only if it had an id, had
                            // not ended, and differs from the new item by case-insensitive id.
                            if (lastMediaStatus != null && !TextUtils.isEmpty(lastMediaStatus.id)) {

                                if (lastPlaybackState != Player.STATE_ENDED) {
                                    if (!mediaItem.mediaId.equalsIgnoreCase(lastMediaStatus.id)) {
                                        sendUserExitDirect();
                                    }
                                }
                            }

                        }
                    }


                    // States 1 and 2 are emitted for the new item unless the last state was 7 or
                    // 5.
                    if (lastState != 7 && lastState != 5) {
                        updateMediaStatus(1);
                        updateMediaStatus(2);
                    }
                }

                @Override
                public void onMetadata(EventTime eventTime, Metadata metadata) {

                }

                @Override
                public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
                    // State 4 is raised only when play is requested while the current state is
                    // neither 5 nor 7.
                    if (playWhenReady && (mediaStatus.currentState != 5) && mediaStatus.currentState != 7)
                        updateMediaStatus(4);
                }

                @Override
                public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlaybackStateChanged(EventTime eventTime, int state) {

                    // Acts only on the transition into STATE_ENDED, not on repeated ENDED
                    // callbacks, because lastPlaybackState is saved at the end of this method.
                    if (state == Player.STATE_ENDED && lastPlaybackState !=  Player.STATE_ENDED) {
                        Player exoplayer = (Player) player.getPlayer();
                        // With no next window this is the end of the playlist: 14, then 12 when
                        // completion finishes, and 15 if there is still no next window then.
                        if (exoplayer.getNextWindowIndex() == -1) {
                            // Skipping states 12 and 15 keeps the completion sequence from running
                            // twice for the same end.
                            if (mediaStatus != null && mediaStatus.currentState != 12 && mediaStatus.currentState != 15) {
                                updateMediaStatus(14);
                                player.onMediaCompleted((result, error) -> {
                                    updateMediaStatus(12);
                                    if (exoplayer.getNextWindowIndex() == -1) {
                                        updateMediaStatus(15);
                                        currentWindowIndex = -1;
                                    }
                                });
                            }
                        }
                    }

                    // Saved after the checks above so that they compare against the previous
                    // state.
                    lastPlaybackState = state;
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {

                }

                @Override
                public void onPlayerError(EventTime eventTime, PlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                    //Replay scenario back to back handle
                    if ((lastPlaybackState == Player.STATE_ENDED || lastPlaybackState == Player.STATE_READY)
                            && player.getPosition() < 200
                            && reason != Player.DISCONTINUITY_REASON_AUTO_TRANSITION
                            && (currentWindowIndex == -1 || currentWindowIndex == eventTime.windowIndex)) {
                        sendReplayEvent();
                        updateRequest();
                    } else if (reason == Player.DISCONTINUITY_REASON_SEEK || reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                        // The first discontinuity into window 0 with no known index only snapshots
                        // the status; later seeks report 11.
                        if (currentWindowIndex == -1 && eventTime.windowIndex == 0) {
                            lastMediaStatus = mediaStatus;
                        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                            updateMediaStatus(11);
                        }
                    }

                    // Saved unconditionally so the next discontinuity can tell a same-window
                    // restart from a window change.
                    currentWindowIndex = eventTime.windowIndex;

                }

                @Override
                public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {

                    // renderFirstFrame limits this to one report per load; the 1200 status, the
                    // pfM timing and event 42 are sent together and the load timer is stopped.
                    if (!renderFirstFrame) {
                        stopLoadTimer();
                        renderFirstFrame = true;

                        String pfM = String.valueOf(System.currentTimeMillis() - loadTime);
                        loadTime = 0;

                        HashMap<String, String> params = new HashMap<>();
                        params.put("pfM", pfM);

                        KMMCommunication.sendMediaStatus(1200);
                        KMMCommunication.setPolling(params);

                        sendEvt(42);
                    }
                }

                @Override
                public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {

                }

                @Override
                public void onSeekStarted(EventTime eventTime) {
                    // State 10 is forwarded to listeners by sendEvt but is skipped by sendData and
                    // so does not reach SmartAnalytics.
                    updateMediaStatus(10);
                }

                @Override
                public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {

                }

                @Override
                public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
                    // The surface size is written into the global player config on every change;
                    // the area is width times height, e.g. 1080 x 608 gives 656640.
                    ConfigLoader.get().getPlayerConfig().setPlayer_width(width);
                    ConfigLoader.get().getPlayerConfig().setPlayer_height(height);
                    ConfigLoader.get().getPlayerConfig().setPlayer_area(width * height);
                }

                @Override
                public void onTimelineChanged(EventTime eventTime, int timelineChange) {

                }

                @Override
                public void onTracksChanged(EventTime eventTime, com.google.android.exoplayer2.Tracks tracks) {
                }

                @Override
                public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {

                }

                @Override
                public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

                }

                @Override
                public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {

                }

                @Override
                public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {

                }

                @Override
                public void onVideoInputFormatChanged(EventTime eventTime, Format format) {

                }

                @Override
                public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    sendVideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }

                @Override
                public void onVolumeChanged(EventTime eventTime, float volume) {

                    sendVolumeChange(volume);
                }
            };
        }
    }

    private void startStopThread(boolean start) {
        if (start) {

            if (handlerThread == null) {
                handlerThread = new HandlerThread(getClass().getSimpleName());
                handlerThread.start();
                backHandler = new Handler(handlerThread.getLooper());
            }

            stopTimer();
            startTimer();
        } else {
            // Stopping clears the background handler before quitting its thread so that no queued
            // delta work runs after a stop.
            stopTimer();
            if (backHandler != null) {
                backHandler.removeCallbacksAndMessages(null);
                backHandler = null;
            }

            if (handlerThread != null) {
                handlerThread.quitSafely();
                handlerThread = null;
            }

        }
    }

    private void startPollingTimer() {
        // The pollingExecutor and isPollingTimerEnabled checks both guard against a second
        // executor; stopPollingTimer resets both.
        if (pollingExecutor != null || isPollingTimerEnabled) return;

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

        pollingExecutor = Executors.newScheduledThreadPool(1);
        // The first tick runs at once and then every second; each tick only posts work to the main
        // thread.
        pollingExecutor.scheduleAtFixedRate(this::pollingTimerHandler, 0L, 1000L, TimeUnit.MILLISECONDS);
        isPollingTimerEnabled = true;
    }

    private void stopPollingTimer() {

        if (pollingExecutor == null) return;

        if (mainHandler != null) {
            // Removes all main-handler callbacks, which includes pending playback-timer ticks as
            // well as polling ticks, since both share mainHandler.
            mainHandler.removeCallbacksAndMessages(null);
        }

        pollingExecutor.shutdownNow();
        pollingExecutor = null;
        isPollingTimerEnabled = false;
    }

    private void stopTimer() {
        // The timer is static, so this stops the tick for every instance.
        if (timer == null) return;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        timer.cancel();
        timer = null;
    }

    private void startTimer() {

        // enableTimer(false) blocks only new starts; a timer already running keeps ticking until
        // stopTimer.
        if (timer != null || !isTimerEnabled) return;

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

        timer = new Timer();

            // Ticks start immediately and repeat every second on the Timer's own thread;
            // timerHandler moves the work to the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    timerHandler();
                }
            }, 0,1000);
    }


    private void timerHandler() {

        // The player is checked here and again inside the posted task because it may be gone by
        // the time the main thread runs the task.
        if (player == null) return;

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(() -> {
            if (player == null) {
                return;
            }

            // The tick keeps running only while the player state is 5; any other state stops the
            // timer, and the next updateMediaStatus call starts it again.
            if (player.getState() == 7) {
                stopTimer();
                return;
            }

            if (player == null) return;

            if (player.getState() != 5) {
                stopTimer();
                return;
            }

            // Each tick emits state 5, which drives position refresh, played percentage, the 40
            // and 41 milestones, quartile counting and the backup cue poll.
            updateMediaStatus(5);
            handleCues(mediaStatus.id);
        });

    }

    private void pollingTimerHandler() {


        if (player == null) return;

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(() -> {

            if (player == null) {
                return;
            }

            // Counters rise even when second is 0, so parentCallbackCounter keeps growing while
            // status requests are paused.
            timerCounter++;
            parentCallbackCounter++;


            if (second == 0) return;


            // Integer division: with second = 5 the request fires when timerCounter reaches 10,
            // that is, at least twice the interval.
            if (((timerCounter / second) > 1)) {
                getStreamStatus(mediaStatus.id, null);
                timerCounter = 0;
            }
        });

    }

    public void getStreamStatus(String streamId, IGenericListener genericListener) {

        try {

            // Returns before any state changes when there is no network, so the stream id passed
            // in is not stored.
            if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) return;

            final Config config = ConfigLoader.get().getConfig();

            // A non-empty stream id replaces the tracked id; a null id keeps the current one,
            // which is how polling ticks call this.
            if (!TextUtils.isEmpty(streamId)) mediaStatus.id = streamId;

            if (config == null || TextUtils.isEmpty(mediaStatus.id)) return;

            if (!config.isEnableEvtStatHandling()) return;

            String hurl = getHurl(mediaStatus.id);

            if (TextUtils.isEmpty(hurl)) return;

            if (!URLUtil.isValidUrl(hurl)) return;

            Stream stream = ConfigLoader.get().getStream(mediaStatus.id);

            // Only live streams (getIsLive not 0) are polled.
            if (stream == null || stream.getIsLive() == 0) {
                return;
            }

            // The MD5 of the status URL serves as the request tag. An earlier request for the same
            // URL is cancelled once the lock has been taken.
            String randomTxnId = Util.getMD5(hurl);

            // lock is read and set in two steps, so the check keeps ticks apart only while one
            // request is already in flight.
            if (lock.get()) return;

            lock.set(true);

            Volley.get(CoreUtilsBase.getLastContextUsingReflection()).cancelRequestByTag(randomTxnId);

            Request stringRequest = Volley.get().getStringRequest(hurl, response -> {

                lock.set(false);

                if (!TextUtils.isEmpty(response)) {

                    LiveStatusMDO liveStatusMDO = parseJSONResponse(response);

                    if (liveStatusMDO != null) {

                        int intervalCallback = 0;

                        // Index 3 of the interval array, when present, sets how often a live
                        // status is passed to listeners; without it the not-started and paused
                        // messages are never sent.
                        if (config.gethIntervArray().length > 3)
                            intervalCallback = config.gethIntervArray()[3];

                        //event not started
                        if (liveStatusMDO.getEvtstatus() == -1) {

                            // Index 0 sets the polling factor while the event has not started;
                            // with a value of 10 the next request goes out after 20 ticks.
                            second = config.gethIntervArray()[0];

                            // Throttled: with intervalCallback 10, the message is sent once
                            // parentCallbackCounter reaches 20, and then the counter starts again
                            // from 0.
                            if (parentCallbackCounter != 0 && intervalCallback != 0 && (parentCallbackCounter / intervalCallback) > 1) {
                                liveStatusMDO.setMsg("Event not started");
                                callBackToParent(liveStatusMDO, ParentCallbackType.LIVE_STATUS);
                                parentCallbackCounter = 0;
                            }

                            stream.setLiveStatusMDO(liveStatusMDO);
                            invokeEventFromOutside(48);

                            startPollingTimer();
                        } //event over
                        else if (liveStatusMDO.getEvtstatus() == 0) {

                            // Once the event is over, polling stops and the player is paused;
                            // second = 0 also keeps any further tick from requesting.
                            second = 0;
                            liveStatusMDO.setMsg("Event ended");
                            callBackToParent(liveStatusMDO, ParentCallbackType.LIVE_STATUS);

                            stopPollingTimer();

                            stream.setLiveStatusMDO(liveStatusMDO);

                            if (player != null) player.pause();

                            invokeEventFromOutside(51);
                        } //event running
                        else if (liveStatusMDO.getEvtstatus() == 1) {
                            // A running event clears the polling factor and asks the player to
                            // retry playback; no callback to listeners is sent for this status.
                            second = 0;
                            retry();
                            stream.setLiveStatusMDO(liveStatusMDO);
                            invokeEventFromOutside(49);
                        } //event pause
                        else if (liveStatusMDO.getEvtstatus() == 2) {

                            // Index 2 of the interval array sets the polling factor while the
                            // event is paused.
                            second = config.gethIntervArray()[2];
                            if (intervalCallback != 0 && parentCallbackCounter / intervalCallback > 1 && parentCallbackCounter != 0) {
                                liveStatusMDO.setMsg("Event paused");
                                callBackToParent(liveStatusMDO, ParentCallbackType.LIVE_STATUS);
                                parentCallbackCounter = 0;
                            }

                            startPollingTimer();

                            stream.setLiveStatusMDO(liveStatusMDO);
                            invokeEventFromOutside(50);
                        }


                        // The caller's listener is told only after a response was parsed; empty or
                        // unparsable responses and request errors never reach it.
                        if (genericListener != null) {
                            genericListener.onLoaded(liveStatusMDO, null);
                        }
                    }
                }

            }, error -> {

                lock.set(false);

                // A failed request is reported to listeners as a LiveStatusMDO with status 2 and
                // time 0 with an error message, but does not change polling.
                LiveStatusMDO liveStatusMDO = new LiveStatusMDO(2, 0);
                liveStatusMDO.setMsg("Unexpected error");
                callBackToParent(liveStatusMDO, ParentCallbackType.LIVE_STATUS);
            });

            stringRequest.setTag(randomTxnId);
            Volley.get().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            // Any exception while building or queuing the request falls back to a player retry.
            retry();
        }

    }

    private LiveStatusMDO parseJSONResponse(String response) {

        try {
            JSONObject json = new JSONObject(response);
            // Missing fields default to evtstatus 1 and evttime 0, so an empty JSON object is
            // treated like status 1.
            return new LiveStatusMDO(json.optInt("evtstatus", 1), json.optLong("evttime", 0));
        } catch (JSONException e) {
            // Invalid JSON gives null, and getStreamStatus then ignores the response.
            e.printStackTrace();
        }
        return null;
    }

    private void retry() {
        if (player != null) player.retry();
    }

    private void callBackToParent(Object object, ParentCallbackType parentCallbackType) {

        // Both callback types end in sendCue as a one-item list; OTHER, and any object of an
        // unexpected class, is dropped.
        if (parentCallbackType == ParentCallbackType.CUE_POINT) {


            if (object instanceof CueMDO || object instanceof Cue) {
                ArrayList<Object> objects = new ArrayList<>();
                objects.add(object);
                sendCue(objects);
            }

        } else if (parentCallbackType == ParentCallbackType.LIVE_STATUS) {
            if (object instanceof LiveStatusMDO) {
                ArrayList<Object> objects = new ArrayList<>();
                objects.add(object);
                sendCue(objects);
            }
        }

    }

    private void handleCues(String currentStreamId) {
        // Called on each state-5 tick; it subscribes to the backup cue JSON only when the
        // repository holds no JSON data, backup polling is enabled and the stream is marked intl.
        if (TextUtils.isEmpty(currentStreamId)) return;

        Config config = ConfigLoader.get().getConfig();

        if (config == null) return;

        Stream stream = ConfigLoader.get().getStream(currentStreamId);

        boolean isIntl = stream != null && stream.isIntl();

        if (cueRepository != null && cueRepository.isJSONFree()) {
            if (config.isEnableCueBackupPoll()) {
                if (isIntl) cueRepository.subscribeJsonData(getVideoURL(), stream.getEvtUrl());
            }
        }
    }

    /**
     * The text between the last dash and the first dot is read as a count. For "seg-120.ts" with
     * duration 118000: sCount = 120000 and delta = 120000 - 118000 + 2000 = 4000, so the cue
     * repository gets pos + 4000.
     */
    private void checkAndUpdateDelta(String segmentName, long pos, long duration) {
        if (segmentName.contains("-")) {

            int lastIndexJuno = segmentName.lastIndexOf("-");
            int lastIndexTs = segmentName.indexOf(".");

            if (lastIndexJuno != -1 && lastIndexTs != -1) {
                long sCount;
                String text = segmentName.substring(lastIndexJuno + 1, lastIndexTs);
                long delta = 0;

                try {
                    sCount = Long.parseLong(text) * 1000;

                    if (player != null) {
                        delta = (sCount - duration) + 2000;
                    }
                } catch (NumberFormatException ex) {
                    sCount = 0;
                    delta = 0;
                }

                if (sCount > 0)
                    if (cueRepository != null)
                        cueRepository.setDelta(pos + delta);

            }
        }
    }

    /**
     * Emits 1 and then 2, each once until a replay clears manifestReq and mediaLoaded; setting
     * mediaLoaded false inside the first block forces 2 to follow a new 1.
     */
    private void updateRequest() {

        if (!manifestReq) {
            updateMediaStatus(1);
            mediaLoaded = false;
            manifestReq = true;
        }

        if (!mediaLoaded) {
            updateMediaStatus(2);
            mediaLoaded = true;
        }

    }

    private void resetNFPAndPlayed() {
        nfpSent = false;
        playedSent = false;
    }

    private void updateMediaStatus(int state) {

        // -10 is the no-op state; getStatus uses it so that listeners read the current snapshot
        // without any refresh or event.
        if (state == -10) return;

        if (mediaStatus == null) return;

        if (player == null) return;

        // Every state update restarts the one-second timer if it had stopped itself, as long as
        // the timer is enabled.
        startTimer();


        if (player != null) {
            config = player.getCurrent();

            // States 51 and 48 come from live-status polling and are sent before the media config
            // check, so they work before a media item is set.
            if (state == 51 || state == 48) {
                sendEvt(state);
                return;
            }

            if (config == null || TextUtils.isEmpty(config.getId()))
                return;

            lastDuration = player.getDuration();

            // A non-positive player duration never overwrites a known one.
            if (lastDuration > 0 && lastDuration != mediaStatus.duration) {
                mediaStatus.duration = lastDuration;
            }

            mediaStatus.position = player.getPosition();
            mediaStatus.volume = player.getVolume();

            if (state == 5) {

                // mediaProgress is set by the first state-5 update and is the start of the
                // wall-clock check for live streams below.
                if (mediaProgress == 0) mediaProgress = System.currentTimeMillis();

                mediaStatus.playedPerc = getPlayerPercentage();
            }

            // State 1 clears the milestone flags and rebuilds the snapshot from the stream; when
            // cues are enabled a new CueRepository is created, and only CueMDO objects from it
            // reach listeners.
            if (state == 1) {

                resetNFPAndPlayed();

                mediaStatus.id = config.getId();
                Stream stream = ConfigLoader.get().getStream(config.getId());
                if (stream != null) {
                    mediaStatus.sourceType = stream.getVideoType(config);
                    mediaStatus.playerType = player.getPlayerType();
                    mediaStatus.duration = stream.getDuration();
                    mediaStatus.id = stream.getId();
                    mediaStatus.isAudio = stream.getAudioOnly();

                    Config configs = ConfigLoader.get().getConfig();
                    if (configs != null && configs.isEnableCue()) {

                        cueRepository = new CueRepository(CueType.CUEPOINT, stream, new IMediaStatus() {
                            @Override
                            public void onCues(Object o) {
                                if (o instanceof CueMDO) callBackToParent(o, ParentCallbackType.CUE_POINT);
                            }
                        });
                    }
                }

            }

        }

        // Event 41 is sent once when the played share passes 95; position 58000 of 60000 gives 96
        // and triggers it, 57000 gives exactly 95 and does not.
        if (!nfpSent && state == 5 && mediaStatus.playedPerc > 95) {
            nfpSent = true;
            sendEvt(41);
        }


        // Event 40 is sent once when the position passes the configured played threshold.
        if (!playedSent && state == 5 && mediaStatus.position > ConfigLoader.get().getConfig().getVideoPlayed()) {
            playedSent = true;
            sendEvt(40);
        }


        Stream stream = ConfigLoader.get().getStream(mediaStatus.id);

        // live streams: count as played once enough wall-clock time has passed
        if (stream != null && mediaProgress != 0 && !playedSent && state == 5
                && (System.currentTimeMillis() - mediaProgress) > ConfigLoader.get().getConfig().getVideoPlayed()
                && stream.getIsLive() == 1) {
            playedSent = true;
            sendEvt(40);
        }

        sendEvt(state);
    }

    private void sendEvt(final int status) {

        // Without a media config only 48 and 51 go through; without a stream id only 18, 19, 48
        // and 51 do.
        if (config == null && 48 != status && 51 != status) return;

        if (TextUtils.isEmpty(mediaStatus.id)) {
            if (status != 18 && status != 19 && status != 48 && status != 51)
                return;
        }

        // The journey report runs for every accepted state, including repeats, before the change
        // check below.
        mediaStatus.currentState = status;
        sendJourneyStatus(status, null);

        if (status == 6) {
            Stream stream = ConfigLoader.get().getStream(mediaStatus.id);

            // For state 6 a missing stream returns here, so neither listeners nor lastState are
            // updated for that call.
            if (stream == null) return;

            mediaStatus.mediaDataLoadTime = (int) stream.getLoadTime();
        }

        // Listeners and analytics get an event only when the state differs from the last one,
        // except 8 and 5, which go through each time; 5 is the once-per-second tick.
        if (lastState != mediaStatus.currentState || mediaStatus.currentState == 8 || mediaStatus.currentState == 5) {

            sendStatus(config);

            if (!arrEvents.isEmpty()) {
                for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                    IMediaStatus listener = arrEvents.get(loopIndex);

                    if (listener == null) continue;

                    listener.onStatus(mediaStatus.currentState, mediaStatus);
                }
            }
        }

        // lastState is stored even when no listener was notified, so a repeated state stays quiet.
        lastState = status;
    }

    public void sendReplayEvent() {

        // Replay restarts the journey: all per-load flags are cleared and loadTime is reset before
        // state 13 is sent.
        if (mediaStatus != null) ++mediaStatus.replayCount;

        manifestReq = false;
        mediaStarted = false;
        manifestLoaded = false;
        renderFirstFrame = false;
        mediaLoaded = false;
        quarter25Sent = quarter50Sent = quarter75Sent = false;
        loadTime = System.currentTimeMillis();
        resetNFPAndPlayed();
        updateMediaStatus(13);
    }

    public void sendUserExit() {
        // Only sent when a previous item exists and its last state was neither 15 nor 56, so a
        // completed item is not reported as exited.
        if (lastMediaStatus != null && (lastMediaStatus.currentState != 15 && lastMediaStatus.currentState != 56)) {
            updateMediaStatus(16);
        }
    }

    private void sendUserExitDirect() {

        // sendStatus reports the current snapshot's state, while listeners receive 16 with the
        // previous item's snapshot; lastState is not changed.
        sendStatus(config);

        if (arrEvents.isEmpty()) return;

        for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
            IMediaStatus listener = arrEvents.get(loopIndex);

            if (listener == null) continue;

            listener.onStatus(16, lastMediaStatus);
        }
    }

    public void loadAdTimer(final String status) {

        // One-element arrays hold the counters that the timer task changes.
        final long[] elapsed = {0L};
        final int[] ticks = {0};
        final HashMap params = new HashMap();

        // Ignored while timerPfAd exists; the task cancels itself after its 21st tick, but the
        // Timer stays set until stopLoadAdTimer, so a new run needs that call first.
        if (timerPfAd == null) {
            timerPfAd = new Timer();
            timerPfAd.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // cancel() does not leave run, so the tick that reaches 20 still reports:
                    // values 0, 1000, ... 20000 are posted, 21 in all.
                    if (ticks[0] >= 20) cancel();

                    String pfMAd = String.valueOf(elapsed[0]);
                    params.put(status, pfMAd);
                    KMMCommunication.setPolling(params);

                    elapsed[0] += 1000;
                    ticks[0]++;
                }
            }, 0L, 1000L);
        }


    }

    public void stopLoadAdTimer() {
        if (timerPfAd != null) {
            timerPfAd.cancel();
            timerPfAd = null;
        }
    }

    public void loadTimer(final String status) {

        final long[] elapsed = {0L};
        final int[] ticks = {0};
        final HashMap params = new HashMap();

        // Same pattern as the ad timer with a limit of 10: it reports 0 through 10000, 11 values,
        // then stays idle until stopLoadTimer.
        if (timerPf == null) {
            timerPf = new Timer();
            timerPf.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (ticks[0] >= 10) cancel();

                    String pfM = String.valueOf(elapsed[0]);
                    params.put(status, pfM);
                    KMMCommunication.setPolling(params);

                    elapsed[0] += 1000;
                    ticks[0]++;
                }
            }, 0, 1000);
        }

    }

    public void stopLoadTimer() {
        if (timerPf != null) {
            timerPf.cancel();
            timerPf = null;
        }
    }

    public void updateMediaLoadTime(int mediaLoadTime) {
        if (mediaStatus != null) mediaStatus.mediaLoadTime = mediaLoadTime;
    }

    private String getVideoURL() {
        try {
            MediaConfig mediaConfig = player.getCurrent();

            // Any failure on the way, such as no current config or no matching stream, gives an
            // empty string, which getHurl and handleCues treat as no URL.
            return ConfigLoader.get().getStream(mediaConfig.getId()).getVideo(mediaConfig).getURL();
        } catch (Exception ex) {
            return "";
        }
    }

    public void invokeEventFromOutside(int evtCode) {
        // Outside events use the same path as player events, so they are subject to the same
        // config and id checks in sendEvt.
        updateMediaStatus(evtCode);
    }

    public void invokeErrorFromOutside(MediaConfig config, SAException error) {
        sendError(config, error);
    }

    public void invokeAdEventFromOutside(MediaConfig mediaConfig, AdsStatus AdsStatus) {
        // The ad state travels inside AdsStatus; its currentState becomes the event code.
        sendAdData(mediaConfig, AdsStatus.currentState, AdsStatus);
    }

    public void sendVolumeChange(float volume) {
        // The callback is posted to the main thread; listeners get it whatever the current media
        // state.
        new Handler(Looper.getMainLooper()).post(() -> {

            if (arrEvents.isEmpty()) return;

            for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (listener == null) continue;

                listener.onVolumeChanged(volume);
            }

        });
    }

    /**
     * send onMute callbacks to all listers
     * @param muted boolean
     * */
    public void sendMute(boolean muted) {

        new Handler(Looper.getMainLooper()).post(() -> {

            if (arrEvents.isEmpty()) return;

            for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (listener == null) continue;

                listener.onMute(muted);
            }
        }); 
    }

    public CueRepository getCueRepository() {
        return cueRepository;
    }

    public void sendVideoSize(int width, int height, int rotationDegrees, float pixelWidthHeight) {

        // Size is saved to the snapshot at once, while listeners are told later on the main
        // thread.
        mediaStatus.width = width;
        mediaStatus.height = height;

        new Handler(Looper.getMainLooper()).post(() -> {

            if (arrEvents.isEmpty()) return;

            for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (listener == null) continue;

                listener.onVideoSizeChanged(width, height, rotationDegrees, pixelWidthHeight);
            }

        });
    }

    private void sendAdData(MediaConfig config, int evtCode, AdsStatus status) {
        if (status == null) return;

        // Listeners get every ad status, including codes -10 and 10 that are kept out of the
        // journey and analytics below.
        for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
            IMediaStatus listener = arrEvents.get(loopIndex);

            if (listener == null) continue;

            listener.onAdStatus(status);
        }

        if (mediaStatus == null) return;

        if (evtCode == -10) return;

        if (evtCode == 10) return;

        sendJourneyStatus(status);

        if (smartAnalytics != null) {
            smartAnalytics.sendAnalyticsData(config, evtCode, mediaStatus, status);
        }
    }

    private void sendData(MediaConfig config, int evtCode){

        // Codes -10 and 10 never reach SmartAnalytics through this path.
        if (mediaStatus == null) return;

        if (evtCode == -10) return;

        if (evtCode == 10) return;

        if (smartAnalytics != null) {
            smartAnalytics.sendAnalyticsData(config, evtCode, mediaStatus);
        }
    }


    private void sendDataError(MediaConfig config, int evtCode, SAException error) {

        if (mediaStatus == null) return;

        if (evtCode == -10) return;

        if (smartAnalytics != null) {
            smartAnalytics.sendAnalyticsData(config, evtCode, mediaStatus);
        }

        // An error also stops the playback timer; the next state update starts it again.
        stopTimer();
    }

    private void sendStatus(MediaConfig config) {

        int evtCode = mediaStatus.currentState;

        if (evtCode != -10) {

            // Recording state 1 opens the gate for state 8; until then 8 is dropped, for example
            // an 8 sent right after construction is skipped.
            if (evtCode == 1)
                mediaRequestState = evtCode;

            if (mediaRequestState == -10 && evtCode == 8) return;

            sendData(config, evtCode);
        }

    }

    public void resetEventManager() {
        resetNFPAndPlayed();
        currentWindowIndex = -1;
        // The finished item's snapshot is kept for sendUserExit and the user-exit check in
        // onMediaItemTransition, and a fresh Status is used for the next item.
        lastMediaStatus = mediaStatus;
        mediaStatus = new Status();
    }

    /**
     * Starts or stops the worker thread and timer following the lifecycle
     * @param source lifecycle owner
     * @param event Lifecycle.Event
     * */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Pause and destroy both stop the thread and timer; only resume starts them again, and
        // destroy also stops observing.
        if (event == Lifecycle.Event.ON_PAUSE) {
            startStopThread(false);
        } else if (event == Lifecycle.Event.ON_RESUME) {
            startStopThread(true);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            startStopThread(false);
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * This method is used attach analytics listener to current mediaplayer
     * @param exoPlayer pass mediaplayer to attach analytics listener
     * @param attach boolean- use true to attach analytic listener and false for remove analytic listener
     * */
    public void addRemoveListeners(ExoPlayer exoPlayer, boolean attach) {
        if (exoPlayer == null) return;

        if (attach) {
            // Attaching first removes the listener, so calling attach twice leaves one
            // registration.
            addRemoveListeners(exoPlayer, false);
            exoPlayer.addAnalyticsListener(eventCollector);
            startStopThread(true);
        } else {
            exoPlayer.removeAnalyticsListener(eventCollector);
            startStopThread(false);
        }
    }

    /**
     * Use this method to attach listener to eventManager
     * @param listener pass media status data
     * */
    public void addListener(IMediaStatus listener) {
        if (listener == null) return;
        // addIfAbsent keeps each listener once; the null sweep keeps the fan-out loops from seeing
        // null.
        arrEvents.addIfAbsent(listener);
        arrEvents.removeAll(Collections.singleton(null));
    }

    /**
     * Same as addListener but reports whether the listener was new; msg is not used.
     */
    public boolean addListener(IMediaStatus listener, String msg) {
        if (listener == null) return false;
        boolean added = arrEvents.addIfAbsent(listener);
        arrEvents.removeAll(Collections.singleton(null));

        return added;
    }

    /**
     * Use this method to detach listener from eventManager
     * @param listener to pass listener
     * */
    public void removeListener(IMediaStatus listener) {
        if (listener == null) return;
        arrEvents.remove(listener);
    }

    /**
     * get last updated status data
     * @return last updated media status data
     * */

    public Status getLastStatus() {
        // Returns the live object, not a copy, so it changes as states arrive.
        return mediaStatus;
    }

    /**
     * Provide callback on status data after requesting
     * @param status pass callback listener
     * */
    public void getStatus(IMediaStatus status) {
        if (status == null) return;

        new Handler(Looper.getMainLooper()).post(() -> {
            // Returns at once, because -10 is the no-op state.
            updateMediaStatus(-10);

            if (player != null) {
                status.onStatus(mediaStatus.currentState, mediaStatus);
            } else {
                status.onStatus(-10, null);
            }
        });
    }

    /**
     * Send error callback to all registered listerners
     * @param config pass media config
     * @param error pass error sdata
     * */
    @SuppressWarnings("ALL")
    private void sendError(MediaConfig config, final SAException error) {
        // All error reporting happens on the main thread: journey error code, analytics, then each
        // listener.
        new Handler(Looper.getMainLooper()).post(() -> {

            sendJourneyStatus(9, error);

            sendDataError(config, 9, error);

            if (arrEvents.isEmpty()) return;

            for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (listener == null) continue;

                listener.onError(error);
            }
        });
    }

    /**
     * Send raw error callback to all registered listerners
     * @param config pass media config
     * @param error pass error sdata
     * */
    public void sendNonHandledError(final MediaConfig config, final PlaybackException error) {
        // The loop returns after its first pass, so only the first listener's message text is used
        // and one error is sent.
        len = arrEvents.size();

        if (len > 0)
            for (loopIndex = 0; loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection()))
                    sendError(config, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_internet), 409));
                else {
                    if (mediaStatus != null) {
                        // The failing item's id is stored so that the error is attached to it.
                        mediaStatus.id = config.getId();
                    }
                    sendError(config, new SAException(CoreUtilsBase.getMsg(listener, R.string.exo_remote_error), error.errorCode));
                }
                return;
            }

        // With no listeners the message comes straight from resources.
        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection()))
            sendError(config, new SAException(CoreUtilsBase.getStrResByID(R.string.slk_no_internet), 409));
        else {
            if (mediaStatus != null) {
                mediaStatus.id = config.getId();
            }
            sendError(config, new SAException(CoreUtilsBase.getLastContextUsingReflection().getString(R.string.exo_src_error), error.errorCode));
        }
    }

    /**
     * Resolves the event status url for a stream
     * @param streamId pass streams id
     * @return the status url or an empty string
     * */
    private String getHurl(String streamId) {

        if (TextUtils.isEmpty(streamId)) return "";

        Stream stream = ConfigLoader.get().getStream(streamId);

        if (stream == null) return "";

        String hURL = stream.getHurl();

        // A stream's own status URL wins; otherwise the video URL with ".m3u8" replaced by ".json"
        // is used, e.g. "live.m3u8" becomes "live.json".
        if (!TextUtils.isEmpty(hURL)) return hURL;
        else {

            if (!TextUtils.isEmpty(getVideoURL())) {
                return getVideoURL().replace(".m3u8", ".json");
            }

        }

        return "";
    }

    private void sendCue(List<Object> deliveryList) {
        // Cue points and live-status objects share this delivery on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {

            if (arrEvents.isEmpty()) return;

            for (loopIndex = 0, len = arrEvents.size(); loopIndex < len; ++loopIndex) {
                IMediaStatus listener = arrEvents.get(loopIndex);

                if (listener == null) continue;

                listener.onCues(deliveryList);
            }
        });
    }

    /**
     * Maps an ad type to the value reported as adt
     * @param state ad type
     * */
    private int getAdt(int state) {

        // 4 maps to 2, 2 maps to the configured midroll index, and any other value is kept, e.g. 1
        // stays 1.
        if (state == 4) return 2;
        else return state == 2 ?  ConfigLoader.get().getConfig().getMidroll_index() : state;

    }

    private void sendJourneyStatus(AdsStatus AdsStatus) {

        // adt is set before each ad state so that the report carries the current ad type.
        KMMCommunication.setAdt("&adt=" + getAdt(AdsStatus.adType));

        config.getAdEligible("11111");


        ConfigLoader.get().getStream(mediaStatus.id);

        // Ad start states (43, 22) reset loadTimeAd and start the ad load timer; the later states
        // (44, 35, 57, 58) stop it and report the elapsed time under PFa or PFM.
        switch (AdsStatus.currentState) {

            case 43: {
                loadTimeAd = System.currentTimeMillis();
                loadAdTimer("PFM");
                KMMCommunication.sendAdStatus(1100);
                break;
            }
            case 44: {
                stopLoadAdTimer();
                String pfmAd = String.valueOf(System.currentTimeMillis() - loadTimeAd);
                HashMap<String, String> params = new HashMap<>();
                params.put("PFa", pfmAd);
                loadTimeAd = 0;
                KMMCommunication.sendAdStatus(600);
                KMMCommunication.setPolling(params);

                break;
            }
            case 22: {
                loadTimeAd = System.currentTimeMillis();
                loadAdTimer("PFa");
                KMMCommunication.sendAdStatus(500);
                break;
            }
            case 35: {
                stopLoadAdTimer();
                String pfmAd = String.valueOf(System.currentTimeMillis() - loadTimeAd);
                HashMap<String, String> params = new HashMap<>();
                params.put("PFM", pfmAd);
                loadTimeAd = 0;
                KMMCommunication.sendAdStatus(1200);
                KMMCommunication.setPolling(params);

                // 1301 is sent only when autoplay is off and the ad is not skipped.
                if (!ConfigResolver.get().autoPlay() && !ConfigLoader.get().getPlayerConfig().isSkipAd()) {
                    KMMCommunication.sendAdStatus(1301);
                }

                HashMap<String, String> startupParams = new HashMap<>();
                // Startup time is stored once in ConfigLoader; after that no startup value is
                // added to the 1400 report.
                if (ConfigLoader.get().getStartupTime() == 0) {
                    ConfigLoader.get().setStartupTime(System.currentTimeMillis() - ConfigLoader.get().getMediaConfReqTime());
                    startupParams.put("startup", String.valueOf(ConfigLoader.get().getStartupTime()));
                }

                KMMCommunication.sendAdStatus(1400, startupParams);

                break;
            }
            case 31: {
                KMMCommunication.sendAdStatus(1500);

                break;
            }
            case 32: {
                KMMCommunication.sendAdStatus(1600);

                break;
            }
            case 33: {
                KMMCommunication.sendAdStatus(1700);

                break;
            }
            case 34: {
                KMMCommunication.sendAdStatus(1800);

                break;
            }
            case 26: {
                KMMCommunication.sendAdStatus(1900);

                break;
            }
            case 27: {
                KMMCommunication.sendAdStatus(2000);

                break;
            }
            case 39: {
                KMMCommunication.sendAdError(AdsStatus.adError.getCode());

                break;
            }
            case 29: {
                KMMCommunication.sendAdStatus(2040);

                break;
            }
            case 47: {
                KMMCommunication.sendAdStatus(2000);

                break;
            }

            case 57: {
                stopLoadAdTimer();
                String pfaAd = String.valueOf(System.currentTimeMillis() - loadTimeAd);
                loadTimeAd = 0;
                HashMap<String, String> params = new HashMap<>();
                params.put("PFa", pfaAd);

                KMMCommunication.sendAdError(AdsStatus.adError.getCode());
                KMMCommunication.setPolling(params);

                break;
            }

            case 58: {
                stopLoadAdTimer();
                String pfmAd = String.valueOf(System.currentTimeMillis() - loadTimeAd);
                loadTimeAd = 0;
                HashMap<String, String> params = new HashMap<>();
                params.put("PFM", pfmAd);
                KMMCommunication.sendAdError(AdsStatus.adError.getCode());
                KMMCommunication.setPolling(params);

                break;
            }
        }
    }

    private void sendJourneyStatus(int evtCode, SAException error) {
        Stream stream = ConfigLoader.get().getStream(mediaStatus.id);

        // A 16 that follows 15 is not reported.
        if (lastState == 15 && evtCode == 16) return;

        switch (evtCode) {

            // State 1 starts a new journey: counters and flags are cleared, the load clock starts
            // and player type 6 selects 900 instead of 1100.
            case 1: {
                totalDuration = 0;
                quarter25Sent = quarter50Sent = quarter75Sent = false;

                mediaStarted = false;
                manifestLoaded = false;
                renderFirstFrame = false;

                loadTime = System.currentTimeMillis();


                if (mediaStatus.playerType == 6) {
                    KMMCommunication.sendMediaStatus(900);
                } else {
                    KMMCommunication.sendMediaStatus(1100);
                }
                break;
            }

            case 2: {
                // For player types other than 6, the load timer stops and pfM reports the time
                // since state 1.
                if (mediaStatus.playerType != 6) {
                    stopLoadTimer();

                    String pfm = String.valueOf(System.currentTimeMillis() - loadTime);
                    loadTime = 0;

                    HashMap<String, String> params = new HashMap<>();
                    params.put("pfM", pfm);

                    KMMCommunication.sendMediaStatus(1200);
                    KMMCommunication.setPolling(params);
                }
                break;
            }

            case 5: {

                // The first state-5 tick of a load sends 1400 with startup values that are still
                // unset; with autoplay UAR is also set to not required.
                if (!mediaStarted) {
                    mediaStarted = true;

                    HashMap<String, String> params = new HashMap<>();


                    if (ConfigLoader.get().getStartupTime() == 0) {
                        ConfigLoader.get().setStartupTime(System.currentTimeMillis() - ConfigLoader.get().getMediaConfReqTime());
                        params.put("startup", String.valueOf(ConfigLoader.get().getStartupTime()));
                    }

                    if (ConfigLoader.get().getVideostartupTime() == 0) {
                        ConfigLoader.get().setVideostartupTime(System.currentTimeMillis() - ConfigLoader.get().getMediaConfReqTime());
                        params.put("avstartup", String.valueOf(ConfigLoader.get().getVideostartupTime()));
                    }

                    if (!resolver.autoPlay()) {
                        KMMCommunication.sendMediaStatus(1400, params);
                    } else {
                        ConfigLoader.get().setUar(UAR.NOT_REQUIRED.getType());
                        KMMCommunication.sendMediaStatus(1400, params);
                    }

                } else {


                    // totalDuration counts state-5 ticks after the first, one per second, and
                    // feeds getPlayingPercentage.
                    totalDuration += 1;

                    //Skip quartile logs for live streams
                    if (stream == null || stream.getIsLive() == 1) break;
                    //quartile events at 25, 50 and 75 percent
                    if (!quarter25Sent && getPlayingPercentage() >= 25) {
                        KMMCommunication.sendMediaStatus(1600);
                        quarter25Sent = true;
                    } else if (!quarter50Sent && getPlayingPercentage() >= 50) {
                        KMMCommunication.sendMediaStatus(1700);
                        quarter50Sent = true;
                    } else if (!quarter75Sent && getPlayingPercentage() >= 75) {
                        KMMCommunication.sendMediaStatus(1800);
                        quarter75Sent = true;
                    }
                }
                break;
            }

            case 40:
                KMMCommunication.sendMediaStatus(1500);
                break;

            case 12:
                totalDuration = 0;
                KMMCommunication.sendMediaStatus(2000);
                break;

            case 9:
                KMMCommunication.sendMediaError(error.getCode(), ERROR.MEDIA);
                break;
            case 14: {
                stopLoadTimer();
                stopLoadAdTimer();
                totalDuration = 0;
                KMMCommunication.sendMediaStatus(1900);
                break;
            }

            // User exit stops both load timers and reports uex 4, plus a startup time if none was
            // stored yet.
            case 16:

                stopLoadTimer();
                stopLoadAdTimer();

                totalDuration = 0;

                HashMap<String, String> params = new HashMap<>();
                params.put("uex", "4");


                if (ConfigLoader.get().getStartupTime() == 0) {
                    ConfigLoader.get().setStartupTime(System.currentTimeMillis() - ConfigLoader.get().getMediaConfReqTime());
                    params.put("startup", String.valueOf(ConfigLoader.get().getStartupTime()));
                }

                KMMCommunication.setPolling(params);

                break;
        }
    }

    private int getPlayedPercentage() {
        try {

            if (mediaStatus != null && mediaStatus.duration > 0) {
                // Position share in whole percent; both branches return the value just computed
                // after storing it in lastKnownPlaybackPercent, and 0 without a positive duration.
                long currentPlayed = (mediaStatus.position * 100) / mediaStatus.duration;
                if (lastKnownPlaybackPercent != currentPlayed) {
                    lastKnownPlaybackPercent = currentPlayed;
                    return (int) currentPlayed;
                } else
                    return (int) lastKnownPlaybackPercent;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    private int getPlayerPercentage() {
        if (mediaStatus != null && mediaStatus.duration > 0) {
            // Capped at 100 so that a position past the stated duration still gives 100; 0 without
            // a positive duration.
            return Math.min((int)((mediaStatus.position * 100) / mediaStatus.duration), 100);
        }

        return 0;
    }

    public void clearListeners() {
        // Clearing listeners also ends cue handling and live polling, so a new item starts with no
        // repository and zero counters.
        arrEvents.clear();
        stopTimer();
        if (cueRepository != null) {
            cueRepository.destroy();
        }
        cueRepository = null;
        second = 0;
        timerCounter = 0;
        stopPollingTimer();
        parentCallbackCounter = 0;
    }

    public void enableTimer(boolean enable) {
        this.isTimerEnabled = enable;

    }

    private int getPlayingPercentage() {

        if (mediaStatus != null && mediaStatus.duration > 0) {
            // Uses counted ticks instead of position: 30 ticks with duration 120000 gives 3000000
            // / 120000 = 25, capped at 100.
            long currentPlayed = (totalDuration * 100000) / mediaStatus.duration;
            return Math.min((int) currentPlayed, 100);
        }

        return 0;
    }

}
