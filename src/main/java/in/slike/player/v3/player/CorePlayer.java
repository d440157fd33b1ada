/*
 * Plays a queue of media configs through one ExoPlayer instance, and coordinates ads, live and
 * simulive status checks, error recovery, surfaces and audio around it. The array form of
 * playMedia picks a start path from the stream at position.first. initPlayMedia then either hands
 * the stream to a DaiWrapper or calls init. init fills the queue, may request a pre-roll, builds
 * the player through initPlayer and ends in preparePlayer, which sets the source, restores the
 * position, attaches the surface and starts playback. The streams list and the
 * ConcatenatingMediaSource must stay aligned by index. autoPlay, isAdWaiting and restoreMedia are
 * shared by the play, ad and error paths. Most player changes are posted to mainHandler, whose
 * looper the player is built on, so the constructor must have run initExoSystem first.
 */
package in.slike.player.v3.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import in.slike.player.v3.AdWrapper;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3.ads.DaiWrapper;
import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3.network.ExoPlayerFactory;
import in.slike.player.v3.renderers.EGLUtils;
import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.Chapters;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IAdStatus;
import in.slike.player.v3core.IGenericListener;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.commoncore.UAR;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides implementing SLPlayer, the class registers itself as a listener on its own EventManager
 * in initExoSystem. Its onStatus therefore receives the player's own status events (42 and 5),
 * which drive click handling and mid-roll ads.
 */
@SuppressWarnings("unused")
public final class CorePlayer implements SLPlayer, IMediaStatus {
    //region members

    private final static CookieManager defaultCookieManager;
    private final String TAG = "core-player";
    /**
     * Built once in the static block from the OS release string. It is used only by the data
     * source factory in setStreamUrl.
     */
    static private final String USER_AGENT;
    private Handler backHandler;
    /**
     * Keyed by stream id. preparePlayer reads it only when the queue holds exactly one item, and a
     * non-zero value becomes a seek target inside playerWindow.
     */
    private HashMap<String, Integer> dictTimeCodes = new HashMap<>();
    /**
     * When set, preparePlayer wraps the whole concatenation in a ClippingMediaSource bounded by
     * clipStart and clipEnd instead of using it directly.
     */
    private boolean isClippedVideo = false;
    private int playerWindow = 0;
    private long clipStart = 0;
    private long clipEnd = 0;
    /**
     * The play-when-ready value that is reapplied after every ad callback and prepare. playMedia
     * resets it from config. pausePlayer and the simulive statuses -1 and 0 clear it, and
     * playPlayer sets it.
     */
    private boolean autoPlay = true;
    private ExoPlayer player = null;
    private RenderingObjects renderingObjects = null;
    /**
     * Configs in queue order, index-aligned with mediaSource. Every add and remove below changes
     * both at the same index. The copy-on-write list lets lookups iterate while the queue is
     * replaced.
     */
    private CopyOnWriteArrayList<MediaConfig> streams = new CopyOnWriteArrayList<>();
    /**
     * The concatenation handed to the player. clearQueue swaps in a new instance, so the player
     * keeps the old one until the next setMediaSource.
     */
    private ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
    private MediaSource baseMediaSource = null;
    private HandlerThread handlerThread = null;
    private AudioManager audioManager = null;
    private SettingsContentObserver settingsContentObserver = null;
    private EventManager eventManager = null;
    private AnalyticsListener eventCollector = null;
    /**
     * Passed to every SourceBuilder. handleErrors flips it to false once, to retry with chunkless
     * preparation off. A later IO or parsing error then finds it false and reports the error
     * instead of retrying.
     */
    private boolean allowChunklessPreparation = true;
    private MediaSessionHandler sessionHandler = null;
    /**
     * True when the last addAll received more than one config. In that mode, sources that fail to
     * build are replaced by dummy sources, and player errors carrying the marker message skip to
     * the next item.
     */
    private boolean willMultipleSources = false;
    /**
     * Set by restart. getState then returns -10 once and clears it.
     */
    private boolean isReplay = false;
    /**
     * Set when status 42 arrives with autoPlay off. The next playPlayer consumes it and reports
     * 1302.
     */
    private boolean clickRequired = false;
    /**
     * Reusable scratch window filled by next and previous, so no allocation is needed per call.
     */
    private Timeline.Window window = new Timeline.Window();
    /**
     * True from the moment playAd accepts a request until the IAdStatus result arrives. While
     * true, preparePlayer keeps content paused, and playPlayer and pausePlayer act on the ad
     * instead of the content.
     */
    private boolean isAdWaiting = false;
    /**
     * Config of the last requested ad. The no-argument playAd retries with it, and the ad
     * completion paths null it.
     */
    private MediaConfig configForAd = null;
    /**
     * Set by stop and cleared by the single-config playMedia. While set, ad requests, post-roll
     * handling and ad results are all ignored.
     */
    private boolean isPlayerStopping = false;
    DaiWrapper daiWrapper = null;
    /**
     * Pending (window index, position in ms) to reapply after a prepare. It is filled on a player
     * error, by retainCurrentMedia in addAll, or from the start position in init, and
     * preparePlayer consumes it.
     */
    private Pair<Integer, Long> restoreMedia = null;
    /**
     * Cleared at the start of init and set once the initPlayer callback has run.
     */
    private AtomicBoolean isStarted = new AtomicBoolean();
    private WebViewCorePlayer webViewCorePlayer = new WebViewCorePlayer();
    /**
     * One flag per mid-roll cue of the stream, where true means the cue has already fired. It is
     * sized lazily from the first stream that has cues. An ad result or event with state 39 clears
     * the flag so the cue can fire again.
     */
    private boolean[] midRoll = null;
    /**
     * Set by ad event 36 and cleared by 27. While set, getState reports 36 where it would
     * otherwise report paused (7) or ended (12).
     */
    private boolean haveImaAd;
    /**
     * Set when an ad-eligible request fails. The next status 42 reports 1322 and clears it.
     */
    private boolean adError = false;
    /**
     * Attached only through registerID3Events, so timed metadata is forwarded only for playback
     * started by setStreamUrl.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onMetadata(Metadata metadata) {
            // Only two entry kinds are forwarded: the value of ID3 frames with id TXXX, and the
            // raw payload of event messages. Every other entry type is dropped.
            for (int i = 0; i < metadata.length(); i++) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof TextInformationFrame) {
                    TextInformationFrame id3Frame = (TextInformationFrame) entry;
                    if ("TXXX".equals(id3Frame.id)) {
                        if (playerCallback != null) {
                            playerCallback.onUserTextReceived(id3Frame.value);
                        }
                    }
                } else if (entry instanceof EventMessage) {
                    EventMessage eventMessage = (EventMessage) entry;
                    // The String(byte[]) constructor decodes with the platform default charset.
                    String eventData = new String(eventMessage.messageData);
                    if (playerCallback != null) {
                        playerCallback.onUserTextReceived(eventData);
                    }
                }
            }
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

    };


    /**
     * Created together with the player by ExoPlayerFactory.newSimpleInstance and used for track
     * selection. It is null until initPlayer runs and again after destroy.
     */
    private BitrateHelper bitrateHelper = null;
    private ConfigResolver configResolver = null;
    /**
     * Handler on the main looper. The player is built on this looper, so most player work
     * elsewhere in the class is posted here.
     */
    private Handler mainHandler = null;
    /**
     * Start (index, ms) pair from the last playMedia. playSimulive and setStreamUrl reuse it.
     */
    private Pair<Integer, Long> position = null;
    private IMediaStatus mediaStatus = null;
    private MediaConfig[] mediaConfigs;
    /**
     * The entry at position.first of the last playMedia. isAdEligible and setStreamUrl read it, so
     * playMedia must have run before them.
     */
    private MediaConfig mediaConfig;
    private int currentlyPlayingStreamType = C.TYPE_OTHER;
    private SampleVideoPlayerCallback playerCallback;
    private DAIVideoPlayerCallback daiVideoPlayerCallback;
    /**
     * After the first setStreamUrl has built a source, later calls only resume playback.
     */
    private boolean streamRequested = false;
    /**
     * Stream of the start item, set in initPlayMedia. An ad result of "fallback" marks it for DAI
     * fallback.
     */
    Stream stream;

    //endregion

    //region ctor

    public CorePlayer(Context context) {
        // When no context is given, one obtained through CoreUtilsBase is used. The handler, audio
        // manager and event manager created here must exist before any other method is called.
        initExoSystem(context != null ? context : CoreUtilsBase.getLastContextUsingReflection());
    }

    static {
        defaultCookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the responding host.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

        USER_AGENT = "ImaSamplePlayer (Linux;Android " + Build.VERSION.RELEASE + ") " + "ImaSample/1.0";
    }

    //endregion

    //region Private Functions
    private void addRemoveListeners(boolean register) {
        // The event manager attaches or detaches its own player listeners. The analytics collector
        // is handled here, so both always change together: registered once when the player is
        // built, removed in stopPlayer.
        eventManager.addRemoveListeners(player, register);
        // adding logging listeners
        if (register) {
            player.addAnalyticsListener(eventCollector);
        } else {
            player.removeAnalyticsListener(eventCollector);
        }
    }

