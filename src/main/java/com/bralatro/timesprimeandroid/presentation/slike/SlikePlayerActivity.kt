/*
 * Plays a list of archive videos in the Slike player one at a time, starting from a position
 * passed in the launching intent. openActivity packs the list, the start index, the user details
 * and the origin into extras. onCreate reads them, fires a view analytics event, then calls
 * playVideo, which initialises the player config and, in its callback, starts the media at
 * currentVideoPosition. Player status callbacks drive the progress spinner and attach the
 * on-screen controls. Next and previous clicks move currentVideoPosition within the list bounds,
 * stop the player and play again. The shared SlikePlayer2 instance is paused, resumed and stopped
 * from the lifecycle, back and close handlers.
 */
package com.bralatro.timesprimeandroid.presentation.slike

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.ActivitySlikePlayerBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import `in`.slike.player.v3.SLControlListener
import `in`.slike.player.v3.SlikePlayer2
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.IMediaStatus
import `in`.slike.player.v3core.K
import `in`.slike.player.v3core.Status
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.ui.RenderingObjects
import `in`.slike.player.v3core.utils.Pair
import logging.Logger

class SlikePlayerActivity : TpBaseActivity(false), SLControlListener, IMediaStatus {

    private lateinit var binding: ActivitySlikePlayerBinding
    private var videoList = arrayListOf<TPXArchive>()
    /**
     * Index into videoList of the current video. playVideo and analyticsHandling both return early
     * unless it is below videoList.size, so an empty list or an out-of-range start index plays
     * nothing.
     */
    private var currentVideoPosition = 0
    private var sourceOrigin: String? = null
    var userDetailsResponse: GetUserDetailsResponse? = null
    private var mediaConfig: MediaConfig? = null


