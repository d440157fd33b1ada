/*
 * Starts Slike playback of one media item and follows its progress as an IMediaStatus listener.
 * startVideoPLayer stores the list item index and callback, configures the shared ConfigLoader
 * and, once its init completes, plays the media into the given rendering objects with this view as
 * listener. onStatus keeps the latest position and tells the callback when it reaches the
 * duration. Every control goes through the SlikePlayer2.get() singleton, so it acts on whatever
 * that player is playing.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import `in`.slike.player.v3.SlikePlayer2
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.Pair
import logging.Logger

class VideoPlayerView : FrameLayout, IMediaStatus {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val TAG = "VideoPlayerView"

    /**
     * Stays -1 until startVideoPLayer stores the index reported back in onVideoFinished.
     */
    private var currentItemPosition = -1
    private var currentPositionInVideo: Long = 0
    private var videoCallback: VideoManager.VideoManagerCallback? = null

    /**
     * Prefers the last position given by onStatus and asks the player directly while that value is
     * still 0.
     */
    val currentVideoPosition: Long
        get() {
            var currentPosition = currentPositionInVideo
            if (currentPosition == 0L) {
                currentPosition = SlikePlayer2.get().position
            }
            return currentPosition
        }

    val videoDuration: Long
        get() {
            return SlikePlayer2.get().duration
        }

    fun muteVideo() {
        SlikePlayer2.get().mute(true)
    }

    override fun onStatus(status: Int, extra: Status?) {
        // A status without extra resets the stored position to 0.
        currentPositionInVideo = extra?.position ?: 0
        val videoDuration = videoDuration
        // The duration check stops a 0 duration from counting as finished. Once the position
        // reaches the end, each later status call fires the callback again.
        if (videoDuration > 0 && currentPositionInVideo >= videoDuration) {
            videoCallback?.onVideoFinished(currentItemPosition)
        }
        Logger.debug(
            TAG,
            " onStatus : Video Position : " + currentPositionInVideo + " , Video Duration : " + videoDuration
        )

        super.onStatus(status, extra)
    }


    internal fun startVideoPLayer(
        renderingObjects: RenderingObjects,
        resumePosition: Long,
        mediaId: String,
        currentItemPosition: Int,
        videoCallback: VideoManager.VideoManagerCallback?
    ) {
        this.currentItemPosition = currentItemPosition
        this.videoCallback = videoCallback

        ConfigLoader.get().playerConfig.setResizeMode(1)
        ConfigLoader.get().policyEnforceConfig.skipAds(true)
        val appinfo: String = "YOUR_SLIKE_APP_ID"
        val version: String = "5.5.2"
        // Playback is requested only inside the init completion callback, whose two arguments are
        // ignored.
        ConfigLoader.get().init(appinfo, false, false, version, { _, _ ->
            val config = MediaConfig(mediaId)
            SlikePlayer2.get().playMedia(
                config, renderingObjects, Pair(0, resumePosition), this
            )
        })
    }

    fun stopVideo() {
        SlikePlayer2.get().stop()
    }

    fun unMuteVideo() {
        SlikePlayer2.get().mute(false)
    }
}
