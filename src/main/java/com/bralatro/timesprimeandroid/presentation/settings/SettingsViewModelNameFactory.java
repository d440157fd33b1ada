/*
 * Presents SettingsViewModelName's string as a Dagger Factory. get() and the static provide()
 * return it after a non-null check, and create() returns the one instance from a nested holder.
 */
package com.bralatro.timesprimeandroid.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelName.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsViewModelNameFactory INSTANCE = new SettingsViewModelNameFactory();
  }
}
