package com.bralatro.timesprimeandroid.presentation.citySelection;

/**
 * Injects the members of {@link com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity}.
 */
public interface CityActivityComponent {
  /**
   * Called from Hilt_CityActivity.inject(), guarded to run at most once per activity.
   */
  void injectCityActivity(CityActivity cityActivity);
}
