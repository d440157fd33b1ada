package com.seldelix.library;

import com.bralatro.timesprimeandroid.R;

/**
 * Style ids of the in-app views, taken from the app's R.
 */
public final class StyleResourceIds {
  private StyleResourceIds() {
  }

  public static final int Theme_Dialog_Grx = R.style.Theme_Dialog_Grx;
}
