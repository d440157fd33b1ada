/*
 * Handles a playback error on CorePlayerX. It first lets another media source take over, then
 * records the current item index and position, then lets handleErrors decide. If handleErrors
 * allows moving on, the error goes to eventManager as unhandled. Otherwise, for a live stream, it
 * asks for the stream's status and may pause.
 */
package `in`.slike.player.v3.player

import com.google.android.exoplayer2.PlaybackException
import `in`.slike.player.v3core.ConfigLoader
import `in`.slike.player.v3core.livehandling.LiveStatusMDO
import `in`.slike.player.v3core.utils.Pair
import `in`.slike.player.v3core.utils.SAException

internal suspend fun CorePlayerX.onPlayerError(error: PlaybackException) {
    // When several sources exist and handleErrorMediaSource accepts the message, the function
    // returns here, so restoreMedia is left unchanged.
    if (willMultipleSources && error.message != null && handleErrorMediaSource(error.message!!)) return
    restoreMedia = Pair.create(player!!.currentMediaItemIndex, player!!.currentPosition)
    val okToGoNextStream = handleErrors(error)
    if (okToGoNextStream && eventManager != null) {
        eventManager?.sendNonHandledError(current, error)
    } else if (getCurrentPlaying() != null && ConfigLoader.get().getStream(getCurrentPlaying()!!.id).isLive == 1) {
        // The status arrives in a callback, and pauseOnLiveStatus decides whether to pause.
        eventManager?.getStreamStatus(getCurrentPlaying()!!.id) { s, e -> pauseOnLiveStatus(s, e) }
    }
}

// Pauses playback when the live event status is -1, 0 or 2.
private fun CorePlayerX.pauseOnLiveStatus(s: Any?, e: SAException?) {
    if (s != null && s is LiveStatusMDO
        && (s.evtstatus == -1 || s.evtstatus == 0 || s.evtstatus == 2)
    ) {
        pause()
    }
}
