/*
 * Supplies one fixed string for use as a shared view model key; the private constructor prevents
 * instances.
 */
package com.bralatro.timesprimeandroid.views;

public final class SharedViewModelKey {
  private SharedViewModelKey() {}

  public static String provide() {
    return "com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheetSharedViewModel";
  }
}
