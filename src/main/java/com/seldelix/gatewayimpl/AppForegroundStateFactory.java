/*
 * Supplies AppForegroundState objects, which need no inputs, and every get() constructs a new one
 * through newInstance.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class AppForegroundStateFactory implements Factory<AppForegroundState> {
  @Override
  public AppForegroundState get() {
    return newInstance();
  }

  public static AppForegroundStateFactory create() {
    // The factory holds no fields, so create returns one shared instance instead of allocating a
    // new factory each time.
    return SingletonHolder.getInstance();
  }

  public static AppForegroundState newInstance() {
    return new AppForegroundState();
  }

  // Holds the shared factory instance, created on first use
  private static final class SingletonHolder {
    private static final AppForegroundStateFactory INSTANCE = new AppForegroundStateFactory();

    static AppForegroundStateFactory getInstance() {
      return INSTANCE;
    }
  }

}
