/*
 * Hosts a media player inside an Android Service and exposes it through SLPlayer, while also
 * acting as the player's own IMediaStatus listener. A playMedia call stores the config, rendering
 * objects, start position and caller's listener. It checks the network, resolves a Stream from
 * ConfigLoader, reports timings through KMMCommunication, then lets prepareMedia check the stream
 * type and hand the media to CorePlayerX, creating it through initPlayer if needed. Status
 * callbacks from CorePlayerX come back into this class and are forwarded to the stored listener.
 * Queries and controls delegate to corePlayer and fall back to fixed values when none exists. All
 * coroutine work runs in one Main-dispatcher scope, whose children stopPlayer cancels when the
 * task is removed or the service is destroyed.
 */
package `in`.slike.player.v3.player

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentManager

import `in`.slike.player.v3.SLPlayer
import `in`.slike.player.v3core.AdsStatus
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.DeviceDetails
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.IStreamListener
import `in`.slike.player.v3core.KMMCommunication
import `in`.slike.player.v3core.R
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.Stream
import `in`.slike.player.v3core.commoncore.ERROR
import `in`.slike.player.v3core.configs.ConfigResolver
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.configs.PolicyConfig
import `in`.slike.player.v3core.mdos.AdObject
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.CoreUtilsBase
import `in`.slike.player.v3core.utils.Pair
import `in`.slike.player.v3core.utils.SAException

import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passes itself as the IMediaStatus to CorePlayerX, so player events and requests pass through
 * here before reaching the caller's listener.
 */
class SlikeServicePlayer : Service(), SLPlayer, IMediaStatus {
    private val TAG = "ssp"
    /**
     * Null until initPlayer creates it; stop and stopPlayer set it back to null, after which every
     * delegating method returns its fallback.
     */
    private var corePlayer: CorePlayerX? = null
    /**
     * Start position given to corePlayer.playMedia by prepareMedia when a player already exists;
     * set by playMedia and cleared by reset.
     */
    private var position: Pair<Int, Long>? = null
    private var mediaConfig: MediaConfig? = null
    /**
     * Launched blocks all run on the main thread, so the fields below are written from one thread;
     * stopPlayer cancels only the children, so the scope still accepts new launches afterwards.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Listener supplied by playMedia; once stopPlayer or reset clears it, forwarded callbacks are
     * dropped and forwarded requests return null.
     */
    private var mediaStatus: IMediaStatus? = null
    private var renderingObjects: RenderingObjects? = null
    private var isSimuliveScheduled = false
    /**
     * Latest config passed to playMedia, compared after the stream resolves so that a superseded
     * request does not start playback.
     */
    private var restConf: MediaConfig? = null
    /**
     * Local fullscreen flag, flipped by showFullscreen and cleared by close; it is not synced with
     * the player's own state.
     */
    private var isFullscreen = false

    /**
     * Returns the stream already held by ConfigLoader if there is one; otherwise suspends until
     * the listener fires, resuming with the stream, rethrowing the loader's error, or throwing a
     * 404 SAException when both are null.
     */
    private suspend fun getStream(id: String): Stream {
        return ConfigLoader.get().getStream(id) ?: suspendCancellableCoroutine {
            ConfigLoader.get().getStream(MediaConfig(id),object :IStreamListener{
                override fun onStreamLoaded(stream: Stream?, err: SAException?) {
                    // When the scope is no longer active the result is discarded and the
                    // continuation is never resumed.
                    if(!scope.isActive)
                        return
                    if(err != null)
                        it.resumeWithException(err)
                    else if (stream != null)
                        it.resume(stream)
                    else it.resumeWithException(SAException(CoreUtilsBase.getStrResByID(R.string.slk_media_meta_error),404))
                }
            })
        }
    }

    /**
     * Each bind returns a new MainServiceBinder wrapping this service instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return MainServiceBinder(this)
    }

    /**
     * This and the following IMediaStatus callbacks are forwarded unchanged to the listener from
     * playMedia.
     */
    override fun onMute(mute: Boolean) {
        mediaStatus?.onMute(mute)
    }

    override fun onPlayerReady(isReady: Boolean) {
        mediaStatus?.onPlayerReady(isReady)
    }

