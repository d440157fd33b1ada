package in.slike.player.v3.tp;

import android.content.Context;
import android.widget.FrameLayout;

import in.slike.player.v3.UnavailablePlayer;

/** The Dailymotion player; left out of this build, see UnavailablePlayer. */
public class SlikeDMView implements UnavailablePlayer {

    public SlikeDMView(Context context, FrameLayout container) {
    }
}