    /**
     * Builds one analytics listener per CorePlayer and keeps it across player instances. Because
     * the instance never changes, removeAnalyticsListener always matches the listener that was
     * added.
     */
    private void createEventCollector() {
        if (eventCollector == null) {

            eventCollector = new AnalyticsListener() {

                @Override
                public void onPlayerError(EventTime eventTime, PlaybackException error) {
                    // Any playback error first tears down a running ad.
                    AdWrapper.get().destroyAdIfRunning();

                    // In multi-source queues, an error whose message carries the marker makes
                    // handleErrorMediaSource skip or pause. The early return then bypasses all
                    // other recovery.
                    if (willMultipleSources && error.getMessage() != null) {
                        if (handleErrorMediaSource(error.getMessage()))
                            return;
                    }

                    // Records where playback failed, so the prepare calls made by handleErrors
                    // seek back to that item and position.
                    restoreMedia = Pair.create(player.getCurrentMediaItemIndex(), player.getCurrentPosition());

                    // When handleErrors returns true, the error goes to the client. When it
                    // returns false and the stream is live, the server event status is queried
                    // instead, and a status of -1, 0 or 2 pauses playback.
                    if (handleErrors(error) && eventManager != null) {
                        //now throw the error to client
                        eventManager.sendNonHandledError(getCurrent(), error);
                    } else if (ConfigLoader.get()
                            .getStream(getCurrentPlaying().getId())
                            .getIsLive() == 1 && eventManager != null) {

                        eventManager.getStreamStatus(getCurrentPlaying().getId(), new IGenericListener() {
                            @Override
                            public void onLoaded(Object o, SAException e) {
                                if (o != null ) {
                                    if(o instanceof LiveStatusMDO){
                                        LiveStatusMDO liveStatusMDO = (LiveStatusMDO) o;
                                        if (liveStatusMDO.getEvtstatus() == -1 || liveStatusMDO.getEvtstatus() == 0 || liveStatusMDO.getEvtstatus() == 2) {
                                            pause();
                                        }
                                    }

                                }
                            }
                        });
                    }
                }

                @Override
                public void onPositionDiscontinuity(EventTime eventTime, int reason) {
                    // Runs on each discontinuity, such as a seek or an item change. It clears
                    // whatever target is attached, which can be a raw Surface, a SurfaceView's
                    // holder surface, or a TextureView's SurfaceTexture wrapped in a new Surface.
                    if (renderingObjects == null) return;
                    if (renderingObjects.surfaceObject == null) return;

                    if (renderingObjects.surfaceObject instanceof Surface) {
                        EGLUtils.clearSurface((Surface) renderingObjects.surfaceObject);
                    } else if (renderingObjects.surfaceObject instanceof SurfaceView) {
                        EGLUtils.clearSurface(((SurfaceView) renderingObjects.surfaceObject).getHolder().getSurface());
                    } else if (renderingObjects.surfaceObject instanceof TextureView) {
                        try {
                            SurfaceTexture tx = ((TextureView) renderingObjects.surfaceObject).getSurfaceTexture();
                            // A TextureView has no SurfaceTexture until it is attached and
                            // available, so null is skipped. Any exception from the TextureView
                            // path is swallowed.
                            if(tx != null) {
                                EGLUtils.clearSurface(new Surface(tx));
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onTimelineChanged(EventTime eventTime, int reason) {
                    // jump back to the live edge when playback drifts more than 12 seconds behind it
                    if (configResolver.seekToEdge() &&
                            isPlaying() &&
                            player.isCurrentWindowLive() &&
                            player.getDuration() > 0 &&
                            (player.getDuration() - player.getCurrentPosition()) > 12000) {
                        // Example: duration 60000 ms and position 45000 ms leave 15000 ms behind
                        // the end, which is more than 12000, so the player seeks to its default
                        // position.
                        seekToEdge();
                    }

                    // Checked on every timeline change. secureContent pauses whenever a
                    // presentation display is present.
                    if (ConfigLoader.get().getPlayerConfig().encrypted) {
                        secureContent();
                    }
                }

                @Override
                public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
                    // Keeps the aspect-ratio layout in step with the decoded frame size.
                    updateSurfaceDimen();
                }


            };

        }
    }

    private void destroyCorePlayer() {

        // The exit report and event 17 are sent synchronously. The release itself is posted to the
        // player's looper, and nothing is released if there is no handler.
        if (eventManager != null) eventManager.sendUserExit();
        if (eventManager != null) eventManager.invokeEventFromOutside(17);

        if (getHandler() == null) return;

        getHandler().post(() -> {

            //release ad system
            ExoPlayerFactory.releaseAdLoader();

            // Cleared first, so the discontinuity listener returns early instead of touching
            // surfaces during teardown.
            renderingObjects = null;

            // stopPlayer runs before release so that listeners are detached and the player is
            // stopped first.
            stopPlayer();

            if (daiWrapper != null) {
                daiWrapper.clearResources();
            }

            if (player != null) {
                player.removeListener(playerListener);
                player.clearVideoSurface();
                player.release();
            }

            // With player null, hasPlayer is false and the next initPlayer builds a fresh
            // instance.
            player = null;
            audioManager = null;

            if (settingsContentObserver != null) {
                // The observer was registered on the application context's resolver. Here it is
                // unregistered through the context returned by CoreUtilsBase.
                CoreUtilsBase.getLastContextUsingReflection().getContentResolver()
                        .unregisterContentObserver(settingsContentObserver);
                settingsContentObserver.clear();
                settingsContentObserver = null;
            }

            bitrateHelper = null;

            //clear queue
            mediaSource.clear();

            startStopThread(false);

            if (eventManager != null) eventManager.clearListeners();

            ExoPlayerFactory.cleanup();
        });


        if (mainHandler != null) mainHandler.removeCallbacks(null);

    }

    private MediaConfig findStream(String currentlyPlayingStreamID) {

        // Linear, case-insensitive id match. The first match wins if ids repeat, and a null id
        // returns null.
        if (currentlyPlayingStreamID == null) return null;

        int sz = streams.size();
        for (int i = 0; i < sz; i++) {
            MediaConfig mC = streams.get(i);
            if (mC.getId().equalsIgnoreCase(currentlyPlayingStreamID)) return mC;
        }

        return null;
    }

    private int findStreamIndex(String currentlyPlayingStreamID) {

        // Same matching as findStream, but returns the list index, or -1 when the id is null or
        // not found.
        if (currentlyPlayingStreamID == null) return -1;

        int sz = streams.size();
        for (int i = 0; i < sz; i++) {
            MediaConfig mC = streams.get(i);
            if (mC.getId().equalsIgnoreCase(currentlyPlayingStreamID)) return i;
        }

        return -1;
    }

    private void forceResetVod(int mediaCount) {
        // Rebuilds the source of the current window from its config, so the next prepare uses a
        // fresh source. With a single item the whole concatenation is emptied (releasing the ad
        // loader) and refilled. Otherwise only that window is replaced at the same index, which
        // keeps streams aligned. If the build fails, the queue is left unchanged.
        int windowID = player.getCurrentWindowIndex();
        Pair<MediaSource, SAException> mpS = new ExoPlayerFactory.SourceBuilder(getMediaConfigAt(windowID), allowChunklessPreparation).
                setEventManager(eventManager).
                build();

        if (mpS.first != null) {
            if (mediaCount == 1) {
                ExoPlayerFactory.releaseAdLoader();
                mediaSource.clear();
                mediaSource.addMediaSource(mpS.first);
            } else {
                mediaSource.removeMediaSource(windowID);
                mediaSource.addMediaSource(windowID, mpS.first);
            }
        }
    }

    private MediaSource getAdSource(Context context,
                                    MediaConfig config, MediaSource base) {
        // Returns the base source unchanged, so both prepare branches hand the concatenation
        // straight to the player.
        return base;
    }

    private String getCurrentID() {
        MediaConfig mConf;
        String id = "";

        // Empty string when no current config can be resolved.
        if ((mConf = getCurrentPlaying()) != null) id = mConf.getId();

        return id;
    }

    private Handler getHandler() {
        return mainHandler;
    }

    private MediaSource getMediaSource(MediaConfig config) {

        //first get media source from map
        MediaSource mSource = ExoPlayerFactory.getMediaSource(config.getId());
        if (mSource != null) return mSource;

        Pair<MediaSource, SAException> mpS = new ExoPlayerFactory.SourceBuilder(config, allowChunklessPreparation).
                setEventManager(eventManager).
                build();

        if (mpS.first != null) {
            return mpS.first;
        } else {
            if (mpS.second != null) {
                // On a build failure in single-source mode, the error is reported and null is
                // returned, so the caller leaves the config out of the queue. In multi-source mode
                // a dummy source is returned instead, so the item keeps its slot in the queue.
                if (!willMultipleSources) { //this case already handled
                    eventManager.invokeErrorFromOutside(config, mpS.second);
                } else {
                    return ExoPlayerFactory.buildDummyMediaSource(config).first;
                }
            }
        }

        return null;
    }

    private int getRendererIndex(int trackType) {

        // Returns 0 when tracks are not mapped yet.
        if (bitrateHelper.getSelector().getCurrentMappedTrackInfo() == null) return 0;

        final int rendererCount = bitrateHelper.getSelector().getCurrentMappedTrackInfo().getRendererCount();

        //Below call to getCurrentMappedTrackInfo can be null
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = bitrateHelper.getSelector().getCurrentMappedTrackInfo();

        int videoRendererIndex = -1;
        // Picks the first renderer of the requested type that has at least one track group.
        // Example: renderers [video, audio, text] with an audio request give 1. If no renderer
        // matches, 0 is returned, the same as the unmapped case.
        for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
            if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0) {
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                if (rendererType == trackType) {
                    videoRendererIndex = rendererIndex;
                    break;
                }
            }
        }

        return videoRendererIndex == -1 ? 0 : videoRendererIndex;
    }

    private boolean handleErrorMediaSource(String errorMsg) {
        // Matches only errors whose message contains this fixed marker, and reports them to the
        // client as 404 "Unable to play". It returns true so the caller skips all further
        // recovery.
        if (errorMsg != null && errorMsg.contains("abcxyzlmn001")) {
            if (eventManager != null)
                eventManager.invokeErrorFromOutside(getCurrentPlaying(), new SAException("Unable to play", 404));

            if (hasNext()) {
                // After 100 ms the current concatenation is re-prepared and playback moves to the
                // following item at 0. seekTo(int, long) hands that seek to playerCallback when
                // one is set.
                getHandler().postDelayed(() -> {
                    int windowIndex = player.getCurrentWindowIndex();
                    player.prepare(mediaSource);
                    seekTo(windowIndex + 1, 0L);
                }, 100);

            } else {
                pause();
            }

            return true;
        }

        return false;
    }

    private boolean handleErrors(PlaybackException error) {
        // A null error triggers a full re-prepare with the current source rebuilt, and is never
        // reported.
        if (error == null) {
            preparePlayer(true, true, null);
            return false;
        }

        // Live streams are re-prepared right away, whatever the code. The checks below may prepare
        // again.
        if (ConfigLoader.get().getStream(getCurrentPlaying().getId()).getIsLive() == 1)
            preparePlayer(true, false, null);

        boolean netCheck = CoreUtilsBase.isNetworkAvailable();
        int status_ = ConfigLoader.get().getPlayerConfig().getErrorHandlingModes();
        // Without a network, error modes 1 and 2 only re-prepare and suppress the error.
        if (!netCheck && (status_ == 1 || status_ == 2)) {
            preparePlayer(true, false, null);
            return false;
        }

        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                preparePlayer(true, true, null);
                return false;

            // IO errors re-prepare and fall through to the chunkless retry below. Parsing errors
            // go straight to that retry. Other codes, except behind-live-window, return the result
            // of switchMediaFromMFL.
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                preparePlayer(true, false, null);
                break;

            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                break;

            default:
                return switchMediaFromMFL();
        }

        // Example: the first IO error prepares, flips the flag, prepares again with a forced
        // source rebuild and returns switchMediaFromMFL (true whenever the stream exists). A
        // second IO or parsing error finds the flag false and returns true, which reports the
        // error.
        if (!allowChunklessPreparation) { // already tried current one with no chunk less setting
            return true;
        }

        allowChunklessPreparation = false; // try once with no chunk less now
        preparePlayer(true, true, null);

        return switchMediaFromMFL();
    }

