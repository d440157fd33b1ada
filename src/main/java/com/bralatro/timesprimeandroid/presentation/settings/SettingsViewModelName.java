/*
 * Returns one fixed, fully qualified class name statically and blocks instantiation through a
 * private constructor.
 */
package com.bralatro.timesprimeandroid.presentation.settings;

public final class SettingsViewModelName {
  private SettingsViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.settings.SettingsViewModel";
  }
}
