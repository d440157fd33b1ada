/*
 * Binder that hands bound clients the service's SlikeServicePlayer; player always reads
 * servicePlayer.
 */
package `in`.slike.player.v3.player

import android.os.Binder

class MainServiceBinder(var servicePlayer: SlikeServicePlayer) : Binder() {
    val player: SlikeServicePlayer
        get() = servicePlayer
}
