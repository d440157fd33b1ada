package com.bralatro.timesprimeandroid.presentation.citySelection;

/**
 * Key naming the view model class it is associated with.
 */
public final class CityViewModelName {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String provide() {
    // A literal, not a class reference, so renaming or moving the view model leaves it stale.
    return "com.bralatro.timesprimeandroid.presentation.citySelection.CityViewModel";
  }

  private CityViewModelName() {
  }
}
