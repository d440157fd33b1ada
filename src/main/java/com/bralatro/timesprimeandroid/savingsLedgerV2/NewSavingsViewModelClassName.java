/*
 * Provides the fully qualified savings view model class name as a fixed string, and cannot be
 * instantiated.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

public final class NewSavingsViewModelClassName {

  private NewSavingsViewModelClassName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsViewModel";
  }
}
