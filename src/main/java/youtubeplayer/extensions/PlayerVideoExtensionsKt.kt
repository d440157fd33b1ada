/*
 * Plays a YouTube video at the given start time only while the lifecycle is RESUMED; any other
 * state, STARTED included, just cues it.
 */
package youtubeplayer.extensions

import androidx.lifecycle.Lifecycle

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(
  lifecycle: Lifecycle,
  videoId: String,
  startSeconds: Float
) {
  val canLoad = lifecycle.currentState == Lifecycle.State.RESUMED
  loadOrCueVideo(canLoad, videoId, startSeconds)
}

fun YouTubePlayer.loadOrCueVideo(
  canLoad: Boolean,
  videoId: String,
  startSeconds: Float
) {
  if (canLoad) {
    loadVideo(videoId, startSeconds)
  } else {
    cueVideo(videoId, startSeconds)
  }
}
