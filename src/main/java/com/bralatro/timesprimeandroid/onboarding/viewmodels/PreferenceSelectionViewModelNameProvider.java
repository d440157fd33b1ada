package com.bralatro.timesprimeandroid.onboarding.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory supplying the fully qualified class name of the view model.
 */
public final class PreferenceSelectionViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the fully qualified class name of the view model, checked for null.
   */
  public static String provide() {
    // Throws if the name is null; the source returns a constant, so this never fails here.
    return Preconditions.checkNotNullFromProvides(PreferenceSelectionViewModelName.provide());
  }

  /**
   * Always the same instance; the holder class defers creating it until create is first called.
   */
  public static PreferenceSelectionViewModelNameProvider create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final PreferenceSelectionViewModelNameProvider INSTANCE = new PreferenceSelectionViewModelNameProvider();
  }
}
