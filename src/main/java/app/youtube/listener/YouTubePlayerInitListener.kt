package app.youtube.listener

import d5.a_2

/**
 * Hands over the a_2 instance, the same type every YouTubePlayerEventListener callback receives.
 */
interface YouTubePlayerInitListener {

    fun onYouTubePlayer(youTubePlayer: a_2)

}
