/*
 * Inflates a video player layout for each list item and later finds that item's player again to
 * play or resume media in it. getVideoView gives each inflated player a generated view id and
 * records it under the item position. playResumeVideo uses that id to find the player in the item
 * view it is given. videoPlayerView is the one current player shared by all methods.
 * currentViewTag holds the tag of the item last played, so the manager stops the old player and
 * rebinds only when the item changes. Position and duration read from the current player and fall
 * back to 0 when none is bound.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bralatro.timesprimeandroid.R
import `in`.slike.player.v3core.ui.RenderingObjects
import java.util.HashMap
import logging.Logger

internal class VideoManager(
    val context: Context,
    val callback: VideoManagerCallback
) : View.OnClickListener {

    private val TAG = "VIDEO_MANAGER"

    private var videoPlayerView: VideoPlayerView? = null
    private var imgFullScreen: ImageView? = null
    private var imgThumblain: ImageView? = null
    private var imgClose: ImageView? = null

    private val inflater: LayoutInflater

    private var currentViewTag: String = ""
    // Item position -> generated id of the video player view inflated for it
    private val mapItemPositionToVideoviewId: HashMap<Int, Int> = HashMap()

    init {
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * When instantiating, the shared layout id is replaced with a unique generated id so that
     * items inflated from the same layout can be told apart. Example: getVideoView(parent, 3)
     * might assign id 42 and store 3 to 42; a later playResumeVideo for position 3 then looks up
     * view 42. An unknown position falls back to the layout id. Either way, the image views are
     * refreshed from the same parent.
     */
    private fun initAllViews(viewParent: View, itemPosition: Int, isInstantiateView: Boolean) {

        if (isInstantiateView) {
            videoPlayerView = viewParent.findViewById(R.id.videoPlayerView)
            if (videoPlayerView != null) {
                videoPlayerView!!.id = View.generateViewId()
                mapItemPositionToVideoviewId[itemPosition] = videoPlayerView!!.id
            }
        } else {
            if (mapItemPositionToVideoviewId.containsKey(itemPosition)) {
                videoPlayerView = viewParent.findViewById(mapItemPositionToVideoviewId[itemPosition] ?: R.id.videoPlayerView);
            } else {
                videoPlayerView = viewParent.findViewById(R.id.videoPlayerView)
            }
        }

        Logger.debug(
            TAG,
            "initAllViews videoPlayerView : " + videoPlayerView + " position : " + itemPosition + "  TAG : "
                    + viewParent.tag + " isInstantiateView : " + isInstantiateView
        )

        imgFullScreen = viewParent.findViewById<ImageView>(R.id.imgFullScreen)
        imgThumblain = viewParent.findViewById(R.id.imgThumblain)
        imgClose = viewParent.findViewById(R.id.imgClose)

        setListeners()

    }

    private fun setListeners() {
        videoPlayerView?.setOnClickListener(this)
    }

    /**
     * Returns 0 when no player is bound.
     */
    fun getCurrentVideoPosition(): Long {
        Logger.debug(
            TAG,
            " getCurrentVideoPosition : videoPlayerView : " + videoPlayerView + "  ,  Current Position in video : " + (videoPlayerView?.currentVideoPosition ?: 0L)
        )

        return videoPlayerView?.currentVideoPosition ?: 0
    }


    fun getVideoDuration(): Long {
        Logger.debug(
            TAG,
            " getVideoDuration : videoPlayerView : " + videoPlayerView + "  ,   Video Duration : " + (videoPlayerView?.videoDuration ?: 0L)
        )
        return videoPlayerView?.videoDuration ?: 0
    }

    /**
     * The layout is inflated with attachToRoot false, so the caller must add the returned view
     * itself.
     */
    fun getVideoView(view: ViewGroup, itemPosition: Int): View {
        val viewParent = inflater.inflate(R.layout.video_player_view_layout, view, false)
        initAllViews(viewParent, itemPosition, true)

        return viewParent
    }

    /**
     * Only clicks from the current player reach the callback. Clicks from other items' players are
     * ignored, because their listener is this same object.
     */
    override fun onClick(view: View?) {
        view?.let {
            if (it == videoPlayerView) {
                callback.onBannerClicked()
            }
        }
    }

    /**
     * The same callback object is also handed to the player in playResumeVideo.
     */
    interface VideoManagerCallback {
        fun onVideoFinished(position: Int)

        fun onBannerClicked()
    }


    /**
     * If either childFragmentManager or mediaId is null, the player is rebound but nothing starts.
     * Otherwise the player is stopped and restarted at resumePosition, or at 0 when resumePosition
     * is null.
     */
    fun playResumeVideo(
        viewParentItem: View?,
        itemPosition: Int,
        resumePosition: Long?,
        mediaId: String?,
        childFragmentManager: FragmentManager?
    ) {

        viewParentItem?.let {
            // The tag is compared as a String against the view's tag object. A null tag is stored
            // as "null", which never equals a null tag, so an item with no tag is rebound on every
            // call.
            if (currentViewTag != viewParentItem.tag) {
                videoPlayerView?.stopVideo()
                initAllViews(it, itemPosition, false);
            }

            currentViewTag = it.tag.toString()
            // The listener is re-registered on every call because stopVideo removes it.
            setListeners()

            videoPlayerView?.let { player ->

                Logger.debug(
                    TAG,
                    " ID : " + player.id + " position : " + itemPosition + "  TAG : " + it.tag + " Resume Position : " + resumePosition + " findView : "
                        + player.findViewById<View?>(player.id).toString()
                );

                childFragmentManager?.let { fragmentManager ->
                    val renderingObjects = RenderingObjects(player.id, fragmentManager);

                    mediaId?.let {
                        // The player is stopped even when the item is unchanged, so a repeated
                        // call restarts playback at the given position.
                        player.stopVideo()
                        player.startVideoPLayer(
                            renderingObjects,
                            resumePosition ?: 0,
                            mediaId,
                            itemPosition,
                            callback
                        )
                    }
                }
            }
        }
    }

    /**
     * The player reference is kept after stopping, so position and duration can still be read. The
     * next playResumeVideo call restores the click listener.
     */
    fun stopVideo() {
        Logger.debug(TAG," stopVideo : videoPlayerView : " + videoPlayerView + "  }")

        videoPlayerView?.stopVideo()
        videoPlayerView?.setOnClickListener(null)
    }

}
