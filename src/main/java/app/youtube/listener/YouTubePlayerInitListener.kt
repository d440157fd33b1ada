package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Hands over the YouTubePlayer instance, the same type every YouTubePlayerEventListener callback receives.
 */
interface YouTubePlayerInitListener {

    fun onYouTubePlayer(youTubePlayer: YouTubePlayer)

}
