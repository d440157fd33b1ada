/*
 * Declares the method that injects dependencies into a SplashActivity.
 */
package com.bralatro.timesprimeandroid.splash;

public interface SplashActivityComponent {
  void injectSplashActivity(SplashActivity splashActivity);
}
