package in.slike.player.v3.player;

/** The web-view playback of the core player; left out of this build (CorePlayer only holds one). */
class WebViewCorePlayer {
}
