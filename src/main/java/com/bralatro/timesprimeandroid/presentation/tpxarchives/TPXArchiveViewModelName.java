/*
 * Supplies the fully qualified class name of TPXArchiveViewModel as a constant string via
 * provide().
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives;

public final class TPXArchiveViewModelName {
  private TPXArchiveViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveViewModel";
  }
}
