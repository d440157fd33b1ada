/*
 * Plays a hero-banner video for a CompanyOffers item and remembers where playback stopped. Both
 * bind and onViewHolderActive start playback. Playback goes ahead only when a child fragment
 * manager exists and the banner listener reports no other hero banner already focused; this holder
 * then takes the focus and restarts the player from the offer's resumePosition.
 * onChildViewNotActiveInWindow saves the position back into the offer before stopping, so the next
 * play resumes there, while onViewDestroyed stops without saving.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bralatro.timesprimeandroid.databinding.ViewVideoHolderBinding
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.views.VideoManager
import com.bralatro.timesprimeandroid.views.VideoPlayerView
import `in`.slike.player.v3core.ui.RenderingObjects
import logging.Logger

class VideoViewHolder(val binding: ViewVideoHolderBinding, val context: Context?, private val bannerCallback: HeroBannerListener, private val childFragmentManager: FragmentManager?) :
        BaseViewHolder(binding.root, context), VideoManager.VideoManagerCallback {

    private var FIX_VIDEO_POSITION: Int = 0
    private val videoFrame: VideoPlayerView
    private val TAG: String = "VIDEO_VH"
    private var companyOffer: CompanyOffers? = null

    init {
        videoFrame = binding.videoFrame
        // The generated id is later passed with the fragment manager to RenderingObjects in
        // handlePlayVideo.
        videoFrame.id = View.generateViewId()
        Logger.debug(TAG, " New ID For View : $videoFrame")
    }


    fun bind(companyOffer: CompanyOffers) {
        this.companyOffer = companyOffer
        Logger.debug(TAG, " On Bind promotions size : ${companyOffer.videoId}")
        handlePlayVideo()
    }

    override fun onVideoFinished(position: Int) {

    }

    fun onViewHolderActive() {
        Logger.debug(TAG, " onViewHolderActive : ${companyOffer?.videoId}")

        handlePlayVideo()
    }

    fun onViewDestroyed() {
        videoFrame.stopVideo()
    }

    fun onChildViewNotActiveInWindow() {
        Logger.debug(TAG, " onViewDetachedFromWindow : ${companyOffer?.videoId}")
        handleStopVideo()
    }

    private fun handleStopVideo() {
        companyOffer?.let { promotion ->
            val totalDuration = videoFrame.videoDuration
            val resumePositionCurrent = videoFrame.currentVideoPosition
            // A position within 10 of the end counts as finished. With a duration of 30000, a
            // position of 29995 resets to 0, while 29000 is saved. A zero position or unknown
            // duration saves the raw position.
            if (resumePositionCurrent > 0 && totalDuration > 0 && resumePositionCurrent >= totalDuration - 10) {
                // Reset the video resume position if video is ended.
                promotion.resumePosition = 0
            } else {
                promotion.resumePosition = resumePositionCurrent
            }
            videoFrame.stopVideo()
        }
    }

    private fun handlePlayVideo() {
        companyOffer?.let { promotion ->
            childFragmentManager?.let { fManager ->
                // First Check There is another Hero Banner Active or Not
                if (!bannerCallback.isAlreadyOtherHeroBannerFocused(itemView)) {
                    // Then set the current item view as Focused View to track Hero Banner Video
                    bannerCallback.setFocusedViewWithHeroBanner(itemView)

                    val renderingObjects = RenderingObjects(videoFrame.id, fManager)

                    // Stops any current playback on this frame before starting, so repeated calls
                    // from bind and onViewHolderActive begin from a stopped player.
                    videoFrame.stopVideo()
                    Logger.debug(TAG, " Play Video ID : ${videoFrame.id} Resume Position : ${promotion.resumePosition} find view : $videoFrame")

                    // Passes this holder as the player callback. FIX_VIDEO_POSITION is never
                    // changed from 0, and onVideoFinished and onBannerClicked do nothing here.
                    videoFrame.startVideoPLayer(
                            renderingObjects,
                            promotion.resumePosition.toLong(), promotion.videoId,
                            FIX_VIDEO_POSITION,
                            this)
                }
            }
        }
    }

    override fun onBannerClicked() {

    }
}
