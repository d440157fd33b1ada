package app.resources;

import com.bralatro.timesprimeandroid.R;

/**
 * Layout ids of the load-more view, taken from the app's R.
 */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static final int brvah_quick_view_load_more = R.layout.brvah_quick_view_load_more;
}
