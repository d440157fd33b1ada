package com.bralatro.timesprimeandroid.odp2.viewmodel;

/**
 * Holds the fully qualified class name of {@code ODP2ViewModel}.
 */
public final class ODP2ViewModelName {
  private ODP2ViewModelName() {
  }

  /**
   * @return the fully qualified class name of {@code ODP2ViewModel}
   */
  public static String provide() {
    // Plain literal; moving or renaming the view model class leaves this string stale.
    return "com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModel";
  }
}
