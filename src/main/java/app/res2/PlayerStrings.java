package app.res2;

import com.bralatro.timesprimeandroid.R;

/**
 * String resource ids of the player.
 */
@SuppressWarnings("unused")
public final class PlayerStrings {
  /**
   * Private so the class is never instantiated; it only carries static ids.
   */
  private PlayerStrings() {
  }

  /**
   * This id is not listed in CommonStrings, which holds the other ayp_ strings.
   */
  public static final int ayp_youtube_player = R.string.ayp_youtube_player;
}
