package com.bralatro.timesprimeandroid.odp2.viewmodel;

/**
 * Holds the fully qualified class name of {@code ODP2SharedViewModel}.
 */
public final class ODP2SharedViewModelName {
  private ODP2SharedViewModelName() {
  }

  /**
   * @return the fully qualified class name of {@code ODP2SharedViewModel}
   */
  public static String provide() {
    // Kept as a literal; it must be edited by hand if the class is renamed or moved.
    return "com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel";
  }
}
