/*
 * Wraps one ExoPlayer instance behind the SLPlayer interface and keeps a queue of media configs
 * (`streams`) aligned index for index with the children of a ConcatenatingMediaSource. A request
 * flows from playMedia, which resolves the Stream on the coroutine scope, to initPlayMedia, which
 * records the request and resets the event manager. It then goes to init, which on the main thread
 * rebuilds the queue through addAll and creates the player, and finally to preparePlayer, which
 * sets the source, restores a position, attaches the surface and applies autoPlay. Player and
 * analytics listeners send metadata, errors, timeline and video-size changes back in: errors go
 * through handleErrors, which prepares the player again and may call switchMediaFromMFL. Simulive
 * streams are kept in step with a server clock by seekSimulive on each play. destroyCorePlayer
 * releases the player, the observer and the queue, so most fields are nullable and hold values
 * only between initPlayer and that release.
 */
package `in`.slike.player.v3.player

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoSize
import `in`.slike.player.v3.SLPlayer
import `in`.slike.player.v3.analytics.EventManager
import `in`.slike.player.v3.network.ExoPlayerFactory
import `in`.slike.player.v3.renderers.EGLUtils
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IGenericListener
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.IStreamListener
import `in`.slike.player.v3core.KMMCommunication
import `in`.slike.player.v3core.R
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.Stream
import `in`.slike.player.v3core.configs.ConfigResolver
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.livehandling.LiveStatusMDO
import `in`.slike.player.v3core.ui.AspectRatioFrameLayout
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.CoreUtilsBase
import `in`.slike.player.v3core.utils.Pair
import `in`.slike.player.v3core.utils.SAException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The constructor does all system setup through initExoSystem, but the ExoPlayer itself is only
 * created later by initPlayer; until then getPlayer throws and most methods return early on a null
 * player.
 */
internal class CorePlayerX(context: Context, private val scope:CoroutineScope) : SLPlayer, IMediaStatus {

    private val TAG = "core-player"

    /**
     * Null before initPlayer and again after destroyCorePlayer; almost every public method checks
     * this before touching playback.
     */
    private var player: ExoPlayer? = null
    private val defaultCookieManager = CookieManager()
    private var audioManager: AudioManager? = null
    private var mediaStatus: IMediaStatus? = null

    private var stream: Stream? = null

    private var configResolver: ConfigResolver? = null
    internal var eventManager: EventManager? = null
    private var renderingObjects: RenderingObjects? = null
    private val USER_AGENT = "CorePlayerX (Linux;Android " + Build.VERSION.RELEASE + ") ImaSample/1.0"

    /**
     * Last (item index, position in ms) pair passed to playMedia; playSimulive reuses it, and
     * addAll reads its first value as an index into the new configs.
     */
    private var position: Pair<Int, Long>? = null
    /**
     * Per-stream start offsets in ms keyed by config id; preparePlayer seeks to the stored value
     * only when exactly one stream is queued and the value is non-zero.
     */
    private val dictTimeCodes: HashMap<String, Int> = HashMap()

    /**
     * When true, preparePlayer wraps the whole queue in a ClippingMediaSource; clipStart and
     * clipEnd are in milliseconds and are multiplied by 1000 because that source takes
     * microseconds.
     */
    private var isClippedVideo: Boolean = false
    private var clipStart: Long = 0
    private var clipEnd: Long = 0

    private var bitrateHelper: BitrateHelper? = null
    private var midRoll: BooleanArray? = null
    private var eventCollector: AnalyticsListener? = null

    private var adError = false
    private var settingsContentObserver: SettingsContentObserver? = null
    private var isPlayerStopping = false

    /**
     * Value written to playWhenReady at the end of preparePlayer; pausePlayer and simulive
     * pre-start states set it false, and playPlayer sets it true.
     */
    private var autoPlay = true
    /**
     * Configs whose media sources were built. Index i here always matches child i of mediaSource,
     * because addToQueue, addAtIndex and removeFromQueueAt change both lists together.
     */
    private val streams = CopyOnWriteArrayList<MediaConfig>()
    /**
     * Replaced with a fresh instance by clearQueue, so references to the old instance held by the
     * player stay valid until setMediaSource is called again.
     */
    private var mediaSource = ConcatenatingMediaSource()
    /**
     * Passed to every SourceBuilder; handleErrors turns it off after the first IO or parsing
     * failure, and nothing in this class turns it back on, so later sources are all built without
     * chunkless preparation.
     */
    private var allowChunklessPreparation = true
    /**
     * Copy of the configs from the most recent playMedia call, kept apart from `streams`, which
     * only holds configs that produced a source.
     */
    private val mediaConfigs = ArrayList<MediaConfig>()
    /**
     * Scratch window reused by next and previous when reading timeline windows, so no new object
     * is created per call.
     */
    private val window = Timeline.Window()
    /**
     * Set by restart and cleared by the next getState call, which then reports -10 once.
     */
    private var isReplay = false
    /**
     * When set, the next playPlayer clears it and sends media status 1302 exactly once.
     */
    private var clickRequired: Boolean = false

    private var streamRequested = false
    internal var willMultipleSources = false
    /**
     * Set false while init runs and true once it returns, so other code can tell whether
     * initialization is under way.
     */
    private val isStarted = AtomicBoolean()
    private var mediaConfig: MediaConfig? = null
    private var playerCallback: SampleVideoPlayerCallback? = null

    // Exo player fields
    private var baseMediaSource: MediaSource? = null

    private var currentlyPlayingStreamType = 4
    /**
     * Window index used by the single-stream time-code seek in preparePlayer.
     */
    private var playerWindow = 0
    /**
     * Item index and position in ms that preparePlayer seeks to after preparing; it is cleared
     * after use on non-dynamic items. init fills it from the request position only when it is
     * empty, so a value set by addAll takes priority.
     */
    internal var restoreMedia: Pair<Int, Long>? = null

    init {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the responding host; the
        // manager is installed process-wide in initExoSystem.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        initExoSystem(context)
    }

    override fun getPlayer(): ExoPlayer {
        return player!!
    }

    /**
     * Runs once from the constructor. It sets the secure window flag for encrypted content, grabs
     * the audio manager, registers the settings observer, installs the cookie handler, builds the
     * analytics collector and creates the event manager with this instance as its first listener.
     */
    private fun initExoSystem(context: Context) {
        // FLAG_SECURE blocks screenshots and non-secure displays for the activity found from the
        // context; this is applied before any player exists.
        if (ConfigLoader.get().playerConfig.encrypted) {
            CoreUtilsBase.scanForActivity(context).window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        configResolver = ConfigResolver.get()
        // Guarded so the observer is registered only once per audio manager; destroyCorePlayer
        // nulls both and unregisters the observer.
        if (audioManager == null) {
            audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            updateVolume()

            // Setup app's content observer
            settingsContentObserver = SettingsContentObserver(context, Handler(Looper.getMainLooper()))
            // Registered on the application context with descendants included, so changes under
            // any Settings.System URI reach the observer on the main looper.
            context.applicationContext.contentResolver
                .registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    settingsContentObserver!!
                )
        }

        // Identity check keeps the cookie handler from being replaced when another instance of
        // this class has already installed the same manager.
        if (CookieHandler.getDefault() !== defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager)
        }
        // The collector must exist before initPlayer so that addRemoveListeners can attach it to
        // the new player.
        createEventCollector()
        if (eventManager == null) {
            eventManager = EventManager(this)
        }

