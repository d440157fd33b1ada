/*
 * Provides one fixed, fully qualified class name from a static method; a private constructor
 * prevents instantiation.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation;

public final class AccountDeactivationViewModelName {
  private AccountDeactivationViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModel";
  }
}
