package com.bralatro.timesprimeandroid.presentation.citySelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory supplying the fully qualified class name of the view model.
 */
public final class CityViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the fully qualified class name of the view model, checked for null.
   */
  public static String provide() {
    // Throws if the name is null; the constant source means this never fails.
    return Preconditions.checkNotNullFromProvides(CityViewModelName.provide());
  }

  /**
   * Always the same instance; the holder class defers creating it until first use.
   */
  public static CityViewModelNameProvider create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final CityViewModelNameProvider INSTANCE = new CityViewModelNameProvider();
  }
}