    private void init(MediaConfig[] mediaConfigs, RenderingObjects renderingObjects, Pair<Integer, Long> position) {

        // addAll returns false when the single incoming config has the same id as the single
        // queued one. The player is then not re-prepared and a running ad is destroyed instead.
        boolean ignoreInit = addAll(mediaConfigs);

        // A position only seeds restoreMedia when nothing is already pending, so a position
        // captured on error or in addAll takes priority.
        if(position != null && this.restoreMedia == null) {
            this.restoreMedia = position;
        }

        this.renderingObjects = renderingObjects;

        // Goes from true to false only. A false value is left unchanged.
        isStarted.compareAndSet(true, false);
        getHandler().post(() -> {
            if(renderingObjects != null && renderingObjects.adContainer != null){

                // With external ads and an ad container, a pre-roll (source 0) is requested while
                // the player is being built. position must be non-null here, because it indexes
                // mediaConfigs.
                if(!ConfigLoader.get().getPlayerConfig().useInternalAds){
                    playAd(mediaConfigs[position.first], renderingObjects, 0, mediaStatus, (pair, e) -> {

                        // A successful eligible ad reports 1322 at once. A failed eligible one
                        // sets adError, so the next status 42 reports it.
                        if (e == null && !ConfigLoader.get().getPolicyEnforceConfig().isSkipAd() && isAdEligible()) {
                            KMMCommunication.sendMediaStatus(1322);
                        } else {
                            if(isAdEligible()){
                                adError = true;
                            }
                        }
                        if(player == null){
                            return;
                        }

                        // Once the ad finishes, content resumes with autoPlay unless it is already
                        // playing.
                        getHandler().post(() -> {
                            if (player != null && !player.isPlaying()) {
                                player.setPlayWhenReady(autoPlay);
                            }
                        });
                    }, -1);
                }
            }
            initPlayer(CoreUtilsBase.getLastContextUsingReflection(), (status) -> {
                // A status of 200 means a player exists. The queue is prepared at the given
                // position only if addAll changed it.
                if (status == 200 && ignoreInit) {
                    preparePlayer(false, false, position);
                }else {
                    AdWrapper.get().destroyAdIfRunning();
                }

                isStarted.set(true);

            });
        });
    }

    private void initExoSystem(Context context) {

        // For encrypted content, FLAG_SECURE on the hosting activity's window keeps frames out of
        // screenshots and non-secure displays.
        if (ConfigLoader.get().getPlayerConfig().encrypted) {
            Activity activity = CoreUtilsBase.scanForActivity(context);
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        configResolver = ConfigResolver.get();
        sessionHandler = new MediaSessionHandler();

        // initialize audio manager
        if (audioManager == null) {
            // fetch current volume
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Runs before any player exists. A muted state therefore only records isMute in
            // config, because mute touches the player only when it is present.
            updateVolume();

            // create settingsContentObserver object
            settingsContentObserver = new SettingsContentObserver(context,
                    new Handler());

            // Registers observer to receive notifications from the
            // ContentProvider when a setting has changed.
            context.getApplicationContext().getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true,
                            settingsContentObserver);
        }

        startStopThread(true);

        // The JVM-wide default is replaced only when it differs, so repeated instances do not
        // re-set it.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        createEventCollector();

        if (eventManager == null) {
            eventManager = new EventManager(this);
        }

        // Registers this instance so its onStatus receives the player's own status stream.
        eventManager.addListener(this);
    }

    private void initPlayMedia(MediaConfig[] mediaConfigs, RenderingObjects rendering, Pair<Integer, Long> position, IMediaStatus mediaStatus) {

        // Stores the start index, config and callbacks that init, ad requests, isAdEligible and
        // playSimulive read later.
        addListener(mediaStatus);
        this.mediaConfigs = mediaConfigs;
        this.renderingObjects = rendering;
        this.position = position;
        this.mediaConfig = mediaConfigs[position.first];
        this.mediaStatus = mediaStatus;
        Status lastStatus = null;

        if (eventManager != null) {
            lastStatus = eventManager.getLastStatus();
        }

        // When the previous item had progressed and its last state is not -10, 14, 12 or 16, a
        // user exit is reported for it before the event state is reset. retainCurrentMedia
        // suppresses this report.
        if (player != null && player.getCurrentPosition() > 0 && lastStatus != null) {
            //first send user exit status
            if (lastStatus.currentState != -10
                    && lastStatus.currentState != 14
                    && lastStatus.currentState != 12
                    && lastStatus.currentState != 16
                    && !ConfigLoader.get().getPlayerConfig().retainCurrentMedia) {
                if (eventManager != null) {
                    eventManager.sendUserExit();
                }
            }
        }

        eventManager.resetEventManager();
        stream = ConfigLoader.get().getStream(mediaConfigs[position.first].getId());
        StreamUnit streamUnit = null;

        // Streams with a DAI id and an ad container are handed to DaiWrapper, whose result comes
        // back through attachIAdStatus with no callback. This branch does not call init;
        // setStreamUrl calls it once a stream URL is supplied.
        if (rendering != null && rendering.adContainer != null && !TextUtils.isEmpty(stream.getDaiId())) {
            streamUnit = stream.getVideo(mediaConfigs[position.first]);
            daiWrapper = new DaiWrapper(CoreUtilsBase.getLastContextUsingReflection(),
                    this,
                    rendering.adContainer,
                    stream.getDaiId());

            daiWrapper.requestAndPlayAds();
            // A non-empty fallback URL on the start item's video unit is passed to the wrapper.
            if (!TextUtils.isEmpty(streamUnit.fallbackUrlDai)) {
                daiWrapper.setFallbackUrl(streamUnit.fallbackUrlDai);
            }

            daiWrapper.addListener(attachIAdStatus(mediaConfigs[position.first], -1, null));

        } else {
            init(mediaConfigs, rendering, position);
        }

    }

    /**
     * Relies on mediaConfig, which playMedia stores for the item at the start position.
     */
    private boolean isAdEligible() {
        // Eligible only when all four checks hold: ads are not skipped in the player config, the
        // user is not prime, the API key allows ads, and the media is not a third-party id.
        return !ConfigLoader.get().getPlayerConfig().isSkipAd() &&
                !ConfigLoader.get().getUserConfig().isPrime() &&
                ConfigLoader.get().getConfig().isAdFromApiKey &&
                !mediaConfig.isThirdPartyID();
    }

    private boolean isEqualStream(@NonNull MediaConfig mZero, @NonNull MediaConfig mOne) {
        // Compares ids only, ignoring case. Other fields of the configs are not compared.
        if (mZero.getId().equalsIgnoreCase(mOne.getId())) return true;
        return false;
    }

    private void playAd() {
        // Replays a deferred request. playAd with arguments stores configForAd even when autoPlay
        // is off, and playPlayer calls this once autoPlay is on. Source 0 maps to the pre-roll
        // area.
        if (configForAd != null && renderingObjects != null && renderingObjects.adContainer != null) {
            playAd(configForAd, renderingObjects, 0, mediaStatus, (pair, e) -> {
                if (e == null && isAdEligible()) {
                    KMMCommunication.sendMediaStatus(1322);
                } else {
                    if(isAdEligible()){
                        adError = true;
                    }
                }
                configForAd = null;

                // The ad result can arrive after destroy has cleared the player.
                if (player == null)
                    return;

                getHandler().post(() -> {
                    player.setPlayWhenReady(autoPlay);
                });
            }, -1);
        }
    }

