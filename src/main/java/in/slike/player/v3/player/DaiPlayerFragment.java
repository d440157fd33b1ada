package in.slike.player.v3.player;

import androidx.fragment.app.Fragment;

import in.slike.player.v3.UnavailablePlayer;

/** The DAI (ad-inserted stream) player; left out of this build, see UnavailablePlayer. */
public class DaiPlayerFragment extends Fragment implements UnavailablePlayer {
}
