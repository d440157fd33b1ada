package com.bralatro.timesprimeandroid.onboarding.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory supplying the fully qualified class name of the view model.
 */
public final class ExitAppFlowSharedViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the fully qualified class name of the view model, checked for null.
   */
  public static String provide() {
    // Throws if the name is null; the source returns a constant, so this never fails here.
    return Preconditions.checkNotNullFromProvides(ExitAppFlowSharedViewModelName.provide());
  }

  /**
   * Always the same instance; the holder class defers creating it until create is first called.
   */
  public static ExitAppFlowSharedViewModelNameProvider create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final ExitAppFlowSharedViewModelNameProvider INSTANCE = new ExitAppFlowSharedViewModelNameProvider();
  }
}