    private int preparePlayer(boolean renewSession, boolean forceReset, Pair<Integer, Long> position) {
        // Returns 200 on success, 404 for an empty config list or concatenation, 400 when streams
        // or player is missing, and 500 for any exception thrown inside.
        try {
            if (streams != null && player != null) {
                int size = streams.size();

                if (size == 0) {
                    return 404;
                }

                if (mediaSource.getSize() == 0) {
                    return 404;
                }

                boolean isCurrentLive = player.isCurrentWindowLive();

                // Playback is held off while the source is swapped. The final setPlayWhenReady
                // decides whether it restarts.
                if (player.isPlaying() || player.isLoading()) {
                    player.setPlayWhenReady(false);
                }

                if (isClippedVideo) {
                    // ClippingMediaSource takes microseconds, so both bounds are multiplied by
                    // 1000. For example, 10000 and 70000 clip to 10 s through 70 s.
                    player.setMediaSource(new ClippingMediaSource(mediaSource,
                            clipStart * 1000,
                            clipEnd * 1000));
                    player.prepare();
                } else if (isCurrentLive && size == 1 && renewSession) { // if you have only one stream

                    // A single live stream with renewSession rebuilds the concatenation around its
                    // existing first source after releasing the ad loader. resetPosition follows
                    // isCurrentWindowDynamic, so a dynamic window starts again from its default
                    // position.
                    player.setPlayWhenReady(true);

                    // Prepare the player with the updated  Media source.
                    MediaSource base = mediaSource.getMediaSource(0);
                    ExoPlayerFactory.releaseAdLoader();
                    mediaSource.clear();
                    mediaSource.addMediaSource(base);

                    player.setMediaSource(getAdSource(CoreUtilsBase.getLastContextUsingReflection(),
                            getMediaConfigAt(player.getCurrentWindowIndex()), mediaSource),
                            player.isCurrentWindowDynamic());
                    player.prepare();
                } else {
                    // The default branch can first rebuild the current window's source, then
                    // resets the position to the start. A positive restoreMedia position wins over
                    // the start position passed in.
                    if (forceReset) {
                        forceResetVod(size);
                    }
                    player.setMediaSource(
                            getAdSource(CoreUtilsBase.getLastContextUsingReflection(),
                                    getMediaConfigAt(player.getCurrentWindowIndex()), mediaSource),
                            true /* reset position */);
                    player.prepare();
                    if(restoreMedia != null && restoreMedia.second > 0) {
                        player.seekTo(restoreMedia.first, restoreMedia.second);
                    } else if(position != null) {
                        player.seekTo(position.first, position.second);
                    }
                }

                // restoreMedia is consumed only when the window is not dynamic. For dynamic
                // windows it stays pending until a later prepare.
                if(!player.isCurrentWindowDynamic()) {
                    if (restoreMedia != null) {
                        player.seekTo(isCurrentLive ? -1 : restoreMedia.first, isCurrentLive ? -1L : restoreMedia.second);
                        restoreMedia = null;
                    }

                    if (size == 1) {
                        // Only for single-item queues: a non-zero stored offset for that stream
                        // seeks inside playerWindow.
                        Integer offline = dictTimeCodes.get(streams.get(0).getId());
                        if (offline != null && offline != 0) {
                            player.seekTo(playerWindow, !isCurrentLive ? offline : -1L);
                        }
                    }
                }

                // Reattaches the current rendering target. Without one, setSurface(null) creates
                // an empty RenderingObjects and clears the video surface.
                if (this.renderingObjects != null) {
                    setRenderingObject(this.renderingObjects);
                } else {
                    setSurface(null);
                }

                updateAudioAttrib();

                Stream current = ConfigLoader.get().getStream(getCurrent().getId());
                // A chapter id pending in the policy config seeks to that chapter's start, then is
                // reset so it applies only once.
                if (current.hasChapters(ConfigLoader.get().getPolicyEnforceConfig().chapterId)) {
                    updateChapterPlayback(ConfigLoader.get().getPolicyEnforceConfig().chapterId);
                    ConfigLoader.get().getPolicyEnforceConfig().resetChapterId();
                }

                // Live streams are always put back to the speed parsed from "1.0", with pitch 1.0.
                if(current.getIsLive() == 1) {
                    PlaybackParameters playbackParameters = new PlaybackParameters(ExoPlayerFactory.getPlaybackSpeed("1.0"), 1.0f);
                    player.setPlaybackParameters(playbackParameters);
                }

                // Content plays only when autoPlay is on and no ad result is pending.
                player.setPlayWhenReady((autoPlay && !isAdWaiting));

                return 200;
            }
        } catch (Exception e) {

            return 500;
        }

        return 400;
    }

    private void registerID3Events() {
        // Removing first means repeated calls never register the listener twice.
        player.removeListener(playerListener);
        player.addListener(playerListener);
    }

    private void secureContent() {
        if (CoreUtilsBase.checkForPresentationDisplays()) pause();
    }

