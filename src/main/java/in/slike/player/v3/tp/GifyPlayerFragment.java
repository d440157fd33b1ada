package in.slike.player.v3.tp;

import androidx.fragment.app.Fragment;

import in.slike.player.v3.UnavailablePlayer;

/** The GIF player; left out of this build, see UnavailablePlayer. */
public class GifyPlayerFragment extends Fragment implements UnavailablePlayer {
}