        eventManager?.addListener(this)
    }

    /**
     * Turns timed metadata into user text for the sample callback. ID3 text frames count only when
     * their id is TXXX, and emsg payloads are decoded as strings with the platform default
     * charset.
     */
    private val playerListener = object : Player.Listener {
        override fun onMetadata(metadata: Metadata) {
            val count = metadata.length()

            for (i in 0 until count) {
                val entry = metadata[i]

                if (entry is TextInformationFrame) {
                    if ("TXXX" == entry.id) {
                        playerCallback?.onUserTextReceived(entry.value)
                    }
                } else if (entry is EventMessage) {
                    playerCallback?.onUserTextReceived(String(entry.messageData))
                }
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

    }

    /**
     * Removing before adding keeps the listener registered exactly once, however many times this
     * is called.
     */
    private fun registerID3Events() {
        player!!.removeListener(playerListener)
        player!!.addListener(playerListener)
    }

    /**
     * Replays the last request with its stored rendering objects, position and status; it does
     * nothing until a playMedia call has set all three.
     */
    override fun playSimulive(config: MediaConfig) {
        if(renderingObjects!=null && position!=null && mediaStatus!=null){
            playMedia(config, renderingObjects!!, position!!, mediaStatus!!)
        }
    }

    /**
     * Stores the request in fields so that playSimulive can repeat it, then delegates to the array
     * form with a one-element array, where position.first must be 0.
     */
    override fun playMedia(
        config: MediaConfig,
        renderingObjects: RenderingObjects,
        position: Pair<Int, Long>,
        mediaStatus: IMediaStatus
    ) {
        isPlayerStopping = false
        this.mediaStatus = mediaStatus
        this.renderingObjects = renderingObjects
        this.position = position
        mediaConfig = config
        playMedia(arrayOf(config), renderingObjects, position, mediaStatus)
    }

    /**
     * Runs asynchronously on the scope and returns at once. The stream for configs[position.first]
     * is resolved first (cache or network); its failure propagates out of the launched coroutine.
     */
    override fun playMedia(
        configs: Array<MediaConfig>,
        renderingObjects: RenderingObjects,
        position: Pair<Int, Long>,
        mediaStatus: IMediaStatus
    ) {
        scope.launch {
            baseMediaSource = null
            val arr = ArrayList<MediaConfig>()
            arr.addAll(configs)
            // Suspends until the stream metadata is available; a failed load throws here and
            // nothing below runs.
            val stream = getStream(configs[position.first].id)
            if (TextUtils.isEmpty(stream.hurl)) {
                // A simulive stream with an empty hurl is not started from here at all.
                if (stream.isSimulive) return@launch
                autoPlay = configResolver!!.autoPlay()
                initPlayMedia(arr, renderingObjects, position, mediaStatus)
                return@launch
            }

            autoPlay = configResolver!!.autoPlay()
            initPlayMedia(arr, renderingObjects, position, mediaStatus)
            // With a hurl, the event status is also queried after initialization; evtstatus -1
            // raises event 48 and 0 raises event 51, while other values raise nothing.
            eventManager?.getStreamStatus(configs[position.first].id) { data, _ ->
                if (data is LiveStatusMDO) {
                    if (data.evtstatus == -1) {
                        invokeEventFromOutside(48)
                    }
                    if (data.evtstatus == 0) {
                        invokeEventFromOutside(51)
                    }
                }
            }
        }
    }

    /**
     * Result callback type carrying an integer code.
     */
    interface IPreparePlayer {
        fun result(code: Int)
    }

    /**
     * When a callback is set, seekTo(windowIndex, positionMs) forwards seeks to it instead of
     * moving the player, and metadata text from playerListener is delivered through it.
     */
    interface SampleVideoPlayerCallback {
        fun onSeek(windowIndex: Int, positionMs: Long)
        fun onUserTextReceived(userText: String)
    }

    fun setSampleVideoPlayerCallback(callback: SampleVideoPlayerCallback?) {
        playerCallback = callback
    }

    /**
     * Returns a cached source for the config id when the factory has one, otherwise builds a new
     * one. On a build error it returns a dummy source in multi-source mode, so queue indexes stay
     * aligned; in single-source mode it reports the error and returns null, which makes callers
     * skip the config.
     */
    private fun getMediaSource(cfg: MediaConfig): MediaSource? {
        var mediaSource = ExoPlayerFactory.getMediaSource(cfg.id)

        if (mediaSource == null) {
            val pair = ExoPlayerFactory.SourceBuilder(cfg, allowChunklessPreparation)
                .setEventManager(eventManager)
                .build()
            val first = pair.first

            // The builder returns a pair of (source, error); a null source with a null error
            // returns null without reporting anything.
            if (first == null) {
                val second = pair.second
                if(second!=null){
                    if(willMultipleSources){
                        return ExoPlayerFactory.buildDummyMediaSource(cfg).first
                    }
                    eventManager?.invokeErrorFromOutside(cfg, second)
                }
                return null
            }

            mediaSource = first
        }

        return mediaSource
    }

    /**
     * Returns the content source unchanged; context and config are not used.
     */
    private fun getAdSource(context: Context, config: MediaConfig?, mediaSource: MediaSource): MediaSource {
        return mediaSource
    }

    /**
     * Runs on the main thread because the player is built with the main looper. It returns 200
     * when a player already exists or was created, and 404 when the factory gave none.
     */
    suspend fun initPlayer(context: Context?): Int = withContext(Dispatchers.Main) {
        if (hasPlayer()) return@withContext 200

        // Before the player exists setVolume returns without acting, so on first creation the
        // stored level is applied by updateVolume further down.
        setVolume(configResolver!!.volume)

        if (player == null) {
            val pair =
                ExoPlayerFactory.newSimpleInstance(
                    context,
                    Looper.getMainLooper()
                )
            player = pair.first
            bitrateHelper = pair.second

            addRemoveListeners(true)

            updateVolume()
        }

        if (player == null) 404 else 200
    }

    /**
     * Attaches or detaches both the event manager's listeners and the analytics collector, so that
     * callbacks stop before the player is stopped or released.
     */
    private fun addRemoveListeners(add: Boolean) {
        eventManager?.addRemoveListeners(player, add)
        if (eventCollector == null) return
        player?.apply {
            if (add) addAnalyticsListener(eventCollector!!)
            else removeAnalyticsListener(eventCollector!!)
        }
    }

    /**
     * Rebuilds the queue, creates the player if needed and prepares it. Preparation is skipped
     * when addAll reports the same single stream is already queued, which keeps that playback
     * running as it is.
     */
    private suspend fun init(
        mediaConfigs: ArrayList<MediaConfig>,
        renderingObject: RenderingObjects?,
        position: Pair<Int, Long>?
    ) {
        withContext(Dispatchers.Main) {
            // Must run before preparePlayer: addAll may set restoreMedia to the retained item's
            // index and position.
            val isLoadData = addAll(mediaConfigs)
            if (position != null && restoreMedia == null) {
                restoreMedia = position
            }
            renderingObjects = renderingObject
            // Marks initialization as in progress; compareAndSet only changes the flag if a
            // previous init had completed.
            isStarted.compareAndSet(true, false)
            val code = initPlayer(CoreUtilsBase.getLastContextUsingReflection())
            if (code == 200 && isLoadData)
                preparePlayer(false, false, position)
            isStarted.set(true)
        }
    }

    override fun seekToEdge() {
        player?.seekToDefaultPosition()
    }


    /**
     * Registers the status listener and replaces the stored config list. It may send a user-exit
     * event for the media being left, resets the event manager, caches the selected stream and
     * then hands off to init.
     */
    private suspend fun initPlayMedia(
        mediaConfigs: ArrayList<MediaConfig>,
        renderingObjects: RenderingObjects?,
        position: Pair<Int, Long>,
        mediaStatus: IMediaStatus
    ) {
        addListener(mediaStatus)
        this.mediaConfigs.clear()
        this.mediaConfigs.addAll(mediaConfigs)
        this.renderingObjects = renderingObjects
        this.position = position
        this.mediaStatus = mediaStatus
        val status = eventManager?.getLastStatus()

        // A user exit is reported only when something has actually played (position > 0), the last
        // state is not one of -10, 12, 14 or 16, and the current media is not being retained.
        if(player!=null && player!!.currentPosition>0 && status!=null){
            if(status.currentState != -10
                && status.currentState != 14
                && status.currentState != 12
                && status.currentState != 16
                && !ConfigLoader.get().playerConfig.retainCurrentMedia){
                    eventManager?.sendUserExit()
            }
        }

        // Reset happens after the exit event so that the exit is still attributed to the previous
        // session.
        eventManager?.resetEventManager()
        val stream = getStream(mediaConfigs[position.first].id)
        setStream(stream)
        init(mediaConfigs, renderingObjects, position)
    }

    private fun isEqualStream(config1: MediaConfig, config2: MediaConfig): Boolean {
        return config1.id.equals(config2.id, ignoreCase = true)
    }

    /**
     * True for source types 3, 6, 7, 8, 9, 10, 11, 14 and 20.
     */
    private fun notPlayable(sourceType: Int): Boolean {
        return (sourceType == 6
                || sourceType == 11
                || sourceType == 10
                || sourceType == 20
                || sourceType == 3
                || sourceType == 14
                || sourceType == 9
                || sourceType == 8
                || sourceType == 7)
    }

    /**
     * Prefers the player's duration when it is zero or more. Otherwise live streams return the
     * player's value as it is, while other streams fall back to the metadata duration when that is
     * positive; any lookup error gives 0.
     */
    override fun getDuration(): Long {
        if (player != null) {
            if (player!!.duration >= 0) return player!!.duration
            val duration: Long
            try {
                val stream = ConfigLoader.get().getStream(getCurrent()!!.id)
                if (stream.isLive == 1){
                    return player!!.duration
                }
                duration =  stream.duration
            } catch (e: Exception) {
                return 0L
            }
            if (duration > 0) return duration
        }
        return 0L
    }

    override fun getPosition(): Long {
        return if (!hasPlayer()) 0L else player!!.currentPosition
    }

    override fun getBufferedPosition(): Long {
        return if (!hasPlayer()) 0L else player!!.bufferedPosition
    }

    /**
     * Detaches listeners and surfaces before stop so no callbacks or frames arrive during
     * teardown. The queue is kept when internal ads are used.
     */
    private fun stopPlayer() {
        if (!ConfigLoader.get().playerConfig.useInternalAds) {
            clearQueue()
        }
        if (player != null) {
            addRemoveListeners(false)
            player?.clearVideoSurface()
            player?.setVideoSurface(null)
            player?.setVideoTextureView(null)
            player?.playWhenReady = false
            player?.stop()
        }
        // Cancels coroutines launched on the scope, such as pending preparePlayer or seekSimulive
        // work; the scope itself stays active, so later launches still run.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Unlike pause, this also clears autoPlay, so a later preparePlayer or play does not restart
     * playback.
     */
    fun pausePlayer() {
        autoPlay = false
        player?.playWhenReady = false
    }

    /**
     * Forces autoPlay on and starts playback, then asks for a simulive sync of the current item in
     * the background.
     */
    fun playPlayer() {
        if (clickRequired) {
            clickRequired = false
            KMMCommunication.sendMediaStatus(1302)
        }
        autoPlay = true
        player?.playWhenReady = true
        // Without an active scope playback still starts, but the simulive sync is skipped.
        if(!scope.isActive)
            return

        scope.launch {
            val current = getCurrent() ?: return@launch
            seekSimulive(getStream(current.id))
        }
    }

    override fun pause() {
        player?.playWhenReady =false
    }

    /**
     * Starts playback only when the player is not already playing and only if autoPlay allows it;
     * pausePlayer leaves autoPlay false, so play alone will not resume after it.
     */
    override fun play() {
        if(player!=null && !player!!.isPlaying){
            player?.playWhenReady = autoPlay
        }

        if(!scope.isActive)
            return

        scope.launch {
            val current = getCurrent() ?: return@launch
            seekSimulive(getStream(current.id))
        }
    }

    /**
     * For simulive streams, fetches the live status and acts on evtstatus: -1 and 0 pause with
     * autoPlay off after raising events 48 and 51; 1 restores autoPlay from config and syncs to
     * the server clock. Other streams are left alone.
     */
    fun seekSimulive(stream: Stream?) {
        var currentStream = stream
        if (currentStream == null) {
            currentStream = ConfigLoader.get().getStream(getCurrent()!!.id)
        }
        if (currentStream != null && currentStream.isSimulive) {
            val finalStream: Stream = currentStream
            finalStream.updateLiveStatusForSimulive { data, _ ->
                if (data != null && data is LiveStatusMDO) {
                    if (player == null) return@updateLiveStatusForSimulive
                    when (data.evtstatus) {
                        -1 -> {
                            autoPlay = false
                            invokeEventFromOutside(48)
                            pause()
                        }
                        0 -> {
                            autoPlay = false
                            invokeEventFromOutside(51)
                            pause()
                        }
                        1 -> {
                            autoPlay = configResolver!!.autoPlay()
                            finalStream.getCurrentServerTime { serverTime, _ ->
                                if (player == null) return@getCurrentServerTime
                                // Position the simulive stream should be at, in milliseconds
                                val livePosition =
                                    (serverTime.toString().toLong() - finalStream.simuliveConfig.startTime) * 1000
                                // Example: serverTime 1000 s and startTime 400 s give livePosition
                                // 600000 ms; at position 590000 with a sync threshold of 5000 the
                                // 10000 ms gap causes a seek. Only lagging playback is moved; a
                                // player ahead of the live position gives a negative gap and is
                                // not moved back.
                                try {
                                    if (player != null && player!!.currentPosition >= 0
                                        && livePosition - player!!.currentPosition > ConfigLoader.get().config.simuLiveSyncTimeDiff) {
                                        seekTo(livePosition)
                                    }
                                } catch (ignore: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first renderer with at least one track group whose type matches, or 0 when there
     * is no helper, no mapped track info or no match.
     */
    private fun getRendererIndex(rendererType: Int): Int {
        if (bitrateHelper == null) return 0

        val mappedTrackInfo = bitrateHelper?.selector?.currentMappedTrackInfo

        if (mappedTrackInfo != null) {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                val rendererTrackGroup = mappedTrackInfo.getTrackGroups(i)

                if (rendererTrackGroup.length == 0)
                    continue

                if (mappedTrackInfo.getRendererType(i) == rendererType) {
                    return i
                }
            }
        }

        return 0
    }

    /**
     * Points the bitrate helper at the video renderer before listing the bitrates, because the
     * renderer index can change with each source.
     */
    override fun getAvailableBitrates(): Array<String>? {
        bitrateHelper?.rendererIndex = getRendererIndex(C.TRACK_TYPE_VIDEO)
        return bitrateHelper?.getAvailableBitrates(mediaStatus)
    }

    override fun getCurrentBitrate(): String {
        return ConfigLoader.get().playerConfig.bitrateModes
    }

    /**
     * Returns false when there is no helper or player. Otherwise it applies the bucket and saves
     * the modes in the player config, which getCurrentBitrate then returns.
     */
    override fun setBitrate(modes: String): Boolean {
        if (bitrateHelper == null) return false
        if (player == null) return false;
        bitrateHelper?.rendererIndex = getRendererIndex(C.TRACK_TYPE_VIDEO)

        bitrateHelper?.setBucket(modes)
        ConfigLoader.get().playerConfig.bitrateModes = modes
        return true
    }

    override fun getCurrent(): MediaConfig? {
        return getCurrentPlaying()
    }

    override fun isMuted(): Boolean {
        return ConfigLoader.get().playerConfig.isMute
    }

    override fun getVolume(): Int {
        return CoreUtilsBase.getVolume(audioManager)
    }

    /**
     * Negative values are ignored, and nothing happens before the player exists; the value goes
     * both to the system stream through the audio manager and to the player.
     */
    override fun setVolume(volume: Int) {
        if (volume < 0) return
        if (player != null) {
            CoreUtilsBase.updateVolume(audioManager, volume)
            player?.setVolume(volume.toFloat())
        }
    }

    override fun getLastStatus(): Status? {
        return eventManager?.lastStatus
    }

    override fun getPlayerType(): Int {
        return 6
    }

    /**
     * Rebuilds the current item's source from its config. With one stream queued the concatenation
     * is emptied and refilled; otherwise only the child at the current index is swapped. A failed
     * build leaves the queue unchanged.
     */
    private fun forceResetVod(size: Int) {
        if (player == null) return

        val index = player?.currentMediaItemIndex ?: 0
        val mlc = getMediaConfigAt(index)
        val sourceBuilder =
            ExoPlayerFactory.SourceBuilder(mlc, (allowChunklessPreparation))
        val first = sourceBuilder.setEventManager(eventManager).build().first
        if (first != null) {
            if (size == 1) {
                ExoPlayerFactory.releaseAdLoader()
                mediaSource.clear()
                mediaSource.addMediaSource(first)
            } else {
                mediaSource.removeMediaSource(index)
                mediaSource.addMediaSource(index, first)
            }
        }
    }

    /**
     * Seeks to the chapter's start in milliseconds only if the current stream has a chapter with
     * that id.
     */
    override fun updateChapterPlayback(id: String) {
        if (getCurrent() == null) return

        val stream = ConfigLoader.get().getStream(getCurrent()!!.id)
        if (stream.hasChapters(id)) {
            val chapter = stream.getChapterById(id)
            player?.seekTo(chapter.stInMIllis)
        }
    }

    /**
     * A muted system music stream always mutes the player; otherwise the configured volume is
     * applied unless the config mute flag is set, in which case the player is muted.
     */
    private fun updateVolume() {
        if (audioManager == null) return

        if (audioManager!!.isStreamMute(AudioManager.STREAM_MUSIC)) {
            mute(true)
        } else if (!ConfigLoader.get().playerConfig.isMute) {
            CoreUtilsBase.updateVolume(audioManager, ConfigResolver.get().volume)
        } else mute(true)
    }

    /**
     * Replaces the queue with configs and returns false only when the same single stream is
     * requested again, compared by id ignoring case. In that case the queue is untouched and init
     * skips preparation.
     */
    suspend fun addAll(configs: ArrayList<MediaConfig>): Boolean {
        if (streams.size == 1 && configs.size == 1 && position != null) {
            val stream = streams[0]
            val config = configs[position!!.first]

            if (isEqualStream(stream, config)) return false
        }

        willMultipleSources = configs.size > 1
        // Retention applies only when enabled and something is currently playing.
        val currentPlaying = if (ConfigLoader.get().playerConfig.retainCurrentMedia) getCurrentPlaying() else null
        if (currentPlaying != null) {
            // Example: at 30000 ms in item "a", a new list [b, a] sets restoreMedia to (1, 29900);
            // the 100 ms step back lands slightly before the old position.
            val currentPos = player!!.currentPosition - 100
            findStreamIndex(currentPlaying.id)
            clearQueue()

            addToQueue(configs.toTypedArray())
            for (i in configs.indices) {
                if (configs[i].id.equals(currentPlaying.id, ignoreCase = true)) {
                    restoreMedia = Pair.create(i, currentPos)
                }
            }
        } else {
            clearQueue()
            addToQueue(configs.toTypedArray())
        }

        return true
    }

    /**
     * Returns the position of the first config whose id matches ignoring case, or -1 for a null id
     * or no match.
     */
    private fun findStreamIndex(id: String?): Int {
        if (id == null) return -1

        for (i in streams.indices) {
            if (streams[i].id.equals(id, ignoreCase = true)) {
                return i
            }
        }

        return -1
    }

    /**
     * Maps the player's current item index to the child source at that index and returns the
     * queued config whose id equals that child's media id.
     */
    fun getCurrentPlaying(): MediaConfig? {
        if (player == null) return null

        Log.d(TAG, "getCurrentPlaying: size ${mediaSource.size}")

        val id =
            if (mediaSource.size > 0) {
                if (player!!.currentMediaItemIndex < mediaSource.size)
                    mediaSource.getMediaSource(player!!.currentMediaItemIndex).mediaItem.mediaId
                else mediaSource.mediaItem.mediaId
            } else mediaSource.mediaItem.mediaId

        return findStream(id)
    }

    /**
     * Same lookup as getCurrentPlaying but for an explicit index, which must be within the
     * concatenation's size when it has children.
     */
    fun getMediaConfigAt(index: Int): MediaConfig? {
        if (player == null) return null

        val id =
            if (mediaSource.size > 0) mediaSource.getMediaSource(index).mediaItem.mediaId
            else mediaSource.mediaItem.mediaId

        return findStream(id)
    }

    /**
     * Linear search comparing ids ignoring case; on duplicate ids the first queued config wins.
     */
    private fun findStream(id: String?): MediaConfig? {
        if (id == null) return null

        for (i in streams.indices) {
            if (streams[i].id.equals(id, ignoreCase = true)) {
                return streams[i]
            }
        }

        return null
    }

    /**
     * Null entries are skipped, and so is any config whose source could not be built.
     */
    fun addToQueue(mediaConfigs: Array<out MediaConfig?>) {
        for (cfg in mediaConfigs) {
            if (cfg != null) addToQueue(cfg)
        }
    }

    /**
     * Inserts both the config and its source at the same index, which must be within 0..size of
     * both lists.
     */
    fun addAtIndex(config: MediaConfig, index: Int) {
        val mediaSource = getMediaSource(config)

        if (mediaSource != null) {
            streams.add(index, config)
            this.mediaSource.addMediaSource(index, mediaSource)
        }
    }

    /**
     * Inserts configs consecutively starting at index, so their input order is kept.
     */
    fun addAtIndex(configs: Array<MediaConfig>, index: Int) {
        for (i in configs.indices) addAtIndex(configs[i], index + i)
    }

    /**
     * Appends to both lists only when a source was obtained, which keeps streams and the
     * concatenation the same length.
     */
    fun addToQueue(config: MediaConfig) {
        val mediaSource = getMediaSource(config)

        if (mediaSource != null) {
            streams.add(config)
            this.mediaSource.addMediaSource(mediaSource)
        }
    }

    /**
     * Empties the config list and starts a new concatenation. The old one is cleared first unless
     * internal ads are used, in which case it is left as it is.
     */
    fun clearQueue() {
        ExoPlayerFactory.releaseAdLoader()
        streams.clear()

        if (!ConfigLoader.get().playerConfig.useInternalAds) {
            mediaSource.clear()
        }

        mediaSource = ConcatenatingMediaSource()
    }

    /**
     * Index must be valid for both lists; they are removed together to keep them aligned.
     */
    fun removeFromQueueAt(index: Int) {
        streams.removeAt(index)
        mediaSource.removeMediaSource(index)
    }

    /**
     * The counter is raised before the comparison, so it equals the matching element's index; only
     * the first match is removed.
     */
    fun removeFromQueueByID(id: String) {
        var index = -1

        for (con in streams) {
            index++

            if (con.id.equals(id, ignoreCase = true)) {
                removeFromQueueAt(index)
                break
            }
        }
    }

    /**
     * A registered sample callback takes over the seek, and the player is not moved by this method
     * in that case.
     */
    fun seekTo(windowIndex: Int, positionMs: Long) {
        if (player != null) {
            if (playerCallback != null) {
                playerCallback?.onSeek(windowIndex, positionMs)
            } else {
                player!!.seekTo(windowIndex, positionMs)
            }
        }
    }

    /**
     * Seeks within the current item; position is in milliseconds.
     */
    override fun seekTo(position: Long) {
        player?.seekTo(player?.currentMediaItemIndex ?: 0, position)
    }

    /**
     * playPrevious and playNext take playWhenReady from the config auto-play flag instead of the
     * autoPlay field.
     */
    fun playPrevious() {
        if (player == null)
            return

        player?.playWhenReady = ConfigLoader.get().playerConfig.isAutoPlay
        player?.seekToPreviousMediaItem()
    }

    fun playNext() {
        if (player == null)
            return

        player?.playWhenReady = ConfigLoader.get().playerConfig.isAutoPlay
        player?.seekToNextMediaItem()
    }

    /**
     * Does nothing on an empty timeline or during an ad. It moves to the next item's default
     * position, or, when there is none and the current window is dynamic, to the live default
     * position of the current item.
     */
    override fun next() {
        if (player == null) return

        val timeline = player?.currentTimeline
        if (timeline != null && timeline.isEmpty) return
        if (player?.isPlayingAd == true) return

        val windowIndex = player?.currentMediaItemIndex ?: 0
        // nextMediaItemIndex is C.INDEX_UNSET when there is no next item for the current repeat
        // and shuffle settings.
        val nextIndex = player?.nextMediaItemIndex ?: 0
        if (nextIndex != C.INDEX_UNSET) {
            player?.seekTo(nextIndex, C.TIME_UNSET)
        } else if (timeline != null && timeline.getWindow(windowIndex, window)?.isDynamic == true) {
            // No next item: jump to the live position of a dynamic window
            player?.seekTo(windowIndex, C.TIME_UNSET)
        }
    }

    /**
     * Does nothing on an empty timeline or during an ad.
     */
    override fun previous() {
        if (player == null) return

        val timeline = player?.currentTimeline
        if (timeline != null && timeline.isEmpty) return
        if (player?.isPlayingAd == true) return

        val windowIndex = player?.currentMediaItemIndex ?: 0
        timeline?.getWindow(windowIndex, window)
        val previousIndex = player?.previousMediaItemIndex ?: 0
        // Goes to the previous item unless the current one is dynamic and seekable, in which
        // case the current item restarts at 0.
        if (previousIndex != C.INDEX_UNSET
            && (player?.isCurrentMediaItemDynamic != true
            || player?.isCurrentMediaItemSeekable == false)) {
            player?.seekTo(previousIndex, C.TIME_UNSET)
        } else {
            player?.seekTo(0L)
        }
    }

    /**
     * Both delegate to the player and return false without one.
     */
    override fun hasNext(): Boolean {
        return if (player == null) false else player!!.hasNextMediaItem()
    }

    override fun hasPrevious(): Boolean {
        return if (player == null) false else player!!.hasPreviousMediaItem()
    }

    /**
     * Seeks back by the configured rewind step only on a seekable item with a positive step,
     * clamping at 0; for example, 3000 ms with a step of 10000 goes to 0.
     */
    override fun rewind() {
        if (player == null) return

        val rewind = ConfigLoader.get().playerConfig.rewind.toLong()

        if (player?.isCurrentMediaItemSeekable == true && rewind > 0) {
            var pos: Long = (player?.currentPosition ?: 0L) - rewind
            if (pos < 0) pos = 0

            player?.seekTo(pos)
        }
    }

    /**
     * Seeks forward by the configured step on a seekable item, clamped to the duration; for
     * example, 55000 + 10000 with a duration of 60000 goes to 60000.
     */
    override fun fastForward() {
        if (player == null) return

        val seek = ConfigLoader.get().playerConfig.forward

        if (player?.isCurrentMediaItemSeekable == true && seek > 0) {

            var position = player!!.currentPosition + seek

            if (position > player!!.duration) position = player!!.duration

            player!!.seekTo(position)
        }
    }

    /**
     * Stores the objects and attaches their surface immediately when a player exists.
     */
    override fun setRenderingObject(renderingObject: RenderingObjects) {
        renderingObjects = renderingObject
        setSurface(renderingObject.surfaceObject)
    }

    fun getCurrentPlayingIndex(): Int {
        return if (player == null) 0 else player!!.currentMediaItemIndex
    }

    override fun switchToLive(): Boolean {
        return switchMedia(false)
    }

    override fun switchToSecondary(): Boolean {
        return switchMedia(true)
    }

    /**
     * Prepares the current queue again without forced resets; nothing is rebuilt.
     */
    override fun retry() {
        if(!scope.isActive)
            return

        scope.launch {
            if (player != null) {
                preparePlayer(false, false, null)
            }
        }
    }

    /**
     * Sets the replay flag so that the next getState call reports -10, then seeks to 0 and starts
     * through playPlayer, which also turns autoPlay on.
     */
    override fun restart() {
        if (player == null) return

        isReplay = true
        player?.seekTo(0L)
        playPlayer()
    }

    /**
     * The stopping flag makes onMediaCompleted ignore completions raised during teardown;
     * playMedia clears it again.
     */
    override fun stop() {
        isPlayerStopping = true
        destroyPlayer()
    }

    fun destroyPlayer() {
        destroyCorePlayer()
    }

    /**
     * Clamps the index to the last timeline window and seeks to its start; an empty timeline gives
     * -1 and nothing happens.
     */
    fun playAt(index: Int) {
        if (player == null) return
        var index = index

        if (index >= player!!.currentTimeline.windowCount) index =
            player!!.currentTimeline.windowCount - 1

        if (index >= 0) {
            player!!.seekTo(index, 0)
            playPlayer()
        }
    }

    override fun share() {
        if (ConfigLoader.showLogs)
            Log.d(TAG, "Share clicked ")
    }

    override fun showFullscreen() {
        if (ConfigLoader.showLogs)
            Log.d(TAG, "Fullscreen clicked ")
    }

    override fun close() {
        if (ConfigLoader.showLogs)
            Log.d(TAG, "Close clicked ")
    }

    /**
     * Saves the flag in the config even without a player. The player's volume is set to 0 when
     * muting and to the device volume when unmuting, and the mute event is sent only when a player
     * exists.
     */
    override fun mute(status: Boolean) {
        ConfigLoader.get().playerConfig.isMute = status
        if (player != null) {
            var set = 0f
            if (!status) {
                set = player!!.deviceVolume.toFloat()
            }
            player!!.volume = set

            eventManager?.sendMute(status)
        }
    }

    /**
     * Sets the queue on the player, prepares it and positions it. Returns 400 without a player,
     * 404 for an empty queue, 500 if any step throws and 200 on success. forceResetLive keeps only
     * the first child for a single live item; forceResetVod rebuilds the current VOD item's source
     * before the normal path.
     */
    private suspend fun preparePlayer(
        forceResetLive: Boolean,
        forceResetVod: Boolean,
        mediaPos:Pair<Int,Long>?
     ):Int{
        try {
            if(player==null){
                return 400
            }

            // Both lists are checked, because a config may be queued while its source is missing,
            // or the reverse after clearQueue with internal ads.
            val mlcSize = streams.size

            if (mlcSize == 0){
                return 404
            }

            if (mediaSource.size == 0){
                return 404
            }

            // Read before setMediaSource, so it describes the item that was loaded before this
            // call.
            val isCurrentMediaDynamic = player?.isCurrentMediaItemLive

            // Pause the player while it is playing or loading
            if (player?.isPlaying == true || player?.isLoading == true) {
                player?.playWhenReady = false
            }

            // Clipping takes priority over both reset modes; the clip bounds apply to the whole
            // concatenation.
            if (isClippedVideo) {
                player?.setMediaSource(ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd * 1000))
                player?.prepare()
            } else if (isCurrentMediaDynamic == true && mlcSize == 1 && forceResetLive) {
                player?.playWhenReady = true
                val ms = mediaSource.getMediaSource(0)
                ExoPlayerFactory.releaseAdLoader()
                mediaSource.clear()
                mediaSource.addMediaSource(ms)

                player?.setMediaSource(
                    getAdSource(CoreUtilsBase.getLastContextUsingReflection(),
                        getMediaConfigAt(player!!.currentMediaItemIndex), mediaSource),
                    player?.isCurrentMediaItemDynamic == true
                )
                player?.prepare()
            }else{
                // Normal path: the queue is set with position reset, then seeked to restoreMedia
                // when its position is positive, or else to the requested position.
                if (forceResetVod) forceResetVod(mlcSize)
                val adSource = getAdSource(CoreUtilsBase.getLastContextUsingReflection(),
                    getMediaConfigAt(player?.currentMediaItemIndex ?: 0), mediaSource)
                player?.setMediaSource(adSource,true)
                player?.prepare()
                if (restoreMedia != null && restoreMedia?.second!! > 0) {
                    player?.seekTo(restoreMedia!!.first, restoreMedia!!.second)
                }
                else
                    if(mediaPos!=null){
                        player?.seekTo(mediaPos.first,mediaPos.second)
                    }
            }

            // For non-dynamic items restoreMedia is applied once more after preparation and then
            // cleared, so it is used for a single prepare only.
            if (player != null && !player!!.isCurrentMediaItemDynamic) {
                if (restoreMedia != null) {
                    player?.seekTo(
                        restoreMedia!!.first,
                        restoreMedia!!.second
                    )
                    restoreMedia = null
                }

                // Time codes are honoured only when exactly one stream is queued, keyed by that
                // stream's id.
                if (mlcSize == 1) {
                    val detail = streams[0]
                    val time = dictTimeCodes[detail.id]
                    if (time != null && time != 0) {
                        player?.seekTo(
                            playerWindow,
                            (if (isCurrentMediaDynamic == true) C.INDEX_UNSET else time.toLong()) as Long
                        )
                    }
                }
            }

            // Without rendering objects setSurface(null) creates an empty holder, and the video
            // surface is cleared.
            if (renderingObjects != null) {
                setRenderingObject(renderingObjects!!)
            } else
                setSurface(null)

            updateAudioAttrib()
        } catch (e: Exception) {
            return 500

        }

        // Runs separately from the setup above, so a metadata or chapter error still returns 500
        // even though the player is already prepared.
        try {
            val current = getCurrent()
            val stream = getStream(current!!.id)
            // A pending chapter id from the policy config is applied once and then reset, so later
            // prepares do not jump to it again.
            if (stream.hasChapters(ConfigLoader.get().policyEnforceConfig.chapterId)) {
                updateChapterPlayback(ConfigLoader.get().policyEnforceConfig.chapterId)
                ConfigLoader.get().policyEnforceConfig.resetChapterId()
            }
            // Live streams are always set to speed 1.0, whatever speed the user chose earlier.
            if (stream.isLive == 1) {
                val param = PlaybackParameters(ExoPlayerFactory.getPlaybackSpeed("1.0"), 1f)
                player?.playbackParameters = param
            }
            // Playback starts here only if autoPlay is on, so the pause done at the top of this
            // method stays in effect otherwise.
            player?.playWhenReady = autoPlay
        } catch (ie: Exception) {
            return 500
        }

        return 200
    }

    /**
     * Chooses the content type from the current item's stream metadata, using 3 whenever the item
     * cannot be resolved, and asks the player to handle audio focus.
     */
    private suspend fun updateAudioAttrib() {
        // Content type 1 (speech) for audio-only streams, 3 (movie) otherwise
        var usage: Int
        if (player == null) {
            usage = 3
        } else {
            // Index is bounds-checked against the concatenation; an out-of-range index falls back
            // to 3.
            val config =
                    if (player!!.currentMediaItemIndex < mediaSource.size) findStream(mediaSource.getMediaSource(player?.currentMediaItemIndex ?: 0).mediaItem.mediaId) else null

            if (config != null) {
                usage = if (getStream(config.id).audioOnly == 1)
                    1
                else 3
            } else usage = 3
        }


        val audioAttributes = AudioAttributes.Builder()
                .setContentType(usage)
                .setUsage(C.USAGE_MEDIA)
                .build()

        player?.setAudioAttributes(audioAttributes, true)
    }

    fun hasPlayer(): Boolean {
        return player != null
    }

    /**
     * Counts buffering as playing: any state other than ended or idle while playWhenReady is set.
     */
    fun isPlaying(): Boolean {
        return player != null
                && player?.playbackState != Player.STATE_ENDED
                && player?.playbackState != Player.STATE_IDLE
                && player?.playWhenReady == true
    }

    fun setStreamUrl(url: String?) {
    }

    fun setStream(stream: Stream?) {
        this.stream = stream
    }

    fun getStream(): Stream? {
        return stream
    }

    /**
     * Returns the cached Stream when the config loader has it; otherwise loads it, resuming with
     * the stream or throwing the loader's error, or a 404 SAException when both are null.
     */
    private suspend fun getStream(id: String): Stream = suspendCancellableCoroutine { continuation ->
        val cached = ConfigLoader.get().getStream(id)
        // The cached path completes at once without suspending.
        if (cached != null) {
            continuation.resume(cached)
        } else {
            ConfigLoader.get().getStream(MediaConfig(id), object : IStreamListener {
                override fun onStreamLoaded(stream: Stream?, e: SAException?) {
                    if (!scope.isActive) return

                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else if (stream != null) {
                        continuation.resume(stream)
                    } else {
                        continuation.resumeWithException(
                            SAException(CoreUtilsBase.getStrResByID(R.string.slk_media_meta_error), 404)
                        )
                    }
                }
            })
        }
    }

    fun invokeEventFromOutside(stateCode: Int) {
        eventManager?.invokeEventFromOutside(stateCode)
    }

    /**
     * Codes returned: buffering 8, ready while playWhenReady 5, ready while paused 7, ended 12,
     * and -10 for anything else, no player, or a pending replay flag.
     */
    override fun getState(): Int {
        // Maps the ExoPlayer state to the player status codes
        if(isReplay){
            isReplay = false
            return -10
        }

        if (player == null) return -10
        try {
            if (player!!.playbackState == Player.STATE_BUFFERING)
                return 8
            else if (player!!.playbackState == Player.STATE_READY
                && (player!!.playbackState != Player.STATE_IDLE) && player!!.playWhenReady) {
                return 5
            }
            else if (player!!.playbackState == Player.STATE_READY
                && player!!.playWhenReady) {
                return 6
            } else if (player!!.playbackState == Player.STATE_READY
                && !player!!.playWhenReady) {
                return 7
            } else if (player!!.playbackState == Player.STATE_ENDED)
                return 12
        } catch (ex: NullPointerException) {
            return -10
        }

        return -10
    }

    /**
     * Returns false when there is no event manager, which leaves the listener unregistered.
     */
    override fun addListener(listener: IMediaStatus): Boolean {
        if (eventManager != null) {
            eventManager!!.addListener(listener, "")
            return true
        }
        return false
    }

    override fun removeListener(mediaStatus: IMediaStatus) {
        if (eventManager != null) {
            eventManager!!.removeListener(mediaStatus)
        }
    }

    /**
     * Calls the listener unless the player is stopping. With internal ads off, a present ad
     * container suppresses the call; with no rendering objects the listener is still called.
     */
    override fun onMediaCompleted(listener: IGenericListener) {
        if (isPlayerStopping) return

        if (!ConfigLoader.get().playerConfig.useInternalAds) {
            if (renderingObjects == null) {
                listener.onLoaded(null, null)
                return
            }
            if (renderingObjects!!.adContainer != null)
                return
        }

        listener.onLoaded(null, null)
    }

    override fun onStatus(state: Int, status: Status) {
    }

    fun getMediaList(): List<Any> {
        return streams.subList(0, streams.size)
    }

    fun getEventManager(): EventManager? {
        return eventManager
    }

    fun getStatus(status: IMediaStatus?) {
        if (status != null) {
            eventManager?.getStatus(status)
        }
    }

    private fun getCurrentID(): String {
        val cfg = getCurrentPlaying()
        return cfg?.id ?: ""
    }

    override fun getSpeed(): String {
        return ConfigLoader.get().playerConfig.speedModes
    }

    override fun setSpeed(speed: String): Boolean {
        if (player == null) return false
        try {
            val param = PlaybackParameters(ExoPlayerFactory.getPlaybackSpeed(speed), 1f)
            player?.playbackParameters = param
            ConfigLoader.get().playerConfig.setSpeedModes(speed)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns false when nothing is playing. Otherwise it switches the current video between
     * secondary and live, then prepares again with a live reset in the background and raises event
     * 8.
     */
    private fun switchMedia(isLive: Boolean): Boolean {
        if (getCurrentPlaying() == null) return false

        val stream = ConfigLoader.get().getStream(getCurrentPlaying()?.id!!)
        val preview = stream.getVideo(getCurrentPlaying())
        preview.switchToSecondary(isLive)
        if (scope.isActive) {
            scope.launch {
                preparePlayer(true, false, null)
                invokeEventFromOutside(8)
            }
        }
        return true
    }

    /**
     * Drops the stream's HS entry when present, then prepares again with a live reset; returns
     * false only when nothing is playing.
     */
    @SuppressLint("RestrictedApi")
    private fun switchMediaFromMFL(): Boolean {
        val current = getCurrentPlaying() ?: return false

        val stream = ConfigLoader.get().getStream(current.id)
        if (stream.hasHS()) {
            stream.removeHs()
        }

        if (scope.isActive) {
            scope.launch {
                preparePlayer(true, false, null)
            }
        }
        return true
    }

    /**
     * Returns whether the error is treated as critical. A null error forces a full reset and
     * returns false. Live streams are always prepared again first. Without network, in error modes
     * 1 or 2, the method prepares again and returns false. Otherwise the outcome depends on the
     * error code.
     */
    suspend fun handleErrors(ex:PlaybackException?):Boolean{
        if(ex==null){
            preparePlayer(true, true, null)
            return false
        }

        var critical = false
        val stream = getStream(getCurrentPlaying()!!.id)
        if(stream.isLive == 1){
            preparePlayer(true, false, null)
        }

        val networkAvailable = CoreUtilsBase.isNetworkAvailable()
        val mode = ConfigLoader.get().playerConfig.errorHandlingModes
        if (!networkAvailable && (mode == 1 || mode == 2)) {
            preparePlayer(true, false, null)
            return critical
        }

        var retry = false
        // PlaybackException error codes
        when(ex.errorCode){
            // 1002 is the behind-live-window code; a full reset re-anchors to the live window and
            // is not critical.
            1002 -> {
                retry = true
                preparePlayer(true, true, null)
            }
            // IO error codes, except 2006, prepare again. The first time chunkless preparation is
            // turned off and sources are rebuilt; on a repeat the retry flag is cleared, so the
            // result is critical without a switch.
            2000, 2001, 2002, 2003, 2004, 2005, 2007, 2008 -> {
                retry = true
                preparePlayer(true, false, null)
                critical = true
                if (allowChunklessPreparation) {
                    allowChunklessPreparation = false
                    preparePlayer(true, true, null)
                } else {
                    retry = false
                }
            }
            // Parsing error codes retry only the first time, with chunkless preparation off; later
            // ones are critical without a retry.
            3001, 3002, 3003, 3004 -> {
                critical = true
                if (allowChunklessPreparation) {
                    allowChunklessPreparation = false
                    retry = true
                    preparePlayer(true, true, null)
                }
            }
            else ->{
                // Any other code is critical and retried, which leads to switchMediaFromMFL below.
                critical = true
                retry = true
            }
        }

        // A critical error that was retried moves on to the next source
        return if (critical && retry) switchMediaFromMFL() else critical
    }

    /**
     * Built once and attached to every player through addRemoveListeners. Errors go through
     * handleErrors on the scope; discontinuities blank the current surface; timeline changes may
     * seek to the live edge or pause secure content; size changes resize the layout.
     */
    private fun createEventCollector() {
        if (eventCollector == null) {
            eventCollector = object : AnalyticsListener {

                override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
                    if(scope.isActive){
                        scope.launch {
                            handleErrors(error)
                        }
                    }
                }

                // Clears whichever surface type is attached so that no stale frame shows across a
                // seek or item change; a TextureView without a texture is skipped.
                override fun onPositionDiscontinuity(
                    eventTime: AnalyticsListener.EventTime,
                    reason: Int
                ) {
                    if (renderingObjects == null) return
                    val surfaceObject = renderingObjects!!.surfaceObject ?: return
                    if (surfaceObject is Surface) {
                        EGLUtils.clearSurface(surfaceObject)
                    } else if (surfaceObject is SurfaceView) {
                        EGLUtils.clearSurface(surfaceObject.holder.surface)
                    } else if (surfaceObject is TextureView) {
                        try {
                            if (surfaceObject.surfaceTexture != null) {
                                EGLUtils.clearSurface(Surface(surfaceObject.surfaceTexture))
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }

                override fun onTimelineChanged(
                    eventTime: AnalyticsListener.EventTime,
                    reason: Int
                ) {
                    if (player == null) return
                    // Example: a live duration of 60000 ms at position 45000 is 15000 ms behind,
                    // more than 12000, so it jumps to the edge; at 50000 it stays.
                    if (configResolver!!.seekToEdge( ) && isPlaying()) {
                        if (player!!.isCurrentMediaItemLive) {
                            if (player!!.duration > 0 && player!!.duration - player!!.currentPosition > 12000L) {
                                seekToEdge()
                            }
                        }
                    }
                    if (ConfigLoader.get().playerConfig.encrypted) {
                        secureContent()
                    }
                }

                override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
                    updateSurfaceDimen()
                }

            }
        }
    }

    /**
     * Sets the layout's ratio to width divided by height, for example 1920/1080 ≈ 1.78; it returns
     * early without rendering objects, a layout or a video format.
     */
    private fun updateSurfaceDimen() {
        if (renderingObjects == null) return
        val aspectRatioFrameLayout: AspectRatioFrameLayout =
            renderingObjects!!.aspectRatioFrameLayout ?: return

        val format = player?.videoFormat ?: return

        try {
            val height = player?.videoFormat?.height ?: return
            aspectRatioFrameLayout.setAspectRatio(format.width.toFloat() / height)
        } catch (ignore: Exception) {
        }

    }

    /**
     * Pauses whenever a presentation display is detected for encrypted content.
     */
    private fun secureContent() {
        if (CoreUtilsBase.checkForPresentationDisplays()) {
            pause()
        }
    }

    /**
     * Returns true only when the message contains the marker string. It then reports an error for
     * the current item and either skips to the next one or pauses when there is no next item.
     */
    fun handleErrorMediaSource(exception: String?): Boolean {
        if (exception != null && exception.contains("abcxyzlmn001")) {
            eventManager?.invokeErrorFromOutside(getCurrentPlaying(),
                SAException("Unable to play", 404)
            )
            // The source is set and prepared again before seeking, so the skip lands on index + 1
            // at 0 ms; the 100 ms delay lets the error handling finish first.
            if (hasNext()) {
                scope.launch {
                    delay(100)
                    val position = player?.currentMediaItemIndex ?: 0
                    player?.setMediaSource(mediaSource)
                    player?.prepare()
                    seekTo(position + 1, 0)
                }
            } else {
                pause()
            }
            return true
        }
        return false
    }

    /**
     * Events are sent synchronously, while the player still exists; stopping, release and clearing
     * of references happen later in a coroutine on the scope.
     */
    private fun destroyCorePlayer() {
        eventManager?.sendUserExit()
        eventManager?.invokeEventFromOutside(17)
        scope.launch {
            stopPlayer()
            player?.apply {
                removeListener(playerListener)
                clearVideoSurface()
                release()
            }
            player = null
            audioManager = null

            settingsContentObserver?.apply {
                CoreUtilsBase.getLastContextUsingReflection()
                    .contentResolver.unregisterContentObserver(this)
                clear()
                settingsContentObserver = null
            }

            bitrateHelper = null
            renderingObjects = null
            mediaSource.clear()
            eventManager?.clearListeners()
        }
    }

    /**
     * The argument is used only when no rendering objects exist yet; otherwise the stored object's
     * surface is applied. A TextureView, SurfaceView or Surface is attached by type, and any other
     * object type is ignored apart from the scaling mode.
     */
    fun setSurface(surfaceObject: Any?) {
        if (renderingObjects == null) {
            renderingObjects = RenderingObjects(surfaceObject, null)
        }

        if (hasPlayer()) {

            // A null stored surface clears the video output and skips the scaling-mode update.
            val surfaceObject = renderingObjects?.surfaceObject ?: run {
                player?.clearVideoSurface()
                return
            }

            when (surfaceObject) {
                is TextureView -> {
                    player?.setVideoTextureView(surfaceObject)
                }
                is SurfaceView -> {
                    player?.setVideoSurfaceView(surfaceObject)
                }
                is Surface -> {
                    player?.setVideoSurface(surfaceObject)
                }
            }

            player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        }
    }
}
