/*
 * Pairs callbacks for entering and leaving fullscreen; implementers must supply both.
 */
package app.youtube.listener

interface FullscreenListener {
    fun onYouTubePlayerEnterFullScreen()

    fun onYouTubePlayerExitFullScreen()
}
