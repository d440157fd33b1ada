package youtubeplayer.extensions

import androidx.lifecycle.Lifecycle

import youtubeplayer.player.VideoPlayer

fun VideoPlayer.loadOrCueVideo(
  lifecycle: Lifecycle,
  videoId: String,
  startSeconds: Float
) {
  // Only a RESUMED lifecycle loads the video; every other state cues it instead.
  val canLoad = lifecycle.currentState == Lifecycle.State.RESUMED
  loadOrCueVideo(canLoad, videoId, startSeconds)
}

fun VideoPlayer.loadOrCueVideo(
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
