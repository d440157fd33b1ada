/*
 * Offers the splash view model class name as a Dagger Factory of String. create returns one lazily
 * built shared instance, and get delegates to provide, which checks that the string is not null.
 */
package com.bralatro.timesprimeandroid.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewModelClassNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SplashViewModelClassNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelClassName.provide());
  }

  private static final class InstanceHolder {
    private static final SplashViewModelClassNameFactory INSTANCE = new SplashViewModelClassNameFactory();
  }
}