    /**
     * Order matters: binding must be inflated before setContentView, and dataHandling must read
     * the extras before viewHandling calls playVideo, which needs videoList and
     * currentVideoPosition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySlikePlayerBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    private fun dataHandling() {
        getParcelableData()
        analyticsHandling()
    }

    private fun viewHandling() {
        binding.slikePlayerV.setLifeCycle(lifecycle, this)
        playVideo()
    }

    /**
     * Each extra is read only when its key is present, so a missing key keeps the field's default:
     * an empty list, position 0, null user details and a null origin. A list extra that is present
     * but unparcels to null becomes an empty list.
     */
    private fun getParcelableData() {
        if (intent != null && intent.hasExtra("TPX_ARCHIVES")) {
            videoList = intent?.getParcelableArrayListExtra("TPX_ARCHIVES") ?: ArrayList()
        }
        if (intent != null && intent.hasExtra("TPX_ARCHIVES_POSITION")) {
            currentVideoPosition = intent?.getIntExtra("TPX_ARCHIVES_POSITION", 0) ?: 0
        }
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent != null && intent.hasExtra("SOURCE_ORIGIN")) {
            sourceOrigin = intent?.getStringExtra("SOURCE_ORIGIN")
        }
    }

    /**
     * Sends one video-viewed event for the video at currentVideoPosition, with the category, that
     * video's _id and sourceOrigin. Nothing is sent when the position is out of range, for example
     * position 3 in a list of 3.
     */
    private fun analyticsHandling() {
        if (currentVideoPosition >= videoList.size) {
            return
        }
        val map: HashMap<String, Any?> =
            HashMap()
        map[getString(R.string.category)] = getString(R.string.tpx_archives)
        map[getString(R.string.video_id)] = videoList[currentVideoPosition]._id
        map[getString(R.string.source_origin)] = sourceOrigin
        CommonEvent.fireClevertapEvent(this, getString(R.string.video_viewed), map, userDetailsResponse)
    }

    /**
     * skipAds and the resize mode are set on the config before init. The media is started only
     * inside the init callback, which checks e only by logging it and then builds mediaConfig for
     * the current video.
     */
    private fun playVideo() {

        if (currentVideoPosition >= videoList.size) {
            return
        }

        Logger.error("currentVideoPosition " + currentVideoPosition)
        ConfigLoader.get().policyEnforceConfig.skipAds(true)
        ConfigLoader.get().playerConfig.setResizeMode(0)
        ConfigLoader.get().init(
            "TMSPRM505android5acpu6uouo",
            false, false, "5.5.2"
        ) { config, e ->
            Logger.error("Config=>$config")
            Logger.error("Config Exception=>" + e?.message)

            mediaConfig = MediaConfig()
            mediaConfig?.slikeID = videoList[currentVideoPosition]._id
            // The old controls are destroyed and the next and previous buttons are recomputed for
            // the new position before playMedia. Controls are attached again later, when status 20
            // arrives.
            binding.slikePlayerV.destroyControl()
            showHideNextPrevButton()
            // The activity is passed as the last argument, so onStatus receives the status changes
            // for this playback.
            SlikePlayer2.get().playMedia(
                mediaConfig, RenderingObjects(
                    R.id.container,
                    binding.slikePlayerV.layoutContainer
                ), Pair(0, 0L), this@SlikePlayerActivity
            )
        }

    }

    /**
     * Maps player state codes to changes in the view, then forwards every status to the player
     * view. Code -10 returns before that forwarding. Codes that are not listed are only forwarded.
     */
    override fun onStatus(code: Int, status: Status) {
        Logger.error(
            "status: " + K.getPlayerStateName(code) + "(" + status.id + ") ("
                    + status.position + ":" + status.duration + ")"
        )
        // Slike player state codes; -10 is not forwarded to the player view
        when (code) {
            -10 -> return

            5 -> {
                binding.slikePlayerV.showProgress(false)
                binding.slikePlayerV.showHideErrorView(false)
            }

            6 -> binding.slikePlayerV.showProgress(false)
            7 -> binding.slikePlayerV.showProgress(false)
            8 -> binding.slikePlayerV.showProgress(true)
            // Code 20 is where the controls are attached. The background is hidden, the control
            // view is shown and bound to mediaConfig and the player, with this activity as the
            // control listener, so onNextClick, onPrevClick and onMute start firing from here.
            // Tapping the container toggles the controls, and the full-screen and share buttons
            // are hidden.
            20 -> {
                binding.slikePlayerV.showPlayerBackground(false)
                (binding.slikePlayerV.control as View).visibility = View.VISIBLE
                binding.slikePlayerV.layoutContainer.setOnClickListener {
                    binding.slikePlayerV.control.toggleControlVisibility(true)
                }
                binding.slikePlayerV.control.setControl(mediaConfig, SlikePlayer2.get(), this)
                binding.slikePlayerV.enableFastSeek()
                binding.slikePlayerV.hideFullScreenButton()
                binding.slikePlayerV.hideShareButton()
            }

            48 -> binding.slikePlayerV.showProgress(false)
            49 -> binding.slikePlayerV.showProgress(true)
            50 -> binding.slikePlayerV.showProgress(true)
            51 -> binding.slikePlayerV.showProgress(false)
        }
        binding.slikePlayerV.onStatus(status)

    }

    override fun onPause() {
        super.onPause()
        SlikePlayer2.get().pause()

    }

    override fun onResume() {
        super.onResume()
        // Restarts playback only when the player reports state 36 or 7. Any other state is left as
        // it was after onPause.
        if ((SlikePlayer2.get().state == 36 || SlikePlayer2.get().state == 7)) {
            SlikePlayer2.get().play()
        }
    }

    /**
     * The position advances at most to the last index, so on the last item the same video is
     * stopped and started again. Controls are torn down and the player stopped before playVideo,
     * then a next-click event and a new view event are sent for the resulting position.
     */
    override fun onNextClick(id: Int): Boolean {
        Logger.error("onNextClick $id")
        if (currentVideoPosition < videoList.size - 1) {
            currentVideoPosition += 1
        }
        binding.slikePlayerV.control.destroyControl()
        binding.slikePlayerV.destroyControl()
        SlikePlayer2.get().stop()
        playVideo()
        sendNextPreviousEvent("next")
        analyticsHandling()
        return true
    }

    /**
     * Needs currentVideoPosition to be a valid index. Its callers are control clicks, and the
     * controls are attached only after a video has started, which needs a non-empty list.
     */
    private fun sendNextPreviousEvent(action: String) {
        val map: HashMap<String, Any?> =
            HashMap()
        map[getString(R.string.video_id)] = videoList[currentVideoPosition]._id
        map[getString(R.string.category)] = getString(R.string.tpx_archives)
        map[getString(R.string.ct_click_type)] = action
        CommonEvent.fireClevertapEvent(this, getString(R.string.video_next), map, userDetailsResponse)
    }

    /**
     * Mirrors onNextClick, except that the position stops at 0, so on the first item the same
     * video is played again.
     */
    override fun onPrevClick(id: Int): Boolean {
        Logger.error("onPrevClick $id")
        if (currentVideoPosition > 0) {
            currentVideoPosition -= 1
        }
        binding.slikePlayerV.control.destroyControl()
        binding.slikePlayerV.destroyControl()
        SlikePlayer2.get().stop()
        playVideo()
        sendNextPreviousEvent("previous")
        analyticsHandling()
        return true
    }

    /**
     * For a list of 3: position 0 shows next and hides previous, position 1 shows both, and
     * position 2 shows previous and hides next. A single-item list hides both.
     */
    private fun showHideNextPrevButton() {
        Logger.error("currentVideoPosition $currentVideoPosition & videoList.size ${videoList.size}")
        if (currentVideoPosition < videoList.size - 1) {
            binding.slikePlayerV.showNextButton()
        } else {
            binding.slikePlayerV.hideNextButton()
        }

        if (currentVideoPosition > 0) {
            binding.slikePlayerV.showPrevButton()
        } else {
            binding.slikePlayerV.hidePrevButton()
        }
    }

    override fun onBackPressed() {
        stopPlayerClearControls()
        super.onBackPressed()
    }

    override fun onCloseButton(id: Int): Boolean {
        stopPlayerClearControls()
        return super.onCloseButton(id)
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.error("SlikePlayerActivity onInAppButtonClick hashMap = $hashMap")
        hashMap?.let { inAppButtonClicked(it) }
    }

    override fun onMute(mute: Boolean) {
        binding.slikePlayerV.control.updateMute(mute)
    }


    /**
     * Used by both back and close. Besides stopping the player and destroying the controls, it
     * resets the speed mode to "1.0" on the player config obtained from ConfigLoader.get().
     */
    private fun stopPlayerClearControls() {
        SlikePlayer2.get().stop()
        ConfigLoader.get().playerConfig.setSpeedModes("1.0")
        binding.slikePlayerV.destroyControl()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun portraitMode() {
        binding.slikePlayerV.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun fullScreenMode() {
        binding.slikePlayerV.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Reads the orientation from resources.configuration, not from newConfig. Portrait gives the
     * player full width and a wrap-content height, and any other orientation makes it fill the
     * parent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                portraitMode()
            }

            else -> {
                fullScreenMode()
            }
        }
    }

    companion object {

        /**
         * Launches through videoLauncher when one is given, so the caller can get a result back;
         * otherwise it uses plain startActivity. A null list is stored as is, and the activity
         * then reads it as an empty list.
         */
        fun openActivity(
            activity: Activity,
            tpxArchiveArrayList: ArrayList<TPXArchive>?,
            currentPosition: Int,
            userDetailsResponse: GetUserDetailsResponse?,
            sourceOrigin:String,
            videoLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(activity, SlikePlayerActivity::class.java)
            intent.putParcelableArrayListExtra("TPX_ARCHIVES", tpxArchiveArrayList)
            intent.putExtra("TPX_ARCHIVES_POSITION", currentPosition)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtra("SOURCE_ORIGIN", sourceOrigin)
            if (videoLauncher == null) {
                activity.startActivity(intent)
            } else {
                videoLauncher.launch(intent)
            }
        }
    }

}