    private void startStopThread(boolean status) {
        if (status) {
            // Creates the main-looper handler only once. Later calls with true keep the existing
            // one.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
    }

    private boolean switchMedia(boolean isSecondary) {

        // Switches the current item's video unit between its secondary and primary source,
        // re-prepares with a renewed session and reports event 8. Returns false when the config,
        // stream or unit is missing.
        MediaConfig mConf = getCurrentPlaying();

        if (mConf != null) {
            Stream stream = ConfigLoader.get().getStream(mConf.getId());
            if (stream != null) {
                StreamUnit vid = stream.getVideo(mConf);
                if (vid != null) {
                    vid.switchToSecondary(isSecondary);
                    preparePlayer(true, false, null);
                    invokeEventFromOutside(8);
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressLint("RestrictedApi")
    private boolean switchMediaFromMFL() {
        // Removes the stream's HS entry when it has one, then re-prepares. Returns true whenever
        // the stream exists, even if there was nothing to remove.
        MediaConfig mConf = getCurrentPlaying();

        if (mConf != null) {
            Stream stream = ConfigLoader.get().getStream(mConf.getId());
            if (stream != null) {
                if (stream.hasHS()) {
                    stream.removeHs();
                }

                preparePlayer(true, false, null);
                return true;
            }
        }

        return false;
    }

    private void updateAudioAttrib() {

        // Audio-only streams use CONTENT_TYPE_SPEECH and all others CONTENT_TYPE_MOVIE. The config
        // is found through the current window's media item id, and the window index is
        // range-checked against the concatenation first.
        int audioAttri = C.CONTENT_TYPE_MOVIE;
        if (streams != null) {
            MediaConfig mediaConfig = null;
            if (player.getCurrentWindowIndex() < mediaSource.getSize()) {
                mediaConfig = findStream(mediaSource.getMediaSource(player.getCurrentWindowIndex()).getMediaItem().mediaId);
            }

            if (mediaConfig != null) {

                Stream current = ConfigLoader.get().getStream(mediaConfig.getId());
                if (current != null && current.getAudioOnly() == 1) {
                    audioAttri = C.CONTENT_TYPE_SPEECH;
                }
            }
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(audioAttri)
                .build();

        // The true argument makes ExoPlayer manage audio focus for these attributes.
        player.setAudioAttributes(audioAttributes, true);
    }

    private void updateSurfaceDimen() {
        if (renderingObjects != null && renderingObjects.aspectRatioFrameLayout != null && player != null && player.getVideoFormat() != null) {
            try {
                // Width over height, for example 1920x1080 gives about 1.778. Errors such as a
                // zero height are ignored.
                renderingObjects.aspectRatioFrameLayout.setAspectRatio((float) player.getVideoFormat().width / (float) player.getVideoFormat().height);
            } catch (Exception ignored) {
            }
        }

    }

    private void updateVolume() {
        if (audioManager == null) return;

        // Mutes when the system music stream is muted or the config says mute. Otherwise the
        // configured volume is applied to the system stream through CoreUtilsBase.
        if (!audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            if (!ConfigLoader.get().getPlayerConfig().isMute) {
                CoreUtilsBase.updateVolume(audioManager, ConfigResolver.get().getVolume());
            } else {
                mute(true);
            }
        } else {
            mute(true);
        }
    }

    //endregion

    //region Public Functions

    /**
     * check if the new media item is the same as existing list
     *
     * @return true if mediaItems was different else false
     */
    public boolean addAll(@NonNull MediaConfig[] mediaConfigs) {

        // When the queue and the input each hold one config with the same id, nothing is rebuilt
        // and false is returned. position must be set before this call.
        if (streams.size() == 1 && mediaConfigs.length == 1 && isEqualStream(streams.get(0), mediaConfigs[position.first])) {
            return false;
        }

        willMultipleSources = mediaConfigs.length > 1;

        // With retainCurrentMedia, the queue is rebuilt and the current item's position, minus 100
        // ms, is carried to its new index. Example: B playing at 30000 ms with new list [A, B, C]
        // gives restoreMedia (1, 29900). If the id appears more than once, the last match wins.
        if (ConfigLoader.get().getPlayerConfig().retainCurrentMedia) {
            MediaConfig mC;
            if ((mC = getCurrentPlaying()) != null) {

                long currentPlaybackTime = player.getCurrentPosition() - 100;
                findStreamIndex(mC.getId());

                clearQueue();
                addToQueue(mediaConfigs);

                for (int i = 0, len = mediaConfigs.length; i < len; i++) {
                    MediaConfig mCI = mediaConfigs[i];
                    if (mCI.getId().equalsIgnoreCase(mC.getId())) {
                        restoreMedia = Pair.create(i, currentPlaybackTime);
                    }
                }

                return true;
            }
        }

        clearQueue();
        addToQueue(mediaConfigs);

        return true;
    }

    /**
     * adds a list of mediaConfigs to internal queue, starting at the given index
     */
    public void addAtIndex(@NonNull MediaConfig[] mediaConfigs, int atIndex) {

        // The index advances for null entries too. Example: [a, null, b] at index 2 inserts a at 2
        // and b at 4.
        int idx = 0;
        for (MediaConfig mC : mediaConfigs) {
            if (mC != null) {
                addAtIndex(mC, atIndex + idx);
            }
            idx++;
        }
    }

    /**
     * add listener.
     *
     * @param listener The event listener to add.
     */
    @Override
    public boolean addListener(IMediaStatus listener) {
        // Registered with an empty tag. Returns false when there is no event manager.
        if (eventManager != null) return eventManager.addListener(listener, "");
        return false;
    }

    /**
     * adds a list of mediaConfigs to internal queue
     */
    public void addToQueue(@NonNull MediaConfig[] mediaConfigs) {
        for (MediaConfig mC : mediaConfigs) {
            // Null entries are skipped. Configs whose source cannot be built are also dropped by
            // addToQueue, so the queue can end up shorter than the input.
            if (mC != null) addToQueue(mC);
        }
    }

    public void clearQueue() {

        //release ad system
        ExoPlayerFactory.releaseAdLoader();

        //clear media configs
        streams.clear();

        //clear media source
        if(!ConfigLoader.get().getPlayerConfig().useInternalAds)
            mediaSource.clear();

        mediaSource = new ConcatenatingMediaSource();
    }

    @Override
    public void close() {
        // Only logs, and only when logging is enabled.
        if (ConfigLoader.showLogs) Log.d(TAG, "Close clicked ");
    }

    public void destroyPlayer() {
        destroyCorePlayer();
    }

    @Override
    public void fastForward() {
        // The configured forward amount is added directly to the millisecond position and capped
        // at the duration. Example: 10000 at 55000 with duration 60000 gives 60000. Nothing
        // happens when the item is not seekable or the amount is 0 or less.
        int fastForwardSec = ConfigLoader.get().getPlayerConfig().getForward();

        if (player.isCurrentMediaItemSeekable() && fastForwardSec > 0) {
            long nextPos = player.getCurrentPosition() + fastForwardSec;
            nextPos = nextPos > player.getDuration() ? player.getDuration() : nextPos;
            player.seekTo(nextPos);
        }
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    @Override
    public String[] getAvailableBitrates() {
        // Points the helper at the video renderer before listing, because track mapping can change
        // between items.
        bitrateHelper.setRendererIndex(getRendererIndex(C.TRACK_TYPE_VIDEO));

        return bitrateHelper.getAvailableBitrates(mediaStatus);
    }

    public BitrateHelper getBitrateHelper() {
        return bitrateHelper;
    }

    /**
     * @return The currently buffered position in milliseconds.
     */
    @Override
    public long getBufferedPosition() {
        if (player != null) {
            return player.getBufferedPosition();
        } else {
            return 0;
        }
    }

    @Override
    public MediaConfig getCurrent() {
        return getCurrentPlaying();
    }

    @Override
    public String getCurrentBitrate() {
        // Returns the mode stored in the player config, not the rate currently being played.
        return ConfigLoader.get().getPlayerConfig().getBitrateModes();
    }

    public MediaConfig getCurrentPlaying() {
        // Maps the current window's media item id back to its config. When the window index is
        // past the concatenation size, the concatenation's own media item id is used instead. Logs
        // on every call.
        if (player != null) {
            Log.d(TAG, "getCurrentPlaying: size " + mediaSource.getSize());
            return findStream(
                    mediaSource.getSize() > 0 && player.getCurrentWindowIndex() < mediaSource.getSize() ?
                            mediaSource.getMediaSource(player.getCurrentWindowIndex()).getMediaItem().mediaId :
                            mediaSource.getMediaItem().mediaId);
        }

        return null;
    }

    public int getCurrentPlayingIndex() {
        if (player != null) return player.getCurrentWindowIndex();
        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            // ExoPlayer reports C.TIME_UNSET, which is negative, while the duration is unknown.
            // Live streams then return that raw value, and on-demand streams return the stream's
            // configured duration, or 0 when that is not positive.
            if (player.getDuration() >= 0) {
                return player.getDuration();
            } else {
                try {
                    Stream stream = ConfigLoader.get().getStream(getCurrent().getId());

                    if (stream != null) {
                        if (stream.getIsLive() == 1) {
                            return player.getDuration();
                        } else {
                            final long duration = stream.getDuration();
                            return duration > 0 ? duration : 0;
                        }
                    }
                } catch (Exception e) {
                    return 0;
                }
            }
        }

        return 0;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    @Override
    public Status getLastStatus() {

        if (eventManager == null) return null;

        return eventManager.getLastStatus();
    }

    public MediaConfig getMediaConfigAt(int idx) {
        if (player != null) {
            // idx is a window index in the concatenation, resolved through its media item id.
            return findStream(
                    mediaSource.getSize() > 0 ? mediaSource.getMediaSource(idx).getMediaItem().mediaId : mediaSource.getMediaItem().mediaId);
        }

        return null;
    }

    /**
     * Get a view of the internal queue
     */
    public List<MediaConfig> getMediaList() {
        return streams.subList(0, streams.size());
    }

    public MediaSessionHandler getMediaSessionHandler() {
        return sessionHandler;
    }

    @Override
    public ExoPlayer getPlayer() {
        return player;
    }

    @Override
    public int getPlayerType() {
        // A fixed type code for this player implementation.
        return 6;
    }

    /**
     * @return The current playback position in milliseconds .
     */
    @Override
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public String getSpeed() {
        return ConfigLoader.get().getPlayerConfig().getSpeedModes();
    }

    @Override
    public int getState() {
        // Read once after restart: the call that sees the flag returns -10 and clears it.
        if (isReplay) {
            isReplay = false;
            return -10;
        }
        if (player == null) return -10;

        try {
            // Buffering gives 8. Ready gives 5 when play-when-ready is set, otherwise 7. Ended
            // gives 12. While an ad holds the screen, paused and ended report 36. Idle, no player,
            // or a NullPointerException give -10.
            if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                return 8;
            } else if (player.getPlaybackState() == Player.STATE_READY
                    && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady()) {
                return 5;
            } else if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                return 6;
            } else if (player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady()) {
                if (haveImaAd) {
                    return 36;
                }
                return 7;
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                if (haveImaAd) {
                    return 36;
                }
                return 12;
            }
        }catch (NullPointerException npe){

        }
        return -10;
    }

    /**
     * Get status and detail from current ongoing operation
     */
    public void getStatus(IMediaStatus callback) {
        if (callback != null && eventManager != null) eventManager.getStatus(callback);
    }

    @Override
    public int getVolume() {
        return CoreUtilsBase.getVolume(audioManager);
    }

    @Override
    public boolean hasNext() {
        return player != null ? player.hasNext() : false;
    }

    public boolean hasPlayer() {
        return player != null;
    }

    @Override
    public boolean hasPrevious() {
        return player != null ? player.hasPrevious() : false;
    }

    public void initPlayer(Context context, IPreparePlayer callback) {
        // If a player already exists, the callback receives 200 synchronously and nothing is
        // posted.
        if (hasPlayer() && callback != null) {
            callback.result(200);
            return;
        }

        getHandler().post(() -> {
            // Runs before the player exists on first use. setVolume returns early without a
            // player, and updateVolume below applies the volume afterwards.
            setVolume(configResolver.getVolume());
            if (player == null) {
                // Built on mainHandler's looper, which is why player work elsewhere is posted to
                // that handler.
                Pair<ExoPlayer, BitrateHelper> pair = ExoPlayerFactory.newSimpleInstance(context, mainHandler.getLooper());
                player = pair.first;
                bitrateHelper = pair.second;

                sessionHandler.createMediaSession(this);

                addRemoveListeners(true);
                updateVolume();
            }

            if (callback != null) {
                // Reports 200 when a player is available and 404 otherwise.
                callback.result(player != null ? 200 : 404);
            }
        });
    }

    public void invokeEventFromOutside(int currentState) {
        if (eventManager != null) {
            eventManager.invokeEventFromOutside(currentState);
        }
    }

    @Override
    public boolean isMuted() {
        if (player != null) {
            // Player volume 0 counts as muted. Without a player, the config flag answers.
            return player.getAudioComponent().getVolume() == 0;
        } else {
            return ConfigLoader.get().getPlayerConfig().isMute;
        }
    }

    public boolean isPlaying() {
        if (player == null) return false;
        // Buffering with play-when-ready set counts as playing. Paused, idle and ended do not.
        return player.getPlaybackState() != Player.STATE_ENDED &&
                player.getPlaybackState() != Player.STATE_IDLE &&
                player.getPlayWhenReady();
    }

    @Override
    public void mute(boolean doMute) {

        // The config flag is written even without a player, so a later player starts muted. The
        // mute event is sent only when a player exists.
        ConfigLoader.get().getPlayerConfig().isMute = doMute;

        if (player != null) {
            player.getAudioComponent().setVolume(doMute ? 0 : player.getDeviceVolume());
            if (eventManager != null) eventManager.sendMute(doMute);
        }
    }

    @Override
    public void next() {
        Timeline timeline = player.getCurrentTimeline();
        // Does nothing on an empty timeline or during an ad.
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return;
        }
        int windowIndex = player.getCurrentMediaItemIndex();
        int nextWindowIndex = player.getNextMediaItemIndex();

        // Moves to the next item at its default position. At the last item of a dynamic window,
        // the current item is re-seeked to its default position instead.
        if (nextWindowIndex != C.INDEX_UNSET) {
            player.seekTo(nextWindowIndex, C.TIME_UNSET);
        } else if (timeline.getWindow(windowIndex, window).isDynamic) {
            player.seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    @Override
    public void onMediaCompleted(IGenericListener callback) {
        // While stopping, the callback is never invoked.
        if (isPlayerStopping)
            return;

        // With external ads and an ad container, 1901 is reported unless ads are skipped, and a
        // post-roll (source -1) runs before the callback. If playAd returns early, for example
        // because post-roll is disabled or autoPlay is off, this callback is not invoked.
        if (!ConfigLoader.get().getPlayerConfig().useInternalAds
                && renderingObjects != null && renderingObjects.adContainer != null) {
            
            if (!ConfigLoader.get().getPlayerConfig().isSkipAd()) {
                KMMCommunication.sendMediaStatus(1901);
            }
            
            playAd(getCurrent(), renderingObjects, -1, mediaStatus, (p, e) -> {
                if (callback != null) callback.onLoaded(null, null);
            }, -1);

            return;
        }

        //If Postroll failed or other cases
        if (callback != null) callback.onLoaded(null, null);
    }

    @Override
    public void onStatus(int status, Status detail) {
        // The player's own statuses arrive here because initExoSystem registered this instance
        // with the event manager.
        Stream stream = ConfigLoader.get().getStream(detail.id);
        if (status == 42) {

            // Status 42 with autoPlay off marks that a click is required and reports 1301. With
            // autoPlay on, external ads and an ad container, 1321 is reported instead, but only on
            // the first play (replayCount below 1) and only when ads are not skipped.
            if (!autoPlay) {
                clickRequired = true;
                ConfigLoader.get().setUar(UAR.REQUIRED.getType());
                KMMCommunication.sendMediaStatus(1301);
            }

            if(autoPlay){
                if (renderingObjects != null && renderingObjects.adContainer != null) {
                    if (!ConfigLoader.get().getPlayerConfig().useInternalAds) {
                        if(!ConfigLoader.get().getPlayerConfig().isSkipAd() && detail.replayCount < 1) {
                            ConfigLoader.get().setUar(UAR.NOT_REQUIRED.getType());
                            KMMCommunication.sendMediaStatus(1321);
                        }
                    }
                }
            }

            // A pre-roll failure recorded earlier is reported as 1322 here and cleared.
            if(adError){
                adError = false;
                KMMCommunication.sendMediaStatus(1322);
            }

        }
        else if (status == 5) {
            // Status 5 carries the playback position, which is used for mid-roll cues and for ad
            // progress.
            MediaConfig mConf = getCurrentPlaying();
            if (mConf != null) {

                //1. Mid Roll part
                int midRollIdx = -1;
                if (stream != null && stream.getArrMidRoll() != null) {

                    //initialize
                    if (midRoll == null) {
                        midRoll = new boolean[stream.getArrMidRoll().length];
                    }

                    // getNearestPoint returns a cue index for the current position, given the
                    // stream's cues and the flags. A valid index that has not fired yet is
                    // recorded in config, marked as fired, and played as a mid-roll (source 1).
                    midRollIdx = AdWrapper.get().getNearestPoint(detail.position, stream.getArrMidRoll(), midRoll);
                    if (midRollIdx != -1 && midRollIdx < midRoll.length && !midRoll[midRollIdx]) {
                        ConfigLoader.get().getConfig().setMidroll_index(midRollIdx);
                        midRoll[midRollIdx] = true;

                        playAd(getCurrent(), renderingObjects, 1, mediaStatus, (p, e) -> {
                            configForAd = null;

                            // The ad can finish after teardown has cleared the player.
                            if (player == null)
                                return;

                            if (!player.isPlaying()) {
                                getHandler().post(() -> {
                                    player.setPlayWhenReady(autoPlay);
                                });
                            }
                        }, midRollIdx);
                    }
                }

                //2. Communicate only
                AdWrapper.get().playerProgress(getCurrent(),
                        renderingObjects,
                        2,
                        mediaStatus,
                        detail.id, midRollIdx,
                        attachIAdStatus(mConf, midRollIdx, null));
            }
        }

    }

    @Override
    public void pause() {
        if (player != null) {
            // Posted, and leaves autoPlay as it is. A later ad completion or prepare can therefore
            // resume content, unlike pausePlayer.
            getHandler().post(() -> {
                if (player != null)
                    player.setPlayWhenReady(false);
            });
        }
    }

    public void pausePlayer(){
        // While an ad is pending, only the ad is paused and content stays as it is.
        if(isAdWaiting){
            AdWrapper.get().pauseAd();
            return;
        }
        // Clearing autoPlay keeps ad callbacks and preparePlayer from resuming content until
        // playPlayer sets it again.
        autoPlay = false;
        if (player != null) {
            getHandler().post(() -> {
                player.setPlayWhenReady(false);
            });
        }
    }

    @Override
    public void play() {
        // Uses autoPlay rather than true, so a pausePlayer made earlier still holds content
        // paused.
        if (player != null && !player.isPlaying()) {
            getHandler().post(() -> {
                if (player != null)
                    player.setPlayWhenReady(autoPlay);
            });
        }

        if(getCurrent() != null) {
            // Simulive streams are then re-synced to the server time.
            seekSimulive(ConfigLoader.get().getStream(getCurrent().getId()));
        }
    }

    public void playAt(int atIndex) {
        if (player != null && getHandler() != null) {
            getHandler().post(() -> playAtIndex(atIndex));
        }
    }

    private void playAtIndex(int atIndex) {
        if (player == null) {
            return;
        }
        // Out-of-range indexes are clamped to the last window. Example: 3 windows and index 5 give
        // 2. An empty timeline gives -1, and nothing happens.
        if (atIndex >= player.getCurrentTimeline().getWindowCount()) {
            atIndex = player.getCurrentTimeline().getWindowCount() - 1;
        }

        if (atIndex >= 0) {
            player.seekTo(atIndex, 0);
            playPlayer();
        }
    }

    @Override
    public void playMedia(MediaConfig mediaConfig, RenderingObjects renderingObjects, Pair<Integer, Long> position, IMediaStatus callback) {
        // Clears the stopping flag so ad handling works again. position.first indexes the
        // one-element array built below, so only 0 is valid.
        isPlayerStopping = false;
        mediaStatus = callback;
        this.renderingObjects = renderingObjects;
        this.position = position;
        this.mediaConfig = mediaConfig;
        playMedia(new MediaConfig[]{mediaConfig}, renderingObjects, position, callback);
    }

    public void playNext() {
        if (player != null) {
            // play-when-ready is set on the calling thread, while the move itself is posted.
            player.setPlayWhenReady(
                    ConfigLoader.get().getPlayerConfig().isAutoPlay());
            getHandler().post(() -> player.next());
        }
    }

    public void playPlayer() {
        if (clickRequired) {
            clickRequired = false;
            ConfigLoader.get().setUar(UAR.CLICK_RECEIVED.getType());
            KMMCommunication.sendMediaStatus(1302);
        }

        if(isAdWaiting) {
            if(!autoPlay) autoPlay = true;
            if (!AdWrapper.get().isAdInProgress()) {
                playAd();
            } else {

                if (getState() == 36) {
                    AdWrapper.get().resumeAd();
                }
            }

            if (renderingObjects != null && renderingObjects.adContainer != null) {
                if (!ConfigLoader.get().getPlayerConfig().useInternalAds) {
                    if (isAdEligible())
                        KMMCommunication.sendMediaStatus(1321);
                }
            }

            return;
        }

        autoPlay = true;
        if (player != null) {
            getHandler().post(() -> player.setPlayWhenReady(true));
        }

        if(getCurrent() != null) {
            seekSimulive(ConfigLoader.get().getStream(getCurrent().getId()));
        }
    }

    public void playPrevious() {
        if (player != null) {
            player.setPlayWhenReady(
                    ConfigLoader.get().getPlayerConfig().isAutoPlay());
            getHandler().post(() ->
                    player.previous());
        }
    }

    @Override
    public void playSimulive(MediaConfig mediaConfig) {
        // Replays the stored mediaConfig, not the argument. Nothing happens unless the handler,
        // rendering objects, position and callback are all stored.
        if(mainHandler != null && renderingObjects != null && position != null && mediaStatus != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playMedia(CorePlayer.this.mediaConfig, renderingObjects, position, mediaStatus);
                }
            });
        }
    }

    @Override
    public void previous() {
        // Ignores an empty timeline or a running ad.
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return;
        }
        timeline.getWindow(player.getCurrentMediaItemIndex(), window);
        int previousWindowIndex = player.getPreviousMediaItemIndex();
        // Moves to the previous item unless the current one is dynamic and seekable, in which
        // case the current item restarts from 0.
        if (previousWindowIndex != C.INDEX_UNSET
                && (!player.isCurrentMediaItemDynamic() || !player.isCurrentMediaItemSeekable())) {
            player.seekTo(previousWindowIndex, C.TIME_UNSET);
        } else {
            player.seekTo(/* positionMs= */ 0);
        }
    }

    public void removeFromQueueAt(int atIndex) {
        // Removes from both lists at the same index to keep them aligned. The index must be valid
        // in both.
        streams.remove(atIndex);
        mediaSource.removeMediaSource(atIndex);
    }

    public void removeFromQueueByID(@NonNull String id) {
        // Removes only the first case-insensitive id match.
        int idx = -1;
        for (MediaConfig mConf : streams) {
            idx++;
            if (mConf.getId().equalsIgnoreCase(id)) {
                removeFromQueueAt(idx);
                break;
            }
        }
    }

    /**
     * Remove listener.
     *
     * @param listener The event listener to remove
     */
    @Override
    public void removeListener(IMediaStatus listener) {
        if (eventManager != null) eventManager.removeListener(listener);
    }


    @Override
    public void restart() {
        if (player != null) {
            // isReplay makes the next getState return -10. playPlayer then also consumes a pending
            // click requirement and can route to a waiting ad.
            getHandler().post(() -> {
                isReplay = true;
                player.seekTo(0);
                playPlayer();
            });
        }
    }

    /**
     * prepares the player again with the current queue.
     */
    @Override
    public void retry() {
        if (player == null) return;

        // No session renewal or forced rebuild. A pending restoreMedia still applies inside
        // preparePlayer.
        preparePlayer(false, false, null);
    }

    @Override
    public void rewind() {
        int rewindSecond = ConfigLoader.get().getPlayerConfig().getRewind();

        if (player.isCurrentMediaItemSeekable() && rewindSecond > 0) {
            // Clamped at 0. Example: a rewind amount of 10000 at position 4000 seeks to 0. Nothing
            // happens when the item is not seekable or the amount is 0 or less.
            player.seekTo(Math.max(player.getCurrentPosition() - rewindSecond, 0));
        }
    }

    public void seekSimulive(Stream stream) {
        // With no stream given, the current item's stream is used.
        if(stream == null)
            stream = ConfigLoader.get().getStream(getCurrent().getId());

        if(stream != null && stream.isSimulive()) {
            Stream finalStream = stream;
            stream.updateLiveStatusForSimulive(new IGenericListener() {
                @Override
                public void onLoaded(Object o, SAException e) {
                    if (o != null ) {
                        if(o instanceof LiveStatusMDO){
                            LiveStatusMDO liveStatusMDO = (LiveStatusMDO) o;
                            // Status -1 and 0 clear autoPlay, send event 48 or 51, and pause.
                            // Status 1 restores autoPlay from config, then checks drift against
                            // the server clock.
                            if (liveStatusMDO.getEvtstatus() == -1) {
                                autoPlay = false;
                                invokeEventFromOutside(48);
                                pause();

                            } else if (liveStatusMDO.getEvtstatus() == 0) {
                                autoPlay = false;
                                invokeEventFromOutside(51);
                                pause();
                            } else if(liveStatusMDO.getEvtstatus() == 1) {
                                autoPlay = configResolver.autoPlay();
                                finalStream.getCurrentServerTime(new IGenericListener() {
                                    @Override
                                    public void onLoaded(Object o, SAException e) {
                                        // (server time minus simulive start) times 1000 gives the
                                        // expected millisecond position. Example: 1000 and 400
                                        // give 600000. With the player at 590000, the drift is
                                        // 10000, and it seeks only if that exceeds the configured
                                        // sync difference.
                                        long currentStreamTime = (Long.parseLong(o.toString()) - finalStream.getSimuliveConfig().getStartTime()) * 1000
                                                ;
                                        try {
                                            if (player != null && player.getCurrentPosition() >= 0 && (currentStreamTime - player.getCurrentPosition()) > ConfigLoader.get().getConfig().getSimuLiveSyncTimeDiff()) {
                                                seekTo(currentStreamTime);
                                            }
                                        }catch (Exception ignored){}
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * seek to - position specified.
     *
     * @param position : millisecond seek position
     */
    @Override
    public void seekTo(long position) {

        if (player != null) {
            // Posted, so the seek runs on the player's looper and stays in the current window.
            getHandler().post(() -> player.seekTo(player.getCurrentWindowIndex(), position));
        }

    }

    /**
     * seek to live edge if the video is live & DVR is enabled.
     */
    @Override
    public void seekToEdge() {
        if (player != null) {
            // The default position of a live window is its live edge, so this jumps forward to
            // live.
            getHandler().post(() -> player.seekToDefaultPosition());
        }
    }

    /**
     * Sets the preferred video quality
     *
     * @param bitrate video bitrate.
     */
    @Override
    public boolean setBitrate(String bitrate) {

        // Returns false when the bitrate, helper or player is missing. Otherwise it targets the
        // video renderer, applies the bucket and stores the mode. true does not confirm that the
        // bucket exists.
        if (bitrate == null) {
            return false;
        }

        if (bitrateHelper == null) {
            return false;
        }

        if (player == null) {
            return false;
        }

        bitrateHelper.setRendererIndex(getRendererIndex(C.TRACK_TYPE_VIDEO));
        bitrateHelper.setBucket(bitrate);
        ConfigLoader.get().getPlayerConfig().setBitrateModes(bitrate);

        return true;

    }

    public void setDAIVideoPlayerCallback(DAIVideoPlayerCallback daiVideoPlayerCallback) {
        this.daiVideoPlayerCallback = daiVideoPlayerCallback;
    }

    @Override
    public void setRenderingObject(RenderingObjects renderingObjects) {
        // Storing null does not clear the surface already attached.
        this.renderingObjects = renderingObjects;
        if (renderingObjects != null)
            setSurface(renderingObjects.surfaceObject);
    }

    public void setSampleVideoPlayerCallback(SampleVideoPlayerCallback callback) {
        playerCallback = callback;
    }

    @Override
    public boolean setSpeed(String mul) {
        // The multiplier is parsed by ExoPlayerFactory, and pitch stays 1.0. Any failure returns
        // false and leaves the stored mode unchanged.
        if (mul == null) return false;
        if (player == null) return false;

        try {
            PlaybackParameters playbackParameters = new PlaybackParameters(ExoPlayerFactory.getPlaybackSpeed(mul), 1.0f);
            player.setPlaybackParameters(playbackParameters);
            ConfigLoader.get().getPlayerConfig().setSpeedModes(mul);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    public void setStreamUrl(String streamUrl) {
        getHandler().post(() -> {
            // Once a stream has been requested, later calls only resume playback.
            if (streamRequested) {
                player.setPlayWhenReady(true);
                return;
            }

            // The URL is written onto the current config's video unit before the player is
            // (re)built.
            ConfigLoader.get()
                    .getStream(mediaConfig.getId())
                    .getVideo(mediaConfig)
                    .setUrl(streamUrl);

            initPlayer(CoreUtilsBase.getLastContextUsingReflection(), (status) -> {
            // Runs init with the stored queue and position, then builds a source straight from the
            // URL. The local mediaSource below shadows the field, so the queue's concatenation is
            // not changed.
            init(mediaConfigs, renderingObjects, position);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(CoreUtilsBase.getLastContextUsingReflection(), USER_AGENT);
            Uri contentUri = Uri.parse(streamUrl);

            MediaItem mediaItem = new MediaItem.Builder().setUri(contentUri).build();
            // Inferred from the URI, for example a .m3u8 path gives HLS and .mpd gives DASH. Any
            // other type throws UnsupportedOperationException inside the posted callback.
            int contentType = Util.inferContentType(Uri.parse(streamUrl));
            currentlyPlayingStreamType = contentType;
            BaseMediaSource mediaSource;
            switch (contentType) {
                case C.TYPE_DASH:
                    mediaSource = new DashMediaSource.Factory(
                            new DefaultDashChunkSource.Factory(dataSourceFactory),
                            dataSourceFactory).createMediaSource(mediaItem);
                    break;
                case C.TYPE_HLS:
                    mediaSource =
                            new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown stream type.");
            }
            player.setMediaSource(mediaSource);
            player.prepare();
            // Attaches the metadata listener, so text frames from this stream reach
            // playerCallback.
            registerID3Events();

            player.setPlayWhenReady(true);
            streamRequested = true;
            });
        });
    }

    public void setSurface(Object surfaceObject) {

        // The argument is used only when no rendering objects exist yet. Otherwise the stored
        // surfaceObject is attached and the argument is ignored.
        if (renderingObjects == null) renderingObjects = new RenderingObjects(surfaceObject, null);

        if (hasPlayer()) {

            if (renderingObjects.surfaceObject != null) {

                // Dispatches by target type. Unknown types attach nothing but still set
                // scale-to-fit, while a null target clears the video surface.
                if (renderingObjects.surfaceObject instanceof TextureView)
                    player.setVideoTextureView((TextureView) renderingObjects.surfaceObject);
                else if (renderingObjects.surfaceObject instanceof SurfaceView)
                    player.setVideoSurfaceView((SurfaceView) renderingObjects.surfaceObject);
                else if (renderingObjects.surfaceObject instanceof Surface)
                    player.setVideoSurface((Surface) renderingObjects.surfaceObject);

                //set to fit by default
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            } else {
                player.clearVideoSurface();
            }
        }
    }

    @Override
    public void setVolume(int value) {

        // Negative values are ignored, and nothing happens without a player. Otherwise the system
        // volume goes through CoreUtilsBase and the same value is set on the player.
        if (value < 0) return;

        if (player != null) {
            CoreUtilsBase.updateVolume(audioManager, value);
            player.setVolume(value);
        }
    }

    @Override
    public void share() {
        if (ConfigLoader.showLogs) Log.d(TAG, "Share clicked ");
    }

    @Override
    public void showFullscreen() {
        if (ConfigLoader.showLogs) Log.d(TAG, "Fullscreen clicked ");
    }

    /**
     * stop the player.
     * resets the session and clears local data.
     * stops player.
     * releases player and media session.
     */
    @Override
    public void stop() {
        // The flag is set first, so ad results and post-roll requests arriving during teardown are
        // ignored.
        isPlayerStopping = true;
        AdWrapper.get().destroyAdIfRunning();
        destroyPlayer();
    }

    public void stopPlayer() {


        // With external ads the queue is cleared here. The player is stopped but not released;
        // destroyCorePlayer does that.
        if (!ConfigLoader.get().getPlayerConfig().useInternalAds) clearQueue();

        if (player != null) {
            addRemoveListeners(false);
            player.clearVideoSurface();
            player.setVideoSurface(null);
            player.setVideoTextureView(null);
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * swichToLive switches to next stream.
     */
    @Override
    public boolean switchToLive() {
        // Calls switchMedia(false), which selects the non-secondary video unit.
        return switchMedia(false);
    }

    /**
     * switches to secondary stream.
     */
    @Override
    public boolean switchToSecondary() {
        return switchMedia(true);
    }

    /**
     * Update the audio player and renderers as chapters are changed
     */
    @Override
    public void updateChapterPlayback(String chapterId) {
        Stream currentStream = ConfigLoader.get().getStream(getCurrent().getId());
        // Seeks only when the current stream has that chapter and a player exists.
        if (currentStream.hasChapters(chapterId)) {
            Chapters c = currentStream.getChapterById(chapterId);
            if (player != null) {
                player.seekTo(c.getStInMIllis());
            }
        }
    }

    //endregion

    //region listener event classes

    @Override
    public void playMedia(MediaConfig[] mediaConfigs, RenderingObjects rendering, Pair<Integer, Long> position, IMediaStatus callback) {

        // Any running ad is torn down before a new item starts.
        ExoPlayerFactory.releaseAdLoader();
        AdWrapper.get().destroyAdIfRunning();
        baseMediaSource = null;

        Stream stream = ConfigLoader.get().getStream(mediaConfigs[position.first].getId());

        // A stream with a non-empty hurl starts at once, and its status only raises event 48 or 51
        // without pausing. A simulive stream starts only when its live status is 1, then syncs and
        // plays. Any other stream, including a missing one, starts at once.
        if (stream != null && !TextUtils.isEmpty(stream.getHurl())) {
            autoPlay = configResolver.autoPlay();
            initPlayMedia(mediaConfigs, rendering, position, callback);

            eventManager.getStreamStatus(mediaConfigs[position.first].getId(), new IGenericListener() {
                @Override
                public void onLoaded(Object o, SAException e) {
                    if (o != null ) {
                        if(o instanceof LiveStatusMDO){
                            LiveStatusMDO liveStatusMDO = (LiveStatusMDO) o;
                            if (liveStatusMDO.getEvtstatus() == -1) {
                                invokeEventFromOutside(48);
                            }
                            if (liveStatusMDO.getEvtstatus() == 0) {
                                invokeEventFromOutside(51);

                            }
                        }
                    }
                }
            });


        } else if (stream != null && stream.isSimulive()) {
            // The callback is registered before the status request, so events 48 and 51 reach it
            // even though playback has not been set up.
            addListener(callback);

            stream.updateLiveStatusForSimulive(new IGenericListener() {
                @Override
                public void onLoaded(Object o, SAException e) {
                    if (o != null ) {
                        if(o instanceof LiveStatusMDO){
                            LiveStatusMDO liveStatusMDO = (LiveStatusMDO) o;
                            if (liveStatusMDO.getEvtstatus() == -1) {
                                invokeEventFromOutside(48);
                                pause();
                            } else if (liveStatusMDO.getEvtstatus() == 0) {
                                invokeEventFromOutside(51);
                                pause();
                            } else if(liveStatusMDO.getEvtstatus() == 1) {
                                autoPlay = configResolver.autoPlay();
                                initPlayMedia(mediaConfigs, rendering, position, callback);
                                seekSimulive(stream);
                                play();
                            }
                        }
                    }
                }
            });
        } else {
            autoPlay = configResolver.autoPlay();
            initPlayMedia(mediaConfigs, rendering, position, callback);
        }

    }

    public void seekTo(int window, long positionMs) {
        if (player != null) {
            // When playerCallback is set, the seek is handed to it and the player is not moved
            // here.
            if (playerCallback != null) {
                playerCallback.onSeek(window, positionMs);
            } else {
                player.seekTo(window, positionMs);
            }
        }
    }

    private void playAd(MediaConfig config, RenderingObjects renderingObjects, int source, IMediaStatus mediaStatus, IGenericListener callback, int midRollIdx) {

        // 1 = pre-roll, 2 = mid-roll, 3 = post-roll
        int areaType = 0;

        // The source code maps to an area type: 1 becomes mid-roll (2), -1 becomes post-roll (3),
        // and anything else becomes pre-roll (1). A disabled area returns without a request, so
        // callback never runs.
        if (source == 1) {
            areaType = 2;
        } else {
            if (source == -1)
                areaType = 3;
            else
                areaType = 1;
        }

        if (!ConfigLoader.get().getPlayerConfig().isPrerollEnabled && areaType == 1) {
            return;
        }

        if (!ConfigLoader.get().getPlayerConfig().isPostrollEnabled && areaType == 3) {
            return;
        }

        if (!ConfigLoader.get().getPlayerConfig().isMidrollEnabled && areaType == 2) {
            return;
        }

        if (isPlayerStopping)
            return;

        // Stored before the autoPlay check. With autoPlay off the request stays pending, and
        // playPlayer replays it through the no-argument playAd.
        configForAd = config;

        isAdWaiting = true;

        if (!autoPlay) return;

        AdWrapper.get().tryToPlayAd(config, renderingObjects, areaType, source, mediaStatus, attachIAdStatus(config, midRollIdx, callback));
    }

    public void addAtIndex(@NonNull MediaConfig mC, int atIndex) {
        MediaSource mSource;
        // Added only when a source was obtained. Both lists insert at the same index.
        if ((mSource = getMediaSource(mC)) != null) {
            streams.add(atIndex, mC);
            mediaSource.addMediaSource(atIndex, mSource);
        }
    }

    public void addToQueue(@NonNull MediaConfig mC) {
        MediaSource mSource;
        // Appends to both lists only when a source was obtained, keeping them aligned.
        if ((mSource = getMediaSource(mC)) != null) {
            streams.add(mC);
            mediaSource.addMediaSource(mSource);
        }
    }

    public IAdStatus attachIAdStatus(MediaConfig config, int midRollIdx, IGenericListener callback) {
        return new IAdStatus() {
            @Override
            public void onResult(boolean status, int type, Object data, SAException e) {

                // While stopping, results are dropped and isAdWaiting stays set.
                if(isPlayerStopping)
                    return;

                isAdWaiting = false;

                // A result of type 39 for a mid-roll re-arms that cue.
                if (midRollIdx != -1 && type == 39 && midRoll != null) {
                    midRoll[midRollIdx] = false;
                }

                // Without a callback, the result itself decides what happens. "invalidID" with an
                // error is reported as a media error, and "fallback" with an error marks the
                // stream for DAI fallback. Otherwise content resumes with autoPlay unless the data
                // is "banner".
                if (callback == null) {

                    configForAd = null;
                    if (data != null && e != null && "invalidID".equalsIgnoreCase(data.toString())) {
                        eventManager.invokeErrorFromOutside(getCurrentPlaying(), e);
                    } else if (data != null && e != null && "fallback".equalsIgnoreCase(data.toString())) {
                        stream.setDaiFallback(true);
                    } else {
                        if (player != null && !player.isPlaying()) {
                            if (!"banner".equals(data)) {
                                player.setPlayWhenReady(autoPlay);
                            }
                        }
                    }
                } else {
                    // With a callback, only completion is signalled, and resuming content is left
                    // to that callback.
                    if (callback != null) callback.onLoaded(null, null);
                }
            }

            @Override
            public void onEvent(AdsStatus status) {

                if (status == null) return;
                // Tags the status with the config id before forwarding it to the event manager.
                status.id = config.getId();

                eventManager.invokeAdEventFromOutside(config, status);

                // A state 39 event on ad type 2 re-arms the mid-roll cue, just as a type-39 result
                // does.
                if (status.adType == 2 && status.currentState == 39 && midRoll != null && midRollIdx != -1) {
                    midRoll[midRollIdx] = false;
                }

                // State 45 resumes content with autoPlay, and 46 pauses it. States 36 and 27 set
                // and clear haveImaAd, which getState reads.
                if (status.currentState == 45 && player != null && !player.isPlaying()) {
                    player.setPlayWhenReady(autoPlay);
                }

                if (status.currentState == 46) {
                    pause();
                } else if (status.currentState == 36) {
                    haveImaAd = true;
                } else if (status.currentState == 27) {
                    haveImaAd = false;
                }
            }
        };
    }

    //endregion

    public interface SampleVideoPlayerCallback {
        /**
         * Receives the value of ID3 TXXX frames and the decoded payloads of event messages.
         */
        void onUserTextReceived(String input);

        /**
         * When a callback is set, seekTo(int, long) calls this instead of seeking the player.
         */
        void onSeek(int window, long us);
    }

    public interface IPreparePlayer {
        /**
         * initPlayer passes 200 when a player is available and 404 when none could be built.
         */
        void result(int status);
    }

    public interface DAIVideoPlayerCallback {
        void onUserTextReceived(String input);

        void onSeek(int window, long us);
    }

}
