package in.slike.player.v3.webplayer;

import in.slike.player.v3.UnavailablePlayer;

/** The web player; left out of this build, see UnavailablePlayer. */
public class WebPlayer implements UnavailablePlayer {
}