    override fun onError(err: SAException) {
        mediaStatus?.onError(err)
    }

    override fun onCues(cue: Any?) {
        mediaStatus?.onCues(cue)
    }

    override fun onVolumeChanged(volume: Float) {
        mediaStatus?.onVolumeChanged(volume)
    }

    override fun onStatus(state: Int, status: Status?) {
        mediaStatus?.onStatus(state, status)
    }

    override fun onPromptScreenShow() {
        mediaStatus?.onPromptScreenShow()
    }

    override fun onAdStatus(status: AdsStatus?) {
        mediaStatus?.onAdStatus(status)
    }

    override fun onVideoSizeChanged(vidWidth: Int, vidHeight: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        mediaStatus?.onVideoSizeChanged(vidWidth, vidHeight, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    /**
     * Query methods from here delegate to corePlayer and return a fixed default when no player
     * exists.
     */
    override fun getLastStatus(): Status? {
        return corePlayer?.getLastStatus()
    }

    override fun getAvailableBitrates(): Array<String> {
        return corePlayer?.getAvailableBitrates() ?: emptyArray()
    }

    override fun getCurrent(): MediaConfig? {
        return corePlayer?.getCurrent()
    }

    /**
     * Requests the player makes for auth tokens, policy, container, messages, pending intents and
     * ads are answered by the caller's listener.
     */
    override fun getAuthToken(config: MediaConfig?): Pair<String, String>? {
        return mediaStatus?.getAuthToken(config)
    }

    override fun onPolicyConfig(config: MediaConfig?): PolicyConfig? {
        return mediaStatus?.onPolicyConfig(config)
    }

    override fun onContainerRequired(): Pair<Int, FragmentManager>? {
        return mediaStatus?.onContainerRequired()
    }

    override fun getMsgForID(id: Int): String? {
        return mediaStatus?.getMsgForID(id)
    }

    override fun onPendingIntent(config: MediaConfig?): PendingIntent? {
        return mediaStatus?.onPendingIntent(config)
    }

    override fun onAdFor(config: MediaConfig?, adtype: Int, position: Long): AdObject? {
        return mediaStatus?.onAdFor(config, adtype, position)
    }

    override fun getState(): Int {
        return corePlayer?.getState() ?: -10
    }

    override fun getPlayer(): Any? {
        return corePlayer
    }

    override fun getDuration(): Long {
        return corePlayer?.getDuration() ?: 0
    }

    override fun getPosition(): Long {
        return corePlayer?.getPosition() ?: 0
    }

    override fun getBufferedPosition(): Long {
        return corePlayer?.getBufferedPosition() ?: 0
    }

    override fun getVolume(): Int {
        return corePlayer?.getVolume() ?: 0
    }

    override fun getPlayerType(): Int {
        return corePlayer?.getPlayerType() ?: 6
    }

    override fun getSpeed(): String {
        return corePlayer?.getSpeed() ?: "1.0"
    }

    /**
     * Control methods are silent no-ops while corePlayer is null.
     */
    override fun play() {
        corePlayer?.playPlayer()
    }

    override fun pause() {
        corePlayer?.pausePlayer()
    }

    override fun restart() {
        corePlayer?.restart()
    }

    override fun retry() {
        corePlayer?.retry()
    }

    /**
     * Stops playback and drops the reference without calling destroyPlayer, unlike stopPlayer; the
     * next prepareMedia then goes through initPlayer and builds a fresh CorePlayerX.
     */
    override fun stop() {
        corePlayer?.stop()
        corePlayer = null
    }

    override fun next() {
        corePlayer?.next()
    }

    override fun previous() {
        corePlayer?.previous()
    }

    override fun fastForward() {
        corePlayer?.fastForward()
    }

    override fun rewind() {
        corePlayer?.rewind()
    }

    override fun hasNext(): Boolean {
        return corePlayer?.hasNext() ?: false
    }

    override fun hasPrevious(): Boolean {
        return corePlayer?.hasPrevious() ?: false
    }

    override fun getCurrentBitrate(): String {
        return corePlayer?.getCurrentBitrate() ?: "AUTO"
    }

    override fun seekTo(sec: Long) {
        corePlayer?.seekTo(sec)
    }

    override fun setVolume(volume: Int) {
        corePlayer?.setVolume(volume)
    }

    override fun setBitrate(modes: String): Boolean {
        return corePlayer?.setBitrate(modes) ?: false
    }

    override fun setSpeed(speed: String): Boolean {
        return corePlayer?.setSpeed(speed) ?: false
    }

    /**
     * Creates CorePlayerX if absent and initialises it; playback starts only when initPlayer
     * returns 200 and a config is stored, and then always from Pair(0, 0L) rather than the saved
     * position. From onCreate there is no config yet, so it only initialises.
     */
    private fun initPlayer() {
        scope.launch {
            if (corePlayer == null) {
                corePlayer = CorePlayerX(baseContext, scope)
            }
            val addSDK = corePlayer?.initPlayer(baseContext)
            if (addSDK == 200 && mediaConfig != null) {
                if (mediaConfig == null || corePlayer == null) {
                    mediaStatus?.onError(
                        SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_something_went_wrong), 409)
                    )
                    onError(SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_something_went_wrong), 409), ERROR.OTHER)
                } else
                    corePlayer?.playMedia(mediaConfig!!, renderingObjects!!, Pair.create(0, 0L), this@SlikeServicePlayer)
            }
        }
    }

    /**
     * Stores all arguments before any check, so the listener receives the errors raised below and
     * prepareMedia reads these fields.
     */
    override fun playMedia(config: MediaConfig, renderingObjects: RenderingObjects, position: Pair<Int, Long>, mediaStatus: IMediaStatus?) {
        scope.launch {
            mediaConfig = config
            this@SlikeServicePlayer.position = position
            this@SlikeServicePlayer.mediaStatus = mediaStatus
            this@SlikeServicePlayer.renderingObjects = renderingObjects
            restConf = config

            // With no network, the listener is told and the error is sent to KMMCommunication;
            // nothing else runs.
            if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {
                mediaStatus?.onError(
                    SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error), 409)
                )
                onError(SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error), 409), ERROR.OTHER)
                return@launch
            }

            // Local and third-party content skips stream lookup and telemetry; prepareMedia then
            // uses the config's own stream type.
            if (config.isLocalContent() || config.isThirdPartyID()) {
                prepareMedia(null)
                return@launch
            }
            // Keys are set from the current time in milliseconds as a string and the config id
            // before status 500 is sent with device details.
            val rid = System.currentTimeMillis().toString()
            val pid = config.getId()
            KMMCommunication.setUpKeys(rid, pid, ConfigResolver.get().canSendData())

            val deviceDetails: String = DeviceDetails.getDeviceDetails()
            KMMCommunication.sendMediaStatus(500, deviceDetails)

            val streamRequestTime = System.currentTimeMillis()

            try {
                // May suspend; another playMedia can replace the stored fields while this waits.
                val stream = getStream(config.getId())

                // a later playMedia call has replaced this config
                if (restConf != null && restConf?.hashCode() != config.hashCode()) {
                    return@launch
                }
                // Time spent resolving the stream, sent as "pfa". For example, a stream resolved
                // 320 ms after streamRequestTime gives "320".
                val streamResolveTime = System.currentTimeMillis() - streamRequestTime
                val metaPar = HashMap<String, String>()
                metaPar["pfa"] = streamResolveTime.toString()

                KMMCommunication.sendMediaStatus(600)
                KMMCommunication.setPolling(metaPar)

                // A non-empty DAI id sets stream type 17 on the config before prepareMedia asks
                // the stream for its video type.
                if (!TextUtils.isEmpty(stream.getDaiId())) config.setStreamType(17)
                prepareMedia(stream)

            } catch (e: SAException) {
                if (mediaStatus != null) {
                    mediaStatus.onError(e)
                    onError(e, ERROR.OTHER)
                }
            }
        }
    }

    /**
     * Sends only the error code and type to KMMCommunication; callers notify the listener
     * separately.
     */
    private fun onError(e: SAException, errorType: ERROR) {
        KMMCommunication.sendMediaError(e.getCode(), errorType)
    }

    /**
     * Requires playMedia to have set mediaConfig. The type comes from the config, or from
     * stream.getVideoType when a stream is given. Only 1, 2, 3, 5, 15 and 16 continue; for example
     * a type of 4 yields a 409 "not parsable" error to both the listener and KMMCommunication.
     */
    private fun prepareMedia(stream: Stream?) {
        var streamType = mediaConfig?.getStreamType()!!
        if (stream != null) streamType = stream.getVideoType(mediaConfig)
        if (streamType != 1
            && streamType != 2
            && streamType != 3
            && streamType != 5
            && streamType != 15
            && streamType != 16
        ) {
            mediaStatus?.onError(
                SAException(
                    CoreUtilsBase.getMsg(mediaStatus, R.string.slk_stream_not_parsable),
                    409
                )
            )
            onError(
                SAException(
                    CoreUtilsBase.getMsg(mediaStatus, R.string.slk_stream_not_parsable),
                    409
                ),
                ERROR.OTHER
            )
        } else {
            // A missing player is created through initPlayer, which starts from position zero; an
            // existing one receives the stored position.
            if (corePlayer == null) initPlayer() else
                corePlayer?.playMedia(mediaConfig!!, renderingObjects!!, position!!, this)
        }
    }

    override fun playSimulive(mediaConfig: MediaConfig) {
        corePlayer?.playSimulive(mediaConfig)
    }

    // event 18 enters fullscreen, 19 leaves it
    override fun showFullscreen() {
        // Example: isFullscreen false becomes true and event 18 is sent; pressing again sends 19.
        if (ConfigLoader.showLogs) Log.d(TAG, "Fullscreen clicked ")
        isFullscreen = !isFullscreen
        isFullscreen?.let {
            if (!it)
                corePlayer?.eventManager?.invokeEventFromOutside(19)
            else
                corePlayer?.eventManager?.invokeEventFromOutside(18)
        }
    }

    override fun share() {
        if (ConfigLoader.showLogs) Log.d(TAG, "Share clicked ")
        corePlayer?.eventManager?.invokeEventFromOutside(21)
    }

    /**
     * Sends event 56 and, if the flag says fullscreen, also sends 19 and resets the flag so the
     * next showFullscreen enters fullscreen again.
     */
    override fun close() {
        if (ConfigLoader.showLogs) Log.d(TAG, "Close clicked ")
        corePlayer?.eventManager?.invokeEventFromOutside(56)
        isFullscreen?.let {
            if (it) {
                corePlayer?.eventManager?.invokeEventFromOutside(19)
                isFullscreen = false
            }
        }
    }

    override fun seekToEdge() {
        corePlayer?.seekToEdge()
    }

    override fun switchToLive(): Boolean {
        return corePlayer?.switchToLive() ?: false
    }

    override fun updateChapterPlayback(id: String) {
        corePlayer?.updateChapterPlayback(id)
    }

    override fun switchToSecondary(): Boolean {
        return corePlayer?.switchToSecondary() ?: false
    }

    override fun isMuted(): Boolean {
        // Without a player, the mute setting from the player config is reported.
        return this.corePlayer?.isMuted() ?: ConfigLoader.get().getPlayerConfig().isMute
    }

    override fun mute(mute: Boolean) {
        corePlayer?.mute(mute)
    }

    /**
     * Extra listeners are not kept; the only listener is the one passed to playMedia.
     */
    override fun addListener(status: IMediaStatus): Boolean {
        return false
    }

    override fun removeListener(mediaStatus: IMediaStatus) {
    }

    /**
     * Cancelling child coroutines first keeps a pending stream load from starting playback after
     * teardown; the listener is cleared only when a player existed.
     */
    private fun stopPlayer() {
        if (scope.isActive) scope.coroutineContext.cancelChildren()
        if (corePlayer != null) {
            corePlayer?.stop()
            corePlayer?.destroyPlayer()
            mediaStatus = null
        }
        corePlayer = null
    }

    /**
     * Creates and initialises the player as soon as the service starts, before any media is
     * requested.
     */
    override fun onCreate() {
        super.onCreate()
        initPlayer()
    }

    /**
     * Closing the app's task also tears down playback and ends the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopPlayer()
        stopSelf()
    }

    /**
     * Teardown also runs here in case the service is stopped without a task removal.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Clears config, listener and position but leaves corePlayer, renderingObjects and restConf
     * unchanged.
     */
    fun reset() {
        mediaConfig = null
        mediaStatus = null
        position = null
    }

}
