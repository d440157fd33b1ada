package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import d5.a_2

/**
 * Every callback gets the a_2 instance that raised it, so one listener can serve several players.
 */
interface YouTubePlayerEventListener {

    fun onReady(youTubePlayer: a_2)

    /**
     * State, quality, rate and error values use the androidyoutubeplayer PlayerConstants enums.
     */
    fun onStateChange(youTubePlayer: a_2, state: PlayerConstants.PlayerState)

    fun onPlaybackQualityChange(youTubePlayer: a_2, playbackQuality: PlayerConstants.PlaybackQuality)

    fun onPlaybackRateChange(youTubePlayer: a_2, playbackRate: PlayerConstants.PlaybackRate)

    fun onError(youTubePlayer: a_2, error: PlayerConstants.PlayerError)

    fun onApiChange(youTubePlayer: a_2)

    fun onCurrentSecond(youTubePlayer: a_2, second: Float)

    fun onVideoDuration(youTubePlayer: a_2, duration: Float)

    fun onVideoLoadedFraction(youTubePlayer: a_2, loadedFraction: Float)

    fun onVideoId(youTubePlayer: a_2, videoId: String)

}
