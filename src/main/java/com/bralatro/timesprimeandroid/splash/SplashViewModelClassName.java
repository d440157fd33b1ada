/*
 * Provides the fully qualified splash view model class name as a fixed string.
 */
package com.bralatro.timesprimeandroid.splash;

public final class SplashViewModelClassName {

  private SplashViewModelClassName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.splash.SplashViewModel";
  }
}
